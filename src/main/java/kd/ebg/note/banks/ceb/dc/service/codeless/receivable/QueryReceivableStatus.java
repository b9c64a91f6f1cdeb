/*
 * Looks up the current bill state of a single receivable note and writes the state, plus the note
 * and circulation statuses derived from it, onto the first note of the request. isParserAuto
 * returns false, and parse reads TransContent by hand. Any return code other than "0000" becomes a
 * service exception. QueryReceiveImpl builds one-note requests and runs doBiz on this class for
 * each note that has a bill number.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.business.noteReceivable.atomic.codeless.CodeLessAbstractNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class QueryReceivableStatus extends CodeLessAbstractNoteReceivableImpl {

    @Override
    public int getBatchSize() { return 0; }

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        return null;
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "b2e016084";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    @Override
    public List<NoteReceivableInfo> parse(BankNoteReceivableRequest bankNoteReceivableRequest, String res) {
        List<NoteReceivableInfo> infos = bankNoteReceivableRequest.getNoteReceivableInfos();
        final Element root = JDomUtils.string2Root(res, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element transContent = root.getChild("TransContent", ns);
        // ReturnCode and ReturnMsg are read as trimmed text from the TransContent element, in the
        // root's namespace.
        String returnCode = transContent.getChildTextTrim("ReturnCode", ns);
        String returnMsg = transContent.getChildTextTrim("ReturnMsg", ns);
        // Any code other than "0000", including a missing one, throws a service exception. The
        // bank's ReturnMsg is formatted into the localized message.
        if (!"0000".equals(returnCode)) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("获取票据状态发生异常%s",
                    "QueryPayableStatus_1", "ebg-note-banks-ceb-dc", new Object[0]), returnMsg));
        }
        //正常
        Element respData = transContent.getChild("RespData", ns);

        // Only the first note is updated. The raw BillState is kept in reserved1 even when no
        // mapping exists for it, and QueryReceiveImpl's rules read it from there.
        String billState = respData.getChildTextTrim("BillState", ns);
        infos.get(0).setReserved1(billState);

        // CEBNEWSTATUS maps a bill state to a string array. Index 1 gives the note status and
        // index 2 the circulation status; index 0 is not used here. If the state is not in the
        // map, both statuses keep their earlier values.
        String[] status = CEBHelper.CEBNEWSTATUS.get(billState);
        if (status != null) {
            infos.get(0).setNoteStatus(status[1]);
            infos.get(0).setCirStatus(status[2]);
        }

        return infos;
    }

    @Override
    public boolean isParserAuto() {
        return false;
    }

}
