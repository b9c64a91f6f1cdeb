/*
 * Checks CEBHelper.getNoteState: a success-list key gives SUCCESS, a fail-list key gives FAIL, and
 * an unlisted key gives SUBMITED.
 */
package kd.ebg.note.banks.ceb.dc.service;

import static org.junit.Assert.assertEquals;

import kd.ebg.note.common.entity.biz.status.PaymentState;

import org.junit.Test;

public class CEBHelperTest {

    @Test
    public void noteStateBySuccessThenFailList() {
        String[] success = {"B_02", "X_01"};
        String[] fail = {"D_07", "X_01"};
        assertEquals(PaymentState.SUCCESS, CEBHelper.getNoteState(success, fail, "B_02"));
        assertEquals(PaymentState.FAIL, CEBHelper.getNoteState(success, fail, "D_07"));
        // X_01 is in both lists and gives SUCCESS, so the success list is checked first.
        assertEquals(PaymentState.SUCCESS, CEBHelper.getNoteState(success, fail, "X_01"));
        assertEquals(PaymentState.SUBMITED, CEBHelper.getNoteState(success, fail, "B_08"));
    }
}
