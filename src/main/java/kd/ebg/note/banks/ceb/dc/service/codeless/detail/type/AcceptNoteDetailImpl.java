package kd.ebg.note.banks.ceb.dc.service.codeless.detail.type;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.CodelessHoldImpl;

/**
 * Notes waiting for the holder's reply to a presentation for acceptance, query b2e016060
 * (tranType 02). It pages as the held-notes query does.
 */
public class AcceptNoteDetailImpl extends CodelessHoldImpl {
    @Override
    public String getBizCode() { return "b2e016060"; }

    @Override
    public String getBizDesc() { return ResManager.loadKDString("提示承兑同步", "AcceptNoteDetailImpl_0", "ebg-note-banks-ceb-dc", new Object[0]); }
}
