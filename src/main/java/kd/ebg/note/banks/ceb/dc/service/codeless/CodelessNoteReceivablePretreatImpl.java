/*
 * Routes receivable-note operations to their implementations. The class-name hooks return fully
 * qualified names for discount, endorsement, sign-in, present-for-payment and cancellation.
 * Pledge, remove-pledge and discount-amount return null, so no implementation class is named for
 * those three. Every package-key hook returns null. match picks this pretreatment with the same
 * new-ECDS flag test as the payable side, and doBiz, getDeveloper, getBizCode and getBizDesc
 * return null.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless;

import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.cancle.CodelessCancleReceivableImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.discount.CodelessDiscountImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.endorse.CodelessEndorseImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.payment.CodelessPaymentImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin.CodelessSigninImpl;
import kd.ebg.note.business.noteReceivable.atomic.AbstractNoteReceivablePretreatImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;
import kd.ebg.note.common.model.NoteReceivableInfo;

/**
 * 统一 应收票据预处理
 *
 */
public class CodelessNoteReceivablePretreatImpl extends AbstractNoteReceivablePretreatImpl {
    @Override
    protected String getDefautPackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getNoteDiscountPackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getNoteDiscountImplClass() {
        return CodelessDiscountImpl.class.getName();
    }

    @Override
    protected String getNoteEndoresePackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getNoteEndoreseImplClass() {
        return CodelessEndorseImpl.class.getName();
    }

    @Override
    protected String getNoteSignInPackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getNoteSignInImplClass() {
        return CodelessSigninImpl.class.getName();
    }

    @Override
    protected String getPledgeNotePackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getPledgeNoteImplClass() {
        // Pledge and remove-pledge return null for both class and package key, so neither has a
        // target here.
        return null;
    }

    @Override
    protected String getPresentPaymentPackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getPresentPaymentImplClass() {
        return CodelessPaymentImpl.class.getName();
    }

    @Override
    protected String getRemovePledgePackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getRemovePledgeImplClass() {
        return null;
    }

    @Override
    protected String getNoteDiscountAmountPackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getNoteDiscountAmountImplClass() {
        // Discount amount is kept apart from discount: the discount hook above names
        // CodelessDiscountImpl, while this hook names no class.
        return null;
    }

    @Override
    protected String getNoteCanclePackageKey(NoteReceivableInfo noteReceivableInfo) {
        return null;
    }

    @Override
    protected String getNoteCancleImplClass() {
        // Points to the receivable-side cancellation class, not the payable-side one used by the
        // payable pretreatment.
        return CodelessCancleReceivableImpl.class.getName();
    }

    @Override
    public EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request) {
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
    public boolean match(NoteReceivableInfo noteReceivableInfo) {
        // Only the exact string "0" matches, and "1" or an empty string returns false. A null flag
        // throws NullPointerException because equals is invoked on the flag itself.
        if (noteReceivableInfo.getIsNewECDS().equals("0")) {
            return true;
        }
        return false;
    }
}
