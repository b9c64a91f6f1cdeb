// Stand-in for the gateway platform's payable request: the notes it carries.
package kd.ebg.note.business.notePayable.bank;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.note.common.model.NotePayableInfo;

public class BankNotePayableRequest {

    private List<NotePayableInfo> notePayableInfoList = new ArrayList<>();

    public List<NotePayableInfo> getNotePayableInfoList() {
        return notePayableInfoList;
    }

    public void setNotePayableInfoList(List<NotePayableInfo> notePayableInfoList) {
        this.notePayableInfoList = notePayableInfoList;
    }

    public NotePayableInfo[] getNotePayableInfosAsArray() {
        return notePayableInfoList.toArray(new NotePayableInfo[0]);
    }
}
