// Stand-in for the gateway platform's receivable request: the notes it carries.
package kd.ebg.note.business.noteReceivable.bank;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.note.common.model.NoteReceivableInfo;

public class BankNoteReceivableRequest {

    private List<NoteReceivableInfo> noteReceivableInfos = new ArrayList<>();

    public List<NoteReceivableInfo> getNoteReceivableInfos() {
        return noteReceivableInfos;
    }

    public void setNoteReceivableInfos(List<NoteReceivableInfo> noteReceivableInfos) {
        this.noteReceivableInfos = noteReceivableInfos;
    }

    public NoteReceivableInfo[] getNotePayableInfosAsArray() {
        return noteReceivableInfos.toArray(new NoteReceivableInfo[0]);
    }
}
