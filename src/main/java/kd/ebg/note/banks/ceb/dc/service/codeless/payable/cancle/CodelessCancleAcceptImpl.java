/*
 * Sends the cancel-prompt-acceptance request in batches of 20 and reads the immediate reply,
 * leaving the final status to QueryPayableImpl. It is reached through CodelessCanclePayableImpl
 * when the first entry's operation code is 02. An error element under the reply root marks the
 * whole batch FAIL, and any other reply goes to the inherited parser.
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

public class CodelessCancleAcceptImpl extends CodeLessAbstractNotePayableImpl {
    @Override
    public int getBatchSize() {
        return 20;
    }

    @Override
    public Class<? extends IQueryNotePayable> defaultQueryClass() {
        // QueryPayableImpl treats a remit_cancle entry with operation code 02 as successful once
        // the bill state is A_01.
        return QueryPayableImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "hhm";
    }

    @Override
    public String getBizCode() {
        return "b2e016012";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // The factory is keyed by the same code that getBizCode returns, before the inherited
        // setup runs.
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("撤销提示承兑","CodelessCancleIAcceptmpl_0","ebg-note-banks-ceb-dc",new Object[0]);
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
        // On error, every entry gets FAIL with the error text as its message and an empty status
        // code, and the inherited parser is skipped.
        if (error != null) {
            EBGNotePayableUtils.setPaymentState(infos, PaymentState.FAIL, "", error.getTextTrim());
            return infos;
        }
        return super.parserUtil(request, responStr);
    }

}
