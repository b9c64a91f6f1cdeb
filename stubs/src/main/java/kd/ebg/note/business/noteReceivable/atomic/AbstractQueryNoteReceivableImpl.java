// Stand-in for the gateway platform's base of receivable queries that pack and parse their own messages.
package kd.ebg.note.business.noteReceivable.atomic;

public abstract class AbstractQueryNoteReceivableImpl extends AbstractNoteReceivableImpl implements IQueryNoteReceivable {

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        return null;
    }
}
