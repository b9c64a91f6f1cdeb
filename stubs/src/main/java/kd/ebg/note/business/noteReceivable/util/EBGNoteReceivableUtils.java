// Stand-in for the gateway platform's receivable note helper: sets a note's payment state.
package kd.ebg.note.business.noteReceivable.util;

import java.util.List;

import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NoteReceivableInfo;

public class EBGNoteReceivableUtils {

    public static void setPaymentState(NoteReceivableInfo info, PaymentState state, String code, String msg) {
        info.setPaymentState(state);
        info.setStateCode(code);
        info.setStateMsg(msg);
    }

    public static void setPaymentState(List<NoteReceivableInfo> infos, PaymentState state, String code, String msg) {
        for (NoteReceivableInfo info : infos) {
            setPaymentState(info, state, code, msg);
        }
    }
}
