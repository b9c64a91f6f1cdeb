/*
 * Routes payable-note operations to their implementations. Each class-name hook returns the fully
 * qualified name of the class for acceptance, receipt, registration, revocation or cancellation,
 * and match decides whether this pretreatment applies at all. Every package-key hook, the default
 * one included, returns null, so no operation is given a package key here. doBiz, getDeveloper,
 * getBizCode and getBizDesc also return null.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless;

import kd.ebg.note.banks.ceb.dc.service.codeless.payable.accept.CodelessAcceptImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.cancle.CodelessCanclePayableImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.receive.CodelessReceiveImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.register.CodelessRegisterImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.revocation.CodelessRevocationImpl;
import kd.ebg.note.business.notePayable.atomic.AbstractNotePayablePretreatImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.bank.EBBankNotePayableResponse;
import kd.ebg.note.common.model.NotePayableInfo;

/**
 * 统一 应付票据预处理类
 *
 */
public class CodelessNotePayablePretreatImpl extends AbstractNotePayablePretreatImpl {
    @Override
    protected String getDefautPackageKey(NotePayableInfo notePayableInfo) {
        return null;
    }

    @Override
    protected String getRemitAcceptImplClass() {
        // Names come from class literals, so renaming or moving an implementation class keeps
        // these strings in step with it.
        return CodelessAcceptImpl.class.getName();
    }

    @Override
    protected String getRemitAcceptPackageKey(NotePayableInfo notePayableInfo) {
        return null;
    }

    @Override
    protected String getRemitReceiveImplClass() {
        return CodelessReceiveImpl.class.getName();
    }

    @Override
    protected String getRemitReceivePackageKey(NotePayableInfo notePayableInfo) {
        return null;
    }

    @Override
    protected String getRemitRegisterImplClass() {

        return CodelessRegisterImpl.class.getName();
    }

    @Override
    protected String getRemitRegisterPackageKey(NotePayableInfo notePayableInfo) {
        return null;
    }

    @Override
    protected String getRemitRevocationImplClass() {
        return CodelessRevocationImpl.class.getName();
    }

    @Override
    protected String getRemitRevocationPackageKey(NotePayableInfo notePayableInfo) {
        return null;
    }

    @Override
    protected String getNoteCancleImplClass() {
        // Cancellation uses the payable-side class, which is separate from the receivable-side
        // cancellation class.
        return CodelessCanclePayableImpl.class.getName();
    }

    @Override
    protected String getNoteCanclePackageKey(NotePayableInfo notePayableInfo) {
        return null;
    }

    @Override
    public EBBankNotePayableResponse doBiz(BankNotePayableRequest request) {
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
    public boolean match(NotePayableInfo notePayableInfo) {
        // Only the exact string "0" selects this pretreatment, and any other value such as "1"
        // returns false. A null flag throws NullPointerException because equals is called on the
        // flag itself.
        if (notePayableInfo.getIsNewECDS().equals("0")) {
            return true;
        }
        return false;
    }
}
