/*
 * Runs the single-bill status query and copies the bank's answer onto the first entry of the
 * request. parse reads TransContent in the XML root's namespace and rejects any ReturnCode other
 * than 0000 with a service exception carrying ReturnMsg. Otherwise it stores RespData/BillState in
 * reserved1 and, when CEBHelper.CEBNEWSTATUS knows that state, also sets the note and circulation
 * statuses. QueryPayableImpl calls it with one-entry requests.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

//单笔查询
public class QueryPayableStatus extends CodeLessAbstractNotePayableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryNotePayable> defaultQueryClass() {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "b2e016084_P";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // The factory is configured with the code without the suffix that getBizCode returns.
        CEBHelper.configFactory(factory, "b2e016084");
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
    public List<NotePayableInfo> parse(BankNotePayableRequest bankNotePayableRequest, String res) {
        // Only index 0 is updated, so callers pass one entry per request, and any later entries
        // stay as they are.
        List<NotePayableInfo> infos = bankNotePayableRequest.getNotePayableInfoList();
        Element root = JDomUtils.string2Root(res, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element transContent = root.getChild("TransContent", ns);
        String returnCode = transContent.getChildTextTrim("ReturnCode", ns);
        String returnMsg = transContent.getChildTextTrim("ReturnMsg", ns);

        if (!"0000".equals(returnCode)) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("获取票据状态发生异常%s", "QueryPayableStatus_1", "ebg-note-banks-ceb-dc", new Object[0]), returnMsg));
        }
        Element respData = transContent.getChild("RespData", ns);
        String billState = respData.getChildTextTrim("BillState", ns);
        // reserved1 is set even when the state is not in the map, because QueryPayableImpl's
        // decisions read it.
        infos.get(0).setReserved1(billState);

        // The mapped array is read at indexes 1 and 2, and an unknown state leaves both statuses
        // unchanged.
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
