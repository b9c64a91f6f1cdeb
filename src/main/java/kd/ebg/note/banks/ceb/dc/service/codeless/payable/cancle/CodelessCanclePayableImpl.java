/*
 * Entry point for payable-note cancellation that makes no bank exchange of its own. doBiz hands
 * the whole request to CodelessCancleAcceptImpl or CodelessCancleReceiveImpl and returns that
 * delegate's response. Follow-up queries use QueryPayableImpl.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable.cancle;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.QueryPayableImpl;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.bank.EBBankNotePayableResponse;
import kd.ebg.note.common.model.NotePayableInfo;

public class CodelessCanclePayableImpl extends CodeLessAbstractNotePayableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryNotePayable> defaultQueryClass() {
        return QueryPayableImpl.class;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public EBBankNotePayableResponse doBiz(BankNotePayableRequest request) {
        //按第一笔的操作码分发撤销流程
        NotePayableInfo[] infos = request.getNotePayableInfosAsArray();
        //操作码02：撤销提示承兑
        if (infos[0].getOperationCode().equals("02")) {
            // A new delegate instance is created on each call.
            CodelessCancleAcceptImpl impl = new CodelessCancleAcceptImpl();
            return impl.doBiz(request);
        }
        //操作码03：撤销提示收票
        if (infos[0].getOperationCode().equals("03")) {
            CodelessCancleReceiveImpl impl = new CodelessCancleReceiveImpl();
            return impl.doBiz(request);
        }
        // Any other operation code, such as 01, ends in a service exception before anything is
        // sent.
        throw EBExceiptionUtil.serviceException(ResManager.loadKDString("应付票据不支持的撤销类型",
                "CodelessCanclePayableImpl_0", "ebg-note-banks-ceb-dc", new Object[0]));
    }


    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }


}
