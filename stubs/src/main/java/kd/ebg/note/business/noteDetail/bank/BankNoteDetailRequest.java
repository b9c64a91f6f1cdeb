// Stand-in for the gateway platform's note detail query with the account it is asked for.
package kd.ebg.note.business.noteDetail.bank;

import kd.ebg.note.common.entity.biz.notedetail.NoteDetailRequest;

public class BankNoteDetailRequest extends NoteDetailRequest {

    private Acnt acnt;

    public Acnt getAcnt() {
        return acnt;
    }

    public void setAcnt(Acnt acnt) {
        this.acnt = acnt;
    }

    public static class Acnt {

        private String accNo;

        public String getAccNo() {
            return accNo;
        }

        public void setAccNo(String accNo) {
            this.accNo = accNo;
        }
    }
}
