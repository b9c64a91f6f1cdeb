// Stand-in for the gateway platform's base of receivable implementations that pack and parse their own messages.
package kd.ebg.note.business.noteReceivable.atomic;

import java.util.List;

import kd.ebg.note.business.BankExchange;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;
import kd.ebg.note.common.model.NoteReceivableInfo;

public abstract class AbstractNoteReceivableImpl implements BankExchange {

    public abstract int getBatchSize();

    public abstract Class<? extends IQueryNoteReceivable> defaultQueryClass();

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public abstract boolean match(NoteReceivableInfo noteReceivableInfo);

    public abstract String pack(BankNoteReceivableRequest request, String pageTag);

    public abstract List<NoteReceivableInfo> parse(BankNoteReceivableRequest request, String response);

    public EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request) {
        for (List<NoteReceivableInfo> batch : BankExchange.batches(request.getNoteReceivableInfos(), getBatchSize())) {
            BankNoteReceivableRequest part = new BankNoteReceivableRequest();
            part.setNoteReceivableInfos(batch);
            exchange(pageTag -> pack(part, pageTag), reply -> parse(part, reply));
        }
        return new EBBankNoteReceivableResponse(request.getNoteReceivableInfos());
    }
}
