// Stand-in for the gateway platform's endorsement side of a note.
package kd.ebg.note.common.entity.biz.notedetail;

public class NoteSidesInfo {

    private String endorser;
    private String endorsee;
    private String signDate;

    public String getEndorser() {
        return endorser;
    }

    public void setEndorser(String endorser) {
        this.endorser = endorser;
    }

    public String getEndorsee() {
        return endorsee;
    }

    public void setEndorsee(String endorsee) {
        this.endorsee = endorsee;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}
