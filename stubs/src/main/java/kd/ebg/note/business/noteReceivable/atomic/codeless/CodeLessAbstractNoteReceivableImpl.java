// Stand-in for the gateway platform's base of codeless receivable implementations: batches, pages, packs and parses generically.
package kd.ebg.note.business.noteReceivable.atomic.codeless;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.note.business.BankExchange;
import kd.ebg.note.business.PackerUtil.PackerUtil;
import kd.ebg.note.business.ParserUtil.ParseNoteUtil;
import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;
import kd.ebg.note.business.noteReceivable.util.EBGNoteReceivableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NoteReceivableInfo;

public abstract class CodeLessAbstractNoteReceivableImpl implements BankExchange {

    public abstract int getBatchSize();

    public abstract Class<? extends IQueryNoteReceivable> defaultQueryClass();

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public Map<String, String> getStructMapPacker() {
        return new HashMap<>();
    }

    public boolean isParserAuto() {
        return true;
    }

    public EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request) {
        for (List<NoteReceivableInfo> batch : BankExchange.batches(request.getNoteReceivableInfos(), getBatchSize())) {
            BankNoteReceivableRequest part = new BankNoteReceivableRequest();
            part.setNoteReceivableInfos(batch);
            exchange(pageTag -> packerUtil(part, pageTag),
                    reply -> isParserAuto() ? parserUtil(part, reply) : parse(part, reply));
        }
        return new EBBankNoteReceivableResponse(request.getNoteReceivableInfos());
    }

    public String packerUtil(BankNoteReceivableRequest request, String pageTag) {
        return PackerUtil.pack(request.getNoteReceivableInfos(), getStructMapPacker(), getBizCode(), getDateStr(), null, pageTag);
    }

    /**
     * ReturnCode 0000 leaves each note SUBMITED, any other code fails it.
     */
    public List<NoteReceivableInfo> parserUtil(BankNoteReceivableRequest request, String responStr) throws Exception {
        List<NoteReceivableInfo> infos = request.getNoteReceivableInfos();
        String[] result = ParseNoteUtil.parseInfos(infos, responStr);
        EBGNoteReceivableUtils.setPaymentState(infos, "0000".equals(result[0]) ? PaymentState.SUBMITED : failState(), result[0], result[1]);
        return infos;
    }

    public List<NoteReceivableInfo> parse(BankNoteReceivableRequest request, String res) throws Exception {
        return parserUtil(request, res);
    }

    /**
     * The state of a note whose message the bank refused.
     */
    protected PaymentState failState() {
        return PaymentState.FAIL;
    }
}
