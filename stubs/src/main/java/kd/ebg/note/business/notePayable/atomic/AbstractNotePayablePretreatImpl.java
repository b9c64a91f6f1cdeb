// Stand-in for the gateway platform's base of payable preprocessors: names the implementation class for each subBizType.
package kd.ebg.note.business.notePayable.atomic;

import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.bank.EBBankNotePayableResponse;
import kd.ebg.note.common.model.NotePayableInfo;

public abstract class AbstractNotePayablePretreatImpl {

    protected abstract String getDefautPackageKey(NotePayableInfo notePayableInfo);

    protected abstract String getRemitAcceptImplClass();

    protected abstract String getRemitAcceptPackageKey(NotePayableInfo notePayableInfo);

    protected abstract String getRemitReceiveImplClass();

    protected abstract String getRemitReceivePackageKey(NotePayableInfo notePayableInfo);

    protected abstract String getRemitRegisterImplClass();

    protected abstract String getRemitRegisterPackageKey(NotePayableInfo notePayableInfo);

    protected abstract String getRemitRevocationImplClass();

    protected abstract String getRemitRevocationPackageKey(NotePayableInfo notePayableInfo);

    protected abstract String getNoteCancleImplClass();

    protected abstract String getNoteCanclePackageKey(NotePayableInfo notePayableInfo);

    public abstract EBBankNotePayableResponse doBiz(BankNotePayableRequest request);

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public abstract boolean match(NotePayableInfo notePayableInfo);

    /**
     * The implementation class for a subBizType; null for any other type.
     */
    public String getImplClassName(String type) {
        return switch (type) {
            case "remit_register" -> getRemitRegisterImplClass();
            case "remit_accept" -> getRemitAcceptImplClass();
            case "remit_receive" -> getRemitReceiveImplClass();
            case "remit_revocation" -> getRemitRevocationImplClass();
            case "remit_cancle" -> getNoteCancleImplClass();
            default -> null;
        };
    }
}
