// Stand-in for the gateway platform's generic parser: copies each RespData record onto the property of the same name.
package kd.ebg.note.business.ParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.common.entity.biz.notedetail.Detail;
import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

import standin.Props;

public class ParseNoteUtil {

    public static List<NoteSidesInfo> parseSide(Detail detail, String responStr) {
        return parseRecords(responStr, NoteSidesInfo::new);
    }

    public static List<Detail> parseDetails(String responStr) {
        return parseRecords(responStr, Detail::new);
    }

    /**
     * Copies each record onto the info with its bankDetailSeqId and answers {ReturnCode, ReturnMsg}.
     */
    public static String[] parseInfos(List<?> infos, String responStr) {
        Element root = JDomUtils.string2Root(responStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element content = root.getChild("TransContent", ns);
        if (content == null) {
            return new String[2];
        }
        for (Element record : records(content)) {
            String seqId = record.getChildTextTrim("bankDetailSeqId", ns);
            for (Object info : infos) {
                if (seqId != null && seqId.equals(Props.read(info).get("bankDetailSeqId"))) {
                    copy(record, info);
                }
            }
        }
        return new String[]{content.getChildTextTrim("ReturnCode", ns), content.getChildTextTrim("ReturnMsg", ns)};
    }

    /**
     * A ReturnCode other than 0000 is refused with the bank's ReturnMsg, a reply without
     * TransContent with its text.
     */
    private static <T> List<T> parseRecords(String responStr, Supplier<T> make) {
        Element root = JDomUtils.string2Root(responStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element content = root.getChild("TransContent", ns);
        if (content == null) {
            throw EBExceiptionUtil.serviceException(root.getTextTrim());
        }
        if (!"0000".equals(content.getChildTextTrim("ReturnCode", ns))) {
            throw EBExceiptionUtil.serviceException(content.getChildTextTrim("ReturnMsg", ns));
        }
        List<T> result = new ArrayList<>();
        for (Element record : records(content)) {
            T target = make.get();
            copy(record, target);
            result.add(target);
        }
        return result;
    }

    /**
     * The RespData elements under TransContent, directly or inside BatchRespList.
     */
    private static List<Element> records(Element content) {
        Namespace ns = content.getNamespace();
        List<Element> records = new ArrayList<>(content.getChildren("RespData", ns));
        for (Element list : content.getChildren("BatchRespList", ns)) {
            records.addAll(list.getChildren("RespData", ns));
        }
        return records;
    }

    private static void copy(Element record, Object target) {
        for (Element field : record.getChildren()) {
            Props.write(target, field.getName(), field.getTextTrim());
        }
    }
}
