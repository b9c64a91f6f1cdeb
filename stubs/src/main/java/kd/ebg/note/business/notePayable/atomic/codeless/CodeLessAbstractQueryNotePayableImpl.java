// Stand-in for the gateway platform's base of codeless payable queries: no follow-up, a refused query leaves the note UNKNOWN.
package kd.ebg.note.business.notePayable.atomic.codeless;

import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.common.entity.biz.status.PaymentState;

public abstract class CodeLessAbstractQueryNotePayableImpl extends CodeLessAbstractNotePayableImpl implements IQueryNotePayable {

    @Override
    public Class<? extends IQueryNotePayable> defaultQueryClass() {
        return null;
    }

    @Override
    protected PaymentState failState() {
        return PaymentState.UNKNOWN;
    }
}
