// Stand-in for the gateway platform's payable note helper: sets a note's payment state.
package kd.ebg.note.business.notePayable.util;

import java.util.List;

import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

public class EBGNotePayableUtils {

    public static void setPaymentState(NotePayableInfo info, PaymentState state, String code, String msg) {
        info.setPaymentState(state);
        info.setStateCode(code);
        info.setStateMsg(msg);
    }

    public static void setPaymentState(List<NotePayableInfo> infos, PaymentState state, String code, String msg) {
        for (NotePayableInfo info : infos) {
            setPaymentState(info, state, code, msg);
        }
    }
}
