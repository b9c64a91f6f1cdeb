// Stand-in for the gateway platform's note detail query: its body names what is asked.
package kd.ebg.note.common.entity.biz.notedetail;

public class NoteDetailRequest {

    private final Body body = new Body();

    public Body getBody() {
        return body;
    }

    public static class Body {

        private String isNewECDS;
        private String tranType;
        private String noteNo;
        private String subRange;

        public String getIsNewECDS() {
            return isNewECDS;
        }

        public void setIsNewECDS(String isNewECDS) {
            this.isNewECDS = isNewECDS;
        }

        public String getTranType() {
            return tranType;
        }

        public void setTranType(String tranType) {
            this.tranType = tranType;
        }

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
    }
}
