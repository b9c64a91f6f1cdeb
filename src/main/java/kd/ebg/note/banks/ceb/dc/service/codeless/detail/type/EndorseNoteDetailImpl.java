package kd.ebg.note.banks.ceb.dc.service.codeless.detail.type;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.CodelessHoldImpl;

/**
 * Notes waiting for the holder's reply to an endorsement, query b2e016062 (tranType 10). It pages
 * as the held-notes query does.
 */
public class EndorseNoteDetailImpl extends CodelessHoldImpl {
    @Override
    public String getBizCode() { return "b2e016062"; }

    @Override
    public String getBizDesc() { return ResManager.loadKDString("背书同步", "EndorseNoteDetailImpl_0", "ebg-note-banks-ceb-dc", new Object[0]); }
}
