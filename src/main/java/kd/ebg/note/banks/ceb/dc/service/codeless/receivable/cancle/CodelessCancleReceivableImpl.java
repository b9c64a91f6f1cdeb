/*
 * Routes a codeless receivable cancellation to one of three concrete cancel implementations,
 * chosen by the operation code of the first note in the request. This class has no business code
 * of its own. It names QueryReceivableImpl as its follow-up query. An operation code outside the
 * three handled values raises a service exception, so nothing is sent.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable.cancle;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.QueryReceivableImpl;
import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.business.noteReceivable.atomic.codeless.CodeLessAbstractNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;
import kd.ebg.note.common.model.NoteReceivableInfo;

public class CodelessCancleReceivableImpl extends CodeLessAbstractNoteReceivableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        // Cancellation results are checked afterwards through QueryReceivableImpl.
        return QueryReceivableImpl.class;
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
    public EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request) {
        // Only the first note's operation code is read, so the whole request goes to one
        // implementation.
        NoteReceivableInfo[] infos = request.getNotePayableInfosAsArray();
        String code = infos[0].getOperationCode();
        // "10" goes to EndorseCancleImpl, "11" to DiscountCancleImpl and "20" to
        // PaymentCancleImpl. Each gets a new instance that handles the unchanged request through
        // its own doBiz.
        if (code.equals("10")) {
            EndorseCancleImpl endor = new EndorseCancleImpl();
            return endor.doBiz(request);
        } else if (code.equals("11")) {
            DiscountCancleImpl disc = new DiscountCancleImpl();
            return disc.doBiz(request);
        } else if (code.equals("20")) {
            PaymentCancleImpl pay = new PaymentCancleImpl();
            return pay.doBiz(request);
        }else{
            // Any other operation code raises a localized service exception.
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("不可撤销的subBiz类型",
                    "CodelessCancleReceivableImpl_0", "ebg-note-banks-ceb-dc", new Object[0]));
        }
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }
}
