/*
 * Selects the query implementations for electronic notes when the request body's new-ECDS flag is
 * "0". Reply queries go to CodelessDetailImpl, which dispatches by transaction type; holding
 * queries go to CodelessHoldImpl and detail-information queries to CodelessInfoImpl. No pre class
 * is named.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.detail;

import kd.ebg.note.business.noteDetail.atomic.AbstractNoteDetailPretreatImpl;
import kd.ebg.note.business.noteDetail.bank.BankNoteDetailRequest;
import kd.ebg.note.business.noteDetail.bank.EBBankDetailResponse;
import kd.ebg.note.common.entity.biz.notedetail.NoteDetailRequest;

/**
 * 统一电票 票据查询预处理
 */
public class NoteDetailPretreatImpl extends AbstractNoteDetailPretreatImpl {


    @Override
    protected String getPreClass() {
        return null;
    }

    @Override
    protected String getReplyClass() {
        return CodelessDetailImpl.class.getName();
    }

    @Override
    protected String getHoldClass() {
        return CodelessHoldImpl.class.getName();
    }

    @Override
    protected String getInfoClass() {
        return CodelessInfoImpl.class.getName();
    }

    @Override
    public EBBankDetailResponse doBiz(BankNoteDetailRequest request) {
        return null;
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
    public boolean match(NoteDetailRequest noteDetailRequest) {
        // The flag is read from the request body. A null flag throws NullPointerException, and any
        // value other than "0" returns false.
        if (noteDetailRequest.getBody().getIsNewECDS().equals("0")) {
            return true;
        }
        return false;
    }
}
