package kd.ebg.note.banks.ceb.dc.service.codeless.detail.type;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.CodelessHoldImpl;

/**
 * Notes waiting for the holder's reply to a presentation for payment, query b2e016063 (tranType
 * 20). It pages as the held-notes query does.
 */
public class PaymentNoteDetailImpl extends CodelessHoldImpl {
    @Override
    public String getBizCode() { return "b2e016063"; }

    @Override
    public String getBizDesc() { return ResManager.loadKDString("提示付款同步", "PaymentNoteDetailImpl_0", "ebg-note-banks-ceb-dc", new Object[0]); }
}
