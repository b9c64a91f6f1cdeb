// Stand-in for the gateway platform's base of note detail preprocessors: names the query class for each query type.
package kd.ebg.note.business.noteDetail.atomic;

import kd.ebg.note.business.noteDetail.bank.BankNoteDetailRequest;
import kd.ebg.note.business.noteDetail.bank.EBBankDetailResponse;
import kd.ebg.note.common.entity.biz.notedetail.NoteDetailRequest;

public abstract class AbstractNoteDetailPretreatImpl {

    protected abstract String getPreClass();

    protected abstract String getReplyClass();

    protected abstract String getHoldClass();

    protected abstract String getInfoClass();

    public abstract EBBankDetailResponse doBiz(BankNoteDetailRequest request);

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public abstract boolean match(NoteDetailRequest noteDetailRequest);

    /**
     * The query class for pre, reply, hold or info; null for any other type.
     */
    public String getImplClassName(String type) {
        return switch (type) {
            case "pre" -> getPreClass();
            case "reply" -> getReplyClass();
            case "hold" -> getHoldClass();
            case "info" -> getInfoClass();
            default -> null;
        };
    }
}
