package kd.ebg.note.banks.ceb.dc.service.codeless.detail.type;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.CodelessHoldImpl;

/**
 * Notes waiting for the holder's reply to a presentation for receipt, query b2e016061 (tranType
 * 03). It pages as the held-notes query does.
 */
public class ReceiveNoteDetailImpl extends CodelessHoldImpl {
    @Override
    public String getBizCode() { return "b2e016061"; }

    @Override
    public String getBizDesc() { return ResManager.loadKDString("提示收票同步", "ReceiveNoteDetailImpl_0", "ebg-note-banks-ceb-dc", new Object[0]); }
}
