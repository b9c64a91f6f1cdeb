// Stand-in for the gateway platform's base of codeless note detail queries: pages, packs and parses generically.
package kd.ebg.note.business.noteDetail.atomic.codeless;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import kd.ebg.note.business.BankExchange;
import kd.ebg.note.business.PackerUtil.PackerUtil;
import kd.ebg.note.business.ParserUtil.ParseNoteUtil;
import kd.ebg.note.business.noteDetail.bank.BankNoteDetailRequest;
import kd.ebg.note.business.noteDetail.bank.EBBankDetailResponse;
import kd.ebg.note.common.entity.biz.notedetail.Detail;
import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;

public abstract class CodeLessAbstractNoteDetailImpl implements BankExchange {

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();

    public Map<String, String> getStructMapPacker() {
        return new HashMap<>();
    }

    /**
     * The biz code of the registered query that answers each detail's endorsement sides, or null.
     */
    public String getStructIdSide() {
        return null;
    }

    /**
     * The details of every page; then, when getStructIdSide names a query, the sides it answers
     * for the same request go to each detail.
     */
    public EBBankDetailResponse doBiz(BankNoteDetailRequest request) {
        List<Detail> details = new ArrayList<>();
        exchange(pageTag -> packerAuto(request, pageTag, getBizCode()),
                reply -> details.addAll(parserAuto(request, getBizCode(), reply)));
        if (getStructIdSide() != null) {
            for (CodeLessAbstractNoteDetailImpl impl : ServiceLoader.load(CodeLessAbstractNoteDetailImpl.class)) {
                if (getStructIdSide().equals(impl.getBizCode())) {
                    List<NoteSidesInfo> sides = new ArrayList<>();
                    for (Detail detail : impl.doBiz(request).getDetails()) {
                        if (detail.getNoteSidesInfo() != null) {
                            sides.addAll(detail.getNoteSidesInfo());
                        }
                    }
                    details.forEach(detail -> detail.setNoteSidesInfo(sides));
                }
            }
        }
        return new EBBankDetailResponse(details);
    }

    /**
     * One ReqData with the request body, under the account asked for.
     */
    public String packerAuto(BankNoteDetailRequest request, String pageTag, String structId) {
        String accNo = request.getAcnt() == null ? null : request.getAcnt().getAccNo();
        return PackerUtil.pack(List.of(request.getBody()), getStructMapPacker(), structId, getDateStr(), accNo, pageTag);
    }

    /**
     * A detail a record; a ReturnCode other than 0000 is refused with the bank's message.
     */
    public List<Detail> parserAuto(BankNoteDetailRequest request, String structId, String responStr) throws Exception {
        return ParseNoteUtil.parseDetails(responStr);
    }
}
