// Stand-in for the gateway platform's payable response: the request's notes, with their states.
package kd.ebg.note.business.notePayable.bank;

import java.util.List;

import kd.ebg.note.common.model.NotePayableInfo;

public class EBBankNotePayableResponse {

    private final List<NotePayableInfo> notePayableInfoList;

    public EBBankNotePayableResponse(List<NotePayableInfo> notePayableInfoList) {
        this.notePayableInfoList = notePayableInfoList;
    }

    public List<NotePayableInfo> getNotePayableInfoList() {
        return notePayableInfoList;
    }
}
