// Stand-in for the gateway platform's receivable response: the request's notes, with their states.
package kd.ebg.note.business.noteReceivable.bank;

import java.util.List;

import kd.ebg.note.common.model.NoteReceivableInfo;

public class EBBankNoteReceivableResponse {

    private final List<NoteReceivableInfo> noteReceivableInfos;

    public EBBankNoteReceivableResponse(List<NoteReceivableInfo> noteReceivableInfos) {
        this.noteReceivableInfos = noteReceivableInfos;
    }

    public List<NoteReceivableInfo> getNoteReceivableInfos() {
        return noteReceivableInfos;
    }
}
