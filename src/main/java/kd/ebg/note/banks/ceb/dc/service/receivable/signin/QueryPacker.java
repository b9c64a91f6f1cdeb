package kd.ebg.note.banks.ceb.dc.service.receivable.signin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * 签收结果查询b2e003073的请求报文
 */
public class QueryPacker {

    /**
     * Packs the query for the first info only; QuerySignInfo sends one note a request. OperType is
     * the D code of the info's operation code, and an unlisted code leaves it empty.
     */
    public String packQueryPay(NoteReceivableInfo[] infos) {
        NoteReceivableInfo info = infos[0];
        Element root = new Element("Transaction");
        root.addContent(new Element("TransCode").setText("b2e003073"));
        root.addContent(new Element("TransDate").setText(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))));
        Element transContent = new Element("TransContent");
        root.addContent(transContent);
        Element reqData = new Element("ReqData");
        transContent.addContent(reqData);
        // 票据号
        reqData.addContent(new Element("BillNo").setText(info.getBillNo()));
        // 操作类型
        reqData.addContent(new Element("OperType").setText(CEBHelper.OPERATIONCODEMAP.get(info.getOperationCode())));
        Format format = Format.getPrettyFormat().setEncoding(RequestContextUtils.getCharset());
        return new XMLOutputter(format).outputString(new Document(root));
    }
}
