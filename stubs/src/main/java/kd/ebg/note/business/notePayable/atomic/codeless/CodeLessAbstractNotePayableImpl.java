// Stand-in for the gateway platform's base of codeless payable implementations: batches, pages, packs and parses generically.
package kd.ebg.note.business.notePayable.atomic.codeless;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.note.business.PackerUtil.PackerUtil;
import kd.ebg.note.business.BankExchange;
import kd.ebg.note.business.ParserUtil.ParseNoteUtil;
import kd.ebg.note.business.notePayable.atomic.IQueryNotePayable;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.bank.EBBankNotePayableResponse;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

public abstract class CodeLessAbstractNotePayableImpl implements BankExchange {

    public abstract int getBatchSize();

    public abstract Class<? extends IQueryNotePayable> defaultQueryClass();

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public Map<String, String> getStructMapPacker() {
        return new HashMap<>();
    }

    public boolean isParserAuto() {
        return true;
    }

    public EBBankNotePayableResponse doBiz(BankNotePayableRequest request) {
        for (List<NotePayableInfo> batch : BankExchange.batches(request.getNotePayableInfoList(), getBatchSize())) {
            BankNotePayableRequest part = new BankNotePayableRequest();
            part.setNotePayableInfoList(batch);
            exchange(pageTag -> packerUtil(part, pageTag),
                    reply -> isParserAuto() ? parserUtil(part, reply) : parse(part, reply));
        }
        return new EBBankNotePayableResponse(request.getNotePayableInfoList());
    }

    public String packerUtil(BankNotePayableRequest request, String pageTag) {
        return PackerUtil.pack(request.getNotePayableInfoList(), getStructMapPacker(), getBizCode(), getDateStr(), null, pageTag);
    }

    /**
     * ReturnCode 0000 leaves each note SUBMITED, any other code fails it.
     */
    public List<NotePayableInfo> parserUtil(BankNotePayableRequest request, String responStr) {
        List<NotePayableInfo> infos = request.getNotePayableInfoList();
        String[] result = ParseNoteUtil.parseInfos(infos, responStr);
        EBGNotePayableUtils.setPaymentState(infos, "0000".equals(result[0]) ? PaymentState.SUBMITED : failState(), result[0], result[1]);
        return infos;
    }

    public List<NotePayableInfo> parse(BankNotePayableRequest request, String res) {
        return parserUtil(request, res);
    }

    /**
     * The state of a note whose message the bank refused.
     */
    protected PaymentState failState() {
        return PaymentState.FAIL;
    }
}
