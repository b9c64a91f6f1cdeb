// Stand-in for the gateway platform's base of codeless receivable queries: no follow-up, a refused query leaves the note UNKNOWN.
package kd.ebg.note.business.noteReceivable.atomic.codeless;

import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.common.entity.biz.status.PaymentState;

public abstract class CodelessAbstractQueryNoteReceivableImpl extends CodeLessAbstractNoteReceivableImpl implements IQueryNoteReceivable {

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        return null;
    }

    @Override
    protected PaymentState failState() {
        return PaymentState.UNKNOWN;
    }
}
