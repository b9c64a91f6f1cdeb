/*
 * Sends the cancel-prompt-receipt request in batches of 20 and reads the immediate reply, leaving
 * the final status to QueryPayableImpl. CodelessCanclePayableImpl dispatches here when the first
 * entry's operation code is 03. The bank code from getBizCode also configures the connection
 * factory before the inherited setup runs. The reply parse marks the whole batch FAIL when the
 * root has an error element and otherwise defers to the inherited parser.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable.cancle;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.QueryPayableImpl;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CodelessCancleReceiveImpl extends CodeLessAbstractNotePayableImpl {
    @Override
    public int getBatchSize() {
        // Up to 20 entries go in one request, unlike the single-entry prompt acceptance.
        return 20;
    }

    @Override
    public Class<? extends IQueryNotePayable> defaultQueryClass() {
        // Follow-up uses QueryPayableImpl, which treats remit_cancle with operation code 03 as
        // successful once the bill state is B_02.
        return QueryPayableImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "hhm";
    }

    @Override
    public String getBizCode() {
        return "b2e016026";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("撤销提示收票","CodelessCancleReceiveImpl_0","ebg-note-banks-ceb-dc",new Object[0]);
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    @Override
    public List<NotePayableInfo> parserUtil(BankNotePayableRequest request, String responStr) {
        List<NotePayableInfo> infos = request.getNotePayableInfoList();
        Element root = JDomUtils.string2Root(responStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element error = root.getChild("error", ns);
        // Example: a reply whose root holds an error element with text X sets every entry to FAIL
        // with message X and an empty code, and the inherited parser does not run.
        if (error != null) {
            EBGNotePayableUtils.setPaymentState(infos, PaymentState.FAIL, "", error.getTextTrim());
            return infos;
        }
        return super.parserUtil(request, responStr);
    }
}
