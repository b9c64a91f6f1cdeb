/*
 * Runs each receivable note operation and the sign-result query through HostRunner against reply
 * files and checks the final state of each info. Discount, endorse, sign-in and cancel are
 * followed by b2e016104, whose record gives the rspserialno. Presentation for payment follows
 * b2e016085 and b2e016084_<billNo> as payables do. QuerySignInfo sends one b2e003073 per bill,
 * answered from b2e003073_<billNo>. Later tests pin the state rules, error replies and refusals.
 */
package kd.ebg.note.banks.ceb.dc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.QueryReceivableImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.QueryReceiveImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.cancle.DiscountCancleImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.cancle.EndorseCancleImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.cancle.PaymentCancleImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.discount.CodelessDiscountImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.endorse.CodelessEndorseImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.payment.CodelessPaymentImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin.AcceptSignImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin.EndorseSignImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin.PaymentSignImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin.ReceiveSignImpl;
import kd.ebg.note.banks.ceb.dc.service.receivable.signin.QuerySignInfo;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.junit.Test;

/**
 * Jobs 8 to 13 of JOBS.md, then the rules they rest on.
 */
public class ReceivableJobsTest extends BankCase {

    /**
     * One follow-up record tying N1 to serial SES01, shared by several tests.
     */
    private static final String QUERIED = OK + record("bankDetailSeqId=N1", "rspserialno=SES01");

    private static List<NoteReceivableInfo> receivable(String... infos) throws Exception {
        return notes("receivable", null, infos);
    }

    @Test
    public void discountsANote() throws Exception {
        reply("b2e016037", OK);
        reply("b2e016104", QUERIED);
        NoteReceivableInfo info = receivable("subBizType='note_discount' bankDetailSeqId='N1'").get(0);
        // The follow-up only links the serial, so the note stays SUBMITED 0000.
        assertEquals("SUBMITED 0000", state(info));
        assertEquals("SES01", info.getRspserialno());
    }

    @Test
    public void endorsesANote() throws Exception {
        reply("b2e016031", OK);
        reply("b2e016104", "<ReturnCode>9999</ReturnCode><ReturnMsg>稍后再查</ReturnMsg>");
        // A 9999 from b2e016104 leaves the endorsement UNKNOWN with that code.
        assertEquals("UNKNOWN 9999", state(receivable("subBizType='note_endorse' bankDetailSeqId='N1'").get(0)));
        assertTrue(printed().contains("/ent/b2e016031.do"));
    }

    @Test
    public void signsForEachOperation() throws Exception {
        // operationCode picks the sign-in bank code: 10, 02, 20 and 03 post to b2e016033,
        // b2e016013, b2e016054 and b2e016027.
        String[][] codes = {{"10", "b2e016033"}, {"02", "b2e016013"}, {"20", "b2e016054"}, {"03", "b2e016027"}};
        reply("b2e016104", QUERIED);
        for (String[] code : codes) {
            reply(code[1], OK);
            assertEquals("SUBMITED 0000", state(receivable("subBizType='note_signin' operationCode='" + code[0] + "' bankDetailSeqId='N1'").get(0)));
            assertTrue(printed().contains("/ent/" + code[1] + ".do"));
        }
    }

    @Test
    public void presentsForPayment() throws Exception {
        reply("b2e016052", OK);
        reply("b2e016085", QUERIED);
        reply("b2e016084_B1", OK + record("BillState=R_16"));
        // R_16 ends the payment presentation SUCCESS with CS06 TF0501.
        assertEquals("SUCCESS R_16 CS06 TF0501", state(receivable("subBizType='present_payment' bankDetailSeqId='N1' billNo='B1'").get(0)));
        reply("b2e016084_B1", OK + record("BillState=S_22"));
        // S_22 keeps it SUBMITED with CS04 TF0401.
        assertEquals("SUBMITED S_22 CS04 TF0401", state(receivable("subBizType='present_payment' bankDetailSeqId='N1' billNo='B1'").get(0)));
    }

    @Test
    public void cancelsEachOperation() throws Exception {
        // Cancel codes 10, 11 and 20 post to b2e016032, b2e016038 and b2e016053.
        String[][] codes = {{"10", "b2e016032"}, {"11", "b2e016038"}, {"20", "b2e016053"}};
        reply("b2e016104", QUERIED);
        for (String[] code : codes) {
            reply(code[1], OK);
            assertEquals("SUBMITED 0000", state(receivable("subBizType='note_cancle' operationCode='" + code[0] + "' bankDetailSeqId='N1'").get(0)));
            assertTrue(printed().contains("/ent/" + code[1] + ".do"));
        }
    }

    @Test
    public void queriesSignResults() throws Exception {
        reply("b2e003073_S1", OK + record("BillStatus=背书已签收"));
        reply("b2e003073_S2", OK + record("BillStatus=提示付款已拒付"));
        // Code 10 is sent as OperType D04 and code 20 as D07, one request per bill.
        List<NoteReceivableInfo> infos = notes("receivable", QuerySignInfo.class, "billNo='S1' operationCode='10'", "billNo='S2' operationCode='20'");
        // The first BillStatus text maps to E_02, a SUCCESS key; the second maps to R_24, a FAIL
        // key.
        assertEquals("SUCCESS E_02 CS03 TF0301", state(infos.get(0)));
        // reserved1 holds the mapped key and stateMsg the bank's BillStatus text.
        assertEquals("E_02 背书已签收", infos.get(0).getReserved1() + " " + infos.get(0).getStateMsg());
        assertEquals("FAIL R_24 CS03 TF0301", state(infos.get(1)));
        assertTrue(printed().contains("<OperType>D04</OperType>") && printed().contains("<OperType>D07</OperType>"));
    }

    @Test
    public void signResultsPendingOrNotAnswered() throws Exception {
        reply("b2e003073_S1", OK + record("BillStatus=背书待签收"));
        reply("b2e003073_S2", "<ReturnCode>9999</ReturnCode><ReturnMsg>系统忙</ReturnMsg>");
        List<NoteReceivableInfo> infos = notes("receivable", QuerySignInfo.class, "billNo='S1' operationCode='10'", "billNo='S2' operationCode='10'");
        // The pending text maps to E_08, which is in neither list, so the note stays SUBMITED; the
        // failed query leaves the second info UNKNOWN with the bank's code and message.
        assertEquals("SUBMITED E_08 CS03 TF0302", state(infos.get(0)));
        assertEquals("UNKNOWN 9999 系统忙", state(infos.get(1)) + " " + infos.get(1).getStateMsg());
    }

    @Test
    public void queryReceiveStateRules() throws Exception {
        // Notes N0 to N7 each pair subBizType types[i] with bill state bills[i] on bill B<i>; only
        // N7 carries status 13, and N8 has no bill and serial SES03.
        String[] bills = {"E_02", "F_08", "E_08", "E_02", "A_01", "B_08", "A_01", "R_16"};
        String[] types = {"note_endorse", "note_discount", "note_cancle", "note_cancle", "note_cancle", "note_signin", "note_signin", "present_payment"};
        String[] infos = new String[bills.length + 1];
        StringBuilder records = new StringBuilder(OK);
        for (int i = 0; i < bills.length; i++) {
            reply("b2e016084_B" + i, OK + record("BillState=" + bills[i]));
            records.append(record("bankDetailSeqId=N" + i, "rspserialno=SES01", i == 7 ? "status=13" : "status=0"));
            infos[i] = "subBizType='" + types[i] + "' bankDetailSeqId='N" + i + "' billNo='B" + i + "'";
        }
        reply("b2e016085", records.append(record("bankDetailSeqId=N8", "rspserialno=SES03")).toString());
        infos[8] = "subBizType='note_endorse' bankDetailSeqId='N8'";
        List<NoteReceivableInfo> result = notes("receivable", QueryReceiveImpl.class, infos);
        // Endorse at E_02 and cancel at E_02 succeed, discount at F_08 and cancel at E_08 stay
        // SUBMITED, sign-in succeeds at A_01 but not at B_08, and N8 is UNKNOWN with its serial.
        String[] expected = {"SUCCESS E_02", "SUBMITED F_08", "SUBMITED E_08", "SUCCESS E_02",
                // a cancel at neither TF0302 nor TF0301, and status 13, keep the generic state
                "SUBMITED 0000", "SUBMITED B_08", "SUCCESS A_01", "SUBMITED 0000", "UNKNOWN SES03"};
        for (int i = 0; i < expected.length; i++) {
            // startsWith compares only the state and code, not the note and circulation statuses.
            assertTrue("note " + i + ": " + state(result.get(i)), state(result.get(i)).startsWith(expected[i]));
        }
    }

    @Test
    public void anErrorReplyFailsEachOperationAndLeavesTheQueryUnknown() throws Exception {
        // Ten operations and one query, each given an error reply under its own bank code.
        Class<?>[] operations = {CodelessDiscountImpl.class, CodelessEndorseImpl.class, CodelessPaymentImpl.class,
                EndorseSignImpl.class, AcceptSignImpl.class, PaymentSignImpl.class, ReceiveSignImpl.class,
                EndorseCancleImpl.class, DiscountCancleImpl.class, PaymentCancleImpl.class, QueryReceivableImpl.class};
        for (Class<?> operation : operations) {
            // The class is built reflectively only to read its bank code, which names the reply
            // file.
            String code = (String) operation.getMethod("getBizCode").invoke(operation.getDeclaredConstructor().newInstance());
            refuse(code, "拒绝" + code);
            NoteReceivableInfo info = BankCase.<NoteReceivableInfo>notes("receivable", operation, "bankDetailSeqId='N1'").get(0);
            boolean query = operation == QueryReceivableImpl.class;
            // stateCode is empty, so state ends with a space and the expected text has two spaces
            // before the message.
            assertEquals((query ? "UNKNOWN" : "FAIL") + "  拒绝" + code, state(info) + " " + info.getStateMsg());
            // each operation stamps reserved1 with the time before it packs
            assertEquals(code, !query, info.getReserved1() != null && info.getReserved1().matches("\\d{17}"));
        }
    }

    @Test
    public void refusals() throws Exception {
        // isNewECDS 1 matches no preprocessor, sign-in code 99 is unsupported, and cancel code 02
        // is refused for receivables.
        assertEquals("no preprocessor matches the request", assertThrows(EBServiceException.class,
                () -> receivable("subBizType='note_endorse' isNewECDS='1'")).getMessage());
        assertEquals("Unsupported operationCode", assertThrows(EBServiceException.class,
                () -> receivable("subBizType='note_signin' operationCode='99'")).getMessage());
        assertEquals("不可撤销的subBiz类型", assertThrows(EBServiceException.class,
                () -> receivable("subBizType='note_cancle' operationCode='02'")).getMessage());
        // QueryReceiveImpl throws on a b2e016084 error, with its ReturnMsg appended to the prefix.
        reply("b2e016085", QUERIED);
        reply("b2e016084_B1", "<ReturnCode>9999</ReturnCode><ReturnMsg>无此票据</ReturnMsg>");
        assertEquals("获取票据状态发生异常无此票据", assertThrows(EBServiceException.class,
                () -> notes("receivable", QueryReceiveImpl.class, "bankDetailSeqId='N1' billNo='B1'")).getMessage());
    }
}
