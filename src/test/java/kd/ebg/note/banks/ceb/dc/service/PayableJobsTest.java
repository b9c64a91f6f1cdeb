/*
 * Runs each payable note operation through HostRunner against reply files and checks how each info
 * ends, read through state as paymentState and stateCode, plus noteStatus and cirStatus when set.
 * After an operation posts to its bank code, follow-up reads b2e016085, whose records tie a
 * bankDetailSeqId to an rspserialno. It then reads b2e016084_<billNo>, whose BillState decides the
 * outcome. Registration instead reads pages of b2e016015. Later tests pin the state rules, what an
 * error element does to each operation, and the refused requests.
 */
package kd.ebg.note.banks.ceb.dc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.QueryPayableImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.accept.CodelessAcceptImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.accept.CodelessQueryAcceptImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.cancle.CodelessCancleAcceptImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.cancle.CodelessCancleReceiveImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.receive.CodelessReceiveImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.receive.CodelessQueryReceiveImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.register.CodelessQueryRegistImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.register.CodelessRegisterImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.revocation.CodelessRevocationImpl;
import kd.ebg.note.common.model.NotePayableInfo;

import org.junit.Test;

/**
 * Jobs 1 to 7 of JOBS.md, then the rules they rest on.
 */
public class PayableJobsTest extends BankCase {

    /**
     * With no impl, each info's subBizType picks the operation, together with operationCode for
     * cancels.
     */
    private static List<NotePayableInfo> payable(String... infos) throws Exception {
        return notes("payable", null, infos);
    }

    @Test
    public void registersNotesAndReadsTheirRegistration() throws Exception {
        reply("b2e016010", OK);
        // The register query ties CONFER_NO R1 to bankDetailSeqId R1 and fills billNo, subRange
        // and amount from CD_PAC_NO, CD_RANGE_NO and BILL_ALL_AMT; R2 has no record.
        reply("b2e016015_1", OK + "<SUMNUM>2</SUMNUM><BatchRespList>" + record("CONFER_NO=R1", "CD_PAC_NO=B1",
                "CD_RANGE_NO=1-10", "BILL_ALL_AMT=500.00", "OUT_BILL_STATUS=OS02") + "</BatchRespList>");
        reply("b2e016084_B1", OK + record("BillState=A_01"));
        List<NotePayableInfo> infos = payable("subBizType='remit_register' bankDetailSeqId='R1' drawerAccNo='D' acceptorAccNo='A'",
                "subBizType='remit_register' bankDetailSeqId='R2' drawerAccNo='D' acceptorAccNo='A'");
        NotePayableInfo registered = infos.get(0);
        // OS02 gives SUCCESS with CS01 TF0101, and reserved1 takes B1's BillState A_01.
        assertEquals("SUCCESS OS02 CS01 TF0101", state(registered));
        assertEquals("B1 1-10 500.00 A_01", registered.getBillNo() + " " + registered.getSubRange() + " " + registered.getAmount() + " " + registered.getReserved1());
        // R2, absent from the register reply, stays SUBMITED with the reply's 0000.
        assertEquals("SUBMITED 0000", state(infos.get(1)));
    }

    @Test
    public void presentsForAcceptance() throws Exception {
        reply("b2e016011", OK);
        reply("b2e016085", OK + record("bankDetailSeqId=P1", "rspserialno=SES01"));
        reply("b2e016084_B1", OK + record("BillState=B_02"));
        // Serial SES01 links P1, then B1 at B_02 ends the acceptance SUCCESS with CS02 TF0101.
        assertEquals("SUCCESS B_02 CS02 TF0101", state(payable("subBizType='remit_accept' bankDetailSeqId='P1' billNo='B1'").get(0)));
        // The bank code becomes the path /ent/<code>.do, with cifNo, userPassword and Sigdata as
        // query parameters.
        assertTrue(printed().contains("bank <- /ent/b2e016011.do?cifNo=2000012345&userPassword=111111&Sigdata=1"));
    }

    @Test
    public void presentsForReceipt() throws Exception {
        reply("b2e016025", OK);
        reply("b2e016085", OK + record("bankDetailSeqId=P1", "rspserialno=SES01"));
        reply("b2e016084_B1", OK + record("BillState=C_02"));
        // C_02 ends a receipt presentation SUCCESS with CS03 TF0301.
        assertEquals("SUCCESS C_02 CS03 TF0301", state(payable("subBizType='remit_receive' bankDetailSeqId='P1' billNo='B1'").get(0)));
    }

    @Test
    public void revokesANote() throws Exception {
        reply("b2e016014", OK);
        reply("b2e016085", OK + record("bankDetailSeqId=P1", "rspserialno=SES01"));
        reply("b2e016084_B1", OK + record("BillState=D_07"));
        // D_07 leaves a revocation SUBMITED, though the code and the statuses CS05 TF0501 are
        // still set.
        assertEquals("SUBMITED D_07 CS05 TF0501", state(payable("subBizType='remit_revocation' bankDetailSeqId='P1' billNo='B1'").get(0)));
    }

    @Test
    public void cancelsAPresentationForAcceptanceOrReceipt() throws Exception {
        reply("b2e016012", OK);
        reply("b2e016026", OK);
        reply("b2e016085", OK + record("bankDetailSeqId=P1", "rspserialno=SES01"));
        reply("b2e016084_B1", OK + record("BillState=A_01"));
        reply("b2e016084_B2", OK + record("BillState=B_02"));
        // Code 02 posts to b2e016012 and succeeds at A_01; code 03 posts to b2e016026 and succeeds
        // at B_02.
        assertEquals("SUCCESS A_01 CS01 TF0101", state(payable("subBizType='remit_cancle' operationCode='02' bankDetailSeqId='P1' billNo='B1'").get(0)));
        assertEquals("SUCCESS B_02 CS02 TF0101", state(payable("subBizType='remit_cancle' operationCode='03' bankDetailSeqId='P1' billNo='B2'").get(0)));
        assertTrue(printed().contains("/ent/b2e016012.do") && printed().contains("/ent/b2e016026.do"));
        // the 03 cancel, like the 02 one, names the follow-up query
        assertEquals(QueryPayableImpl.class, new CodelessCancleReceiveImpl().defaultQueryClass());
    }

    @Test
    public void syncsAcceptances() throws Exception {
        // The sync maps each matched record's reserved1 to note and circulation statuses while the
        // state stays SUBMITED 0000: B_15 gives CS01 TF0302, B_02 gives CS02 TF0101, and P3, with
        // no record, gets neither.
        reply("b2e016060", OK + record("bankDetailSeqId=P1", "reserved1=B_15") + record("bankDetailSeqId=P2", "reserved1=B_02"));
        List<NotePayableInfo> infos = notes("payable", CodelessQueryAcceptImpl.class, "bankDetailSeqId='P1'", "bankDetailSeqId='P2'", "bankDetailSeqId='P3'");
        assertEquals("SUBMITED 0000 CS01 TF0302", state(infos.get(0)));
        assertEquals("SUBMITED 0000 CS02 TF0101", state(infos.get(1)));
        assertEquals("SUBMITED 0000", state(infos.get(2)));
    }

    @Test
    public void syncsReceipts() throws Exception {
        reply("b2e016061", OK + record("bankDetailSeqId=P1", "reserved1=C_08"));
        // C_08 maps to CS02 TF0302 without changing the state.
        assertEquals("SUBMITED 0000 CS02 TF0302", state(notes("payable", CodelessQueryReceiveImpl.class, "bankDetailSeqId='P1'").get(0)));
    }

    @Test
    public void queryPayableStateRules() throws Exception {
        // P1 carries status 13, P2 has serial SES02 and no billNo, P3 is a 02 cancel at B_02, and
        // P4 is an acceptance at B_08.
        reply("b2e016085", OK + record("bankDetailSeqId=P1", "rspserialno=SES01", "status=13") + record("bankDetailSeqId=P2", "rspserialno=SES02")
                + record("bankDetailSeqId=P3", "rspserialno=SES01") + record("bankDetailSeqId=P4", "rspserialno=SES01"));
        reply("b2e016084_B1", OK + record("BillState=B_02"));
        reply("b2e016084_B3", OK + record("BillState=B_02"));
        reply("b2e016084_B4", OK + record("BillState=B_08"));
        List<NotePayableInfo> infos = notes("payable", QueryPayableImpl.class,
                "subBizType='remit_accept' bankDetailSeqId='P1' billNo='B1'",
                "subBizType='remit_accept' bankDetailSeqId='P2'",
                "subBizType='remit_cancle' operationCode='02' bankDetailSeqId='P3' billNo='B3'",
                "subBizType='remit_accept' bankDetailSeqId='P4' billNo='B4'");
        // status 13 is left as the generic parse set it
        assertEquals("SUBMITED 0000 CS02 TF0101", state(infos.get(0)));
        // P2 ends UNKNOWN with its serial as the code.
        assertEquals("UNKNOWN SES02", state(infos.get(1)));
        // cancel 02 succeeds only at A_01
        assertEquals("SUBMITED 0000 CS02 TF0101", state(infos.get(2)));
        // B_08 does not give SUCCESS, so P4 stays SUBMITED but still takes B_08 and CS01 TF0302.
        assertEquals("SUBMITED B_08 CS01 TF0302", state(infos.get(3)));
    }

    @Test
    public void registerQueryPagesAndReadsEachOutBillStatus() throws Exception {
        // SUMNUM 45 takes three pages, starting at records 1, 21 and 41.
        String sum = OK + "<SUMNUM>45</SUMNUM><BatchRespList>";
        reply("b2e016015_1", sum + record("CONFER_NO=R1", "OUT_BILL_STATUS=OS01") + "</BatchRespList>");
        reply("b2e016015_21", sum + record("CONFER_NO=R2", "OUT_BILL_STATUS=OS03") + "</BatchRespList>");
        reply("b2e016015_41", sum + record("CONFER_NO=R3", "OUT_BILL_STATUS=OS09") + "</BatchRespList>");
        List<NotePayableInfo> infos = notes("payable", CodelessQueryRegistImpl.class,
                "bankDetailSeqId='R1'", "bankDetailSeqId='R2'", "bankDetailSeqId='R3'");
        // OS01 stays SUBMITED, OS03 fails and OS09 becomes UNKNOWN, each keeping its
        // OUT_BILL_STATUS as the code.
        assertEquals("SUBMITED OS01", state(infos.get(0)));
        assertEquals("FAIL OS03", state(infos.get(1)));
        assertEquals("UNKNOWN OS09", state(infos.get(2)));
        // A 9999 ReturnCode on the first page leaves the entry UNKNOWN with that code.
        reply("b2e016015_1", "<ReturnCode>9999</ReturnCode><ReturnMsg>系统忙</ReturnMsg><SUMNUM>0</SUMNUM>");
        assertEquals("UNKNOWN 9999", state(notes("payable", CodelessQueryRegistImpl.class, "bankDetailSeqId='R1'").get(0)));
    }

    @Test
    public void anErrorReplyFailsEachOperation() throws Exception {
        // Each operation is built reflectively to get its bank code, and that code's reply holds
        // only an error element. The single info must then end FAIL with an empty code, which
        // gives the two spaces in "FAIL  ", followed by the error text as stateMsg.
        Class<?>[] operations = {CodelessRegisterImpl.class, CodelessAcceptImpl.class, CodelessReceiveImpl.class,
                CodelessRevocationImpl.class, CodelessCancleAcceptImpl.class, CodelessCancleReceiveImpl.class};
        for (Class<?> operation : operations) {
            String code = (String) operation.getMethod("getBizCode").invoke(operation.getDeclaredConstructor().newInstance());
            refuse(code, "拒绝" + code);
            List<NotePayableInfo> infos = notes("payable", operation, "bankDetailSeqId='P1' drawerAccNo='D' acceptorAccNo='A'");
            assertEquals("FAIL  拒绝" + code, state(infos.get(0)) + " " + infos.get(0).getStateMsg());
        }
    }

    @Test
    public void refusals() throws Exception {
        // isNewECDS 1 matches no preprocessor for payables either.
        assertEquals("no preprocessor matches the request", assertThrows(EBServiceException.class,
                () -> payable("subBizType='remit_accept' isNewECDS='1'")).getMessage());
        String mixed = "该批量接口需保持所有的出票人和承兑人一致";
        // A register batch that mixes drawerAccNo values, or acceptorAccNo values, throws the same
        // message.
        assertEquals(mixed, assertThrows(EBServiceException.class, () -> payable("subBizType='remit_register' drawerAccNo='D' acceptorAccNo='A'",
                "subBizType='remit_register' drawerAccNo='E' acceptorAccNo='A'")).getMessage());
        assertEquals(mixed, assertThrows(EBServiceException.class, () -> payable("subBizType='remit_register' drawerAccNo='D' acceptorAccNo='A'",
                "subBizType='remit_register' drawerAccNo='D' acceptorAccNo='B'")).getMessage());
        // Cancel operationCode 05 is neither 02 nor 03 and is refused.
        assertEquals("应付票据不支持的撤销类型", assertThrows(EBServiceException.class,
                () -> payable("subBizType='remit_cancle' operationCode='05'")).getMessage());
        // An error ReturnCode from b2e016084 throws, with its ReturnMsg appended to the fixed
        // prefix.
        reply("b2e016085", OK + record("bankDetailSeqId=P1", "rspserialno=SES01"));
        reply("b2e016084_B1", "<ReturnCode>9999</ReturnCode><ReturnMsg>无此票据</ReturnMsg>");
        assertEquals("获取票据状态发生异常无此票据", assertThrows(EBServiceException.class,
                () -> notes("payable", QueryPayableImpl.class, "subBizType='remit_accept' bankDetailSeqId='P1' billNo='B1'")).getMessage());
    }
}
