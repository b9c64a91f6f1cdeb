// Stand-in for the gateway platform's note payment states.
package kd.ebg.note.common.entity.biz.status;

public enum PaymentState {
    SUCCESS, FAIL, SUBMITED, UNKNOWN
}
