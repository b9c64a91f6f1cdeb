// Stand-in for the gateway platform's note detail.
package kd.ebg.note.common.entity.biz.notedetail;

import java.util.List;

public class Detail {

    private String noteNo;
    private String subRange;
    private List<NoteSidesInfo> noteSidesInfo;

    public String getNoteNo() {
        return noteNo;
    }

    public void setNoteNo(String noteNo) {
        this.noteNo = noteNo;
    }

    public String getSubRange() {
        return subRange;
    }

    public void setSubRange(String subRange) {
        this.subRange = subRange;
    }

    public List<NoteSidesInfo> getNoteSidesInfo() {
        return noteSidesInfo;
    }

    public void setNoteSidesInfo(List<NoteSidesInfo> noteSidesInfo) {
        this.noteSidesInfo = noteSidesInfo;
    }
}
