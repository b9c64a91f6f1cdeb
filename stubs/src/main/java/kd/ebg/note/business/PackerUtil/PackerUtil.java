// Stand-in for the gateway platform's generic packer: one Transaction message with a ReqData a record.
package kd.ebg.note.business.PackerUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.note.common.entity.biz.notedetail.Detail;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import standin.Props;

public class PackerUtil {

    public static String packerInfo(Detail detail, Map<String, String> map, String structId, String dateStr, String accno) {
        return pack(List.of(detail), map, structId, dateStr, accno, null);
    }

    /**
     * Each non-null property of a record is written as an element of its name, or of the name the
     * map gives for it. AccNo and PageTag are written when given.
     */
    public static String pack(List<?> records, Map<String, String> map, String transCode, String dateStr, String accNo, String pageTag) {
        Element root = new Element("Transaction");
        root.addContent(new Element("TransCode").setText(transCode));
        root.addContent(new Element("TransDate").setText(LocalDateTime.now().format(DateTimeFormatter.ofPattern(dateStr))));
        Element content = new Element("TransContent");
        root.addContent(content);
        if (accNo != null) {
            content.addContent(new Element("AccNo").setText(accNo));
        }
        if (pageTag != null) {
            content.addContent(new Element("PageTag").setText(pageTag));
        }
        for (Object record : records) {
            Element reqData = new Element("ReqData");
            Props.read(record).forEach((name, value) -> reqData.addContent(new Element(map.getOrDefault(name, name)).setText(value.toString())));
            content.addContent(reqData);
        }
        Format format = Format.getPrettyFormat().setEncoding(RequestContextUtils.getCharset());
        return new XMLOutputter(format).outputString(new Document(root));
    }
}
