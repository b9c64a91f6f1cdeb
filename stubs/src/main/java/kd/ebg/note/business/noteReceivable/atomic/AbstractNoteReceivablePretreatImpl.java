// Stand-in for the gateway platform's base of receivable preprocessors: names the implementation class for each subBizType.
package kd.ebg.note.business.noteReceivable.atomic;

import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;
import kd.ebg.note.common.model.NoteReceivableInfo;

public abstract class AbstractNoteReceivablePretreatImpl {

    protected abstract String getDefautPackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getNoteDiscountPackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getNoteDiscountImplClass();

    protected abstract String getNoteEndoresePackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getNoteEndoreseImplClass();

    protected abstract String getNoteSignInPackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getNoteSignInImplClass();

    protected abstract String getPledgeNotePackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getPledgeNoteImplClass();

    protected abstract String getPresentPaymentPackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getPresentPaymentImplClass();

    protected abstract String getRemovePledgePackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getRemovePledgeImplClass();

    protected abstract String getNoteDiscountAmountPackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getNoteDiscountAmountImplClass();

    protected abstract String getNoteCanclePackageKey(NoteReceivableInfo noteReceivableInfo);

    protected abstract String getNoteCancleImplClass();

    public abstract EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request);

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public abstract boolean match(NoteReceivableInfo noteReceivableInfo);

    /**
     * The implementation class for a subBizType; null for any other type.
     */
    public String getImplClassName(String type) {
        return switch (type) {
            case "note_discount" -> getNoteDiscountImplClass();
            case "note_endorse" -> getNoteEndoreseImplClass();
            case "note_signin" -> getNoteSignInImplClass();
            case "note_pledge" -> getPledgeNoteImplClass();
            case "present_payment" -> getPresentPaymentImplClass();
            case "note_removepledge" -> getRemovePledgeImplClass();
            case "note_discountamount" -> getNoteDiscountAmountImplClass();
            case "note_cancle" -> getNoteCancleImplClass();
            default -> null;
        };
    }
}
