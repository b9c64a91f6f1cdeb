// Stand-in for the gateway platform's note detail response: the details the bank returned.
package kd.ebg.note.business.noteDetail.bank;

import java.util.List;

import kd.ebg.note.common.entity.biz.notedetail.Detail;

public class EBBankDetailResponse {

    private final List<Detail> details;

    public EBBankDetailResponse(List<Detail> details) {
        this.details = details;
    }

    public List<Detail> getDetails() {
        return details;
    }
}
