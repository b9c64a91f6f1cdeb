/*
 * Holds fixed lookup data and two small helpers for exchanging bill data with the bank's
 * enterprise interface. Status keys of the form letter, underscore, two digits are turned into
 * localized labels plus one or two internal codes, and some labels are turned back into keys.
 * configFactory points a ConnectionFactory at a path built from the transaction code and two bank
 * parameters of the current request context. getNoteState sorts a status into one of three
 * PaymentState values, using success and failure lists that the caller supplies. Every map is
 * static and filled once, when the class is initialized, so all callers share the same instances.
 */
package kd.ebg.note.banks.ceb.dc.service;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.note.common.entity.biz.status.PaymentState;

/**
 * All members are static, so the class is used without an instance.
 */
public class CEBHelper {

    /**
     * Maps each status key to a three-element array: a localized label, then a CS-prefixed code,
     * then a TF-prefixed code. It is built as an anonymous HashMap subclass whose initializer
     * block runs the puts, so the label text is resolved once at class initialization rather than
     * on each lookup. It holds 29 keys; O_21 is in CEBBILLSTATUS but not here, so get("O_21")
     * returns null.
     */
    public static final Map<String, String[]> CEBNEWSTATUS = new HashMap<String, String[]>() {{
        put("A_01", new String[]{ResManager.loadKDString("出票已登记", "CEBHelper_0", "ebg-note-banks-ceb-dc"), "CS01", "TF0101"});
        put("B_08", new String[]{ResManager.loadKDString("提示承兑待签收", "CEBHelper_1", "ebg-note-banks-ceb-dc"), "CS01", "TF0302"});
        put("B_11", new String[]{ResManager.loadKDString("承兑准签收", "CEBHelper_2", "ebg-note-banks-ceb-dc"), "CS01", "TF0302"});
        put("B_02", new String[]{ResManager.loadKDString("提示承兑已签收", "CEBHelper_3", "ebg-note-banks-ceb-dc"), "CS02", "TF0101"});
        put("C_08", new String[]{ResManager.loadKDString("提示收票待签收", "CEBHelper_4", "ebg-note-banks-ceb-dc"), "CS02", "TF0302"});
        put("C_02", new String[]{ResManager.loadKDString("提示收票已签收", "CEBHelper_5", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("D_07", new String[]{ResManager.loadKDString("结束已作废", "CEBHelper_6", "ebg-note-banks-ceb-dc"), "CS05", "TF0501"});
        put("E_02", new String[]{ResManager.loadKDString("背书已签收", "CEBHelper_7", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("E_08", new String[]{ResManager.loadKDString("背书待签收", "CEBHelper_8", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("F_02", new String[]{ResManager.loadKDString("买断式贴现已签收。", "CEBHelper_9", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("F_08", new String[]{ResManager.loadKDString("买断式贴现待签收。", "CEBHelper_10", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("F_11", new String[]{ResManager.loadKDString("贴现准签收", "CEBHelper_11", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("O_02", new String[]{ResManager.loadKDString("质押已签收", "CEBHelper_12", "ebg-note-banks-ceb-dc"), "CS03", "TF0304"});
        put("O_08", new String[]{ResManager.loadKDString("质押待签收", "CEBHelper_13", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("O_11", new String[]{ResManager.loadKDString("质押准签收", "CEBHelper_14", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("P_02", new String[]{ResManager.loadKDString("质押解除已签收。", "CEBHelper_16", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("P_08", new String[]{ResManager.loadKDString("质押解除待签收。", "CEBHelper_17", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("R_08", new String[]{ResManager.loadKDString("提示付款待签收", "CEBHelper_18", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("R_11", new String[]{ResManager.loadKDString("提示付款准签收", "CEBHelper_19", "ebg-note-banks-ceb-dc"), "CS03", "TF0302"});
        put("R_16", new String[]{ResManager.loadKDString("提示付款已签收", "CEBHelper_20", "ebg-note-banks-ceb-dc"), "CS06", "TF0501"});
        // R_22, R_23 and R_24 are three distinct keys that share one label and the same pair of
        // codes; S_22 to S_24 below follow the same pattern.
        put("R_22", new String[]{ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("R_23", new String[]{ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("R_24", new String[]{ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "CS03", "TF0301"});
        put("S_02", new String[]{ResManager.loadKDString("逾期提示付款已签收。", "CEBHelper_22", "ebg-note-banks-ceb-dc"), "CS06", "TF0501"});
        put("S_08", new String[]{ResManager.loadKDString("逾期提示付款待签收", "CEBHelper_23", "ebg-note-banks-ceb-dc"), "CS04", "TF0302"});
        put("S_11", new String[]{ResManager.loadKDString("逾期提示付款准签收", "CEBHelper_24", "ebg-note-banks-ceb-dc"), "CS04", "TF0302"});
        put("S_22", new String[]{ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "CS04", "TF0401"});
        put("S_23", new String[]{ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "CS04", "TF0401"});
        put("S_24", new String[]{ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "CS04", "TF0401"});
    }};


    /**
     * Sets the factory URI to a relative path and query built from the transaction code and the
     * CifNo and UserPassword bank parameters of the current request context. For a transCode of Q1
     * the result is /ent/Q1.do?cifNo=<CifNo>&userPassword=<UserPassword>&Sigdata=1. Only the URI
     * is set; any other connection settings stay as the caller configured them.
     */
    public static void configFactory(ConnectionFactory factory, String transCode) throws EBServiceException {
        StringBuilder sb = new StringBuilder();
        sb.append("/ent/");
        sb.append(transCode);
        sb.append(".do?");
        sb.append("cifNo=");
        // Parameter values are appended verbatim, without URL encoding, and StringBuilder writes a
        // null value as the text null.
        sb.append(RequestContextUtils.getBankParameterValue("CifNo"));
        sb.append("&userPassword=");
        sb.append(RequestContextUtils.getBankParameterValue("UserPassword"));
        // Sigdata is always the literal 1 and closes the query string.
        sb.append("&Sigdata=1");
        factory.setUri(sb.toString());
    }

    /**
     * Classifies billStatus by membership. Success is tested first, so a status listed in both
     * arrays yields SUCCESS; a status in neither, including any status when both arrays are empty,
     * yields SUBMITED. Example: with success {R_16} and fail {R_22}, billStatus R_08 gives
     * SUBMITED. A null array makes Arrays.asList throw NullPointerException, and a null billStatus
     * matches only a null element.
     */
    public static PaymentState getNoteState(String[] success, String[] fail, String billStatus) throws EBServiceException {
        PaymentState noteState;
        if (Arrays.asList(success).contains(billStatus)) {
            noteState = PaymentState.SUCCESS;
        } else if (Arrays.asList(fail).contains(billStatus)) {
            noteState = PaymentState.FAIL;
        } else {
            noteState = PaymentState.SUBMITED;
        }
        return noteState;
    }

    /**
     * Maps five two-digit operation codes to D-prefixed codes. Any other code, including one
     * without the leading zero such as 2, gets null from get.
     */
    public static final Map<String, String> OPERATIONCODEMAP = new HashMap<String, String>() {{
        put("02", "D02");
        put("03", "D03");
        put("10", "D04");
        put("19", "D06");
        put("20", "D07");
    }};
    /**
     * Maps the same status keys as CEBNEWSTATUS to a two-element array: the localized label and
     * one six-digit code. It has 30 keys, one more than CEBNEWSTATUS because of O_21, so a key
     * found here may be absent there. Several keys share a code; for example, B_08 and B_11 both
     * give 020001.
     */
    public static final Map<String, String[]> CEBBILLSTATUS = new HashMap<String, String[]>() {{
        put("A_01", new String[]{ResManager.loadKDString("出票已登记", "CEBHelper_0", "ebg-note-banks-ceb-dc"), "010004"});
        put("B_08", new String[]{ResManager.loadKDString("提示承兑待签收", "CEBHelper_1", "ebg-note-banks-ceb-dc"), "020001"});
        put("B_11", new String[]{ResManager.loadKDString("承兑准签收", "CEBHelper_2", "ebg-note-banks-ceb-dc"), "020001"});
        put("B_02", new String[]{ResManager.loadKDString("提示承兑已签收", "CEBHelper_3", "ebg-note-banks-ceb-dc"), "020006"});
        put("C_08", new String[]{ResManager.loadKDString("提示收票待签收", "CEBHelper_4", "ebg-note-banks-ceb-dc"), "030001"});
        put("C_02", new String[]{ResManager.loadKDString("提示收票已签收", "CEBHelper_5", "ebg-note-banks-ceb-dc"), "030006"});
        put("D_07", new String[]{ResManager.loadKDString("结束已作废", "CEBHelper_6", "ebg-note-banks-ceb-dc"), "000002"});
        put("E_02", new String[]{ResManager.loadKDString("背书已签收", "CEBHelper_7", "ebg-note-banks-ceb-dc"), "100006"});
        put("E_08", new String[]{ResManager.loadKDString("背书待签收", "CEBHelper_8", "ebg-note-banks-ceb-dc"), "100001"});
        put("F_02", new String[]{ResManager.loadKDString("买断式贴现已签收。", "CEBHelper_9", "ebg-note-banks-ceb-dc"), "110106"});
        put("F_08", new String[]{ResManager.loadKDString("买断式贴现待签收。", "CEBHelper_10", "ebg-note-banks-ceb-dc"), "110101"});
        put("F_11", new String[]{ResManager.loadKDString("贴现准签收", "CEBHelper_11", "ebg-note-banks-ceb-dc"), "110101"});
        put("O_02", new String[]{ResManager.loadKDString("质押已签收", "CEBHelper_12", "ebg-note-banks-ceb-dc"), "180006"});
        put("O_08", new String[]{ResManager.loadKDString("质押待签收", "CEBHelper_13", "ebg-note-banks-ceb-dc"), "180001"});
        put("O_11", new String[]{ResManager.loadKDString("质押准签收", "CEBHelper_14", "ebg-note-banks-ceb-dc"), "180001"});
        // O_21 exists only in this map and in BILLSTATUS.
        put("O_21", new String[]{ResManager.loadKDString("质押已至票据到期日。", "CEBHelper_15", "ebg-note-banks-ceb-dc"), "180020"});
        put("P_02", new String[]{ResManager.loadKDString("质押解除已签收。", "CEBHelper_16", "ebg-note-banks-ceb-dc"), "190006"});
        put("P_08", new String[]{ResManager.loadKDString("质押解除待签收。", "CEBHelper_17", "ebg-note-banks-ceb-dc"), "190001"});
        put("R_08", new String[]{ResManager.loadKDString("提示付款待签收", "CEBHelper_18", "ebg-note-banks-ceb-dc"), "200001"});
        put("R_11", new String[]{ResManager.loadKDString("提示付款准签收", "CEBHelper_19", "ebg-note-banks-ceb-dc"), "200001"});
        put("R_16", new String[]{ResManager.loadKDString("提示付款已签收", "CEBHelper_20", "ebg-note-banks-ceb-dc"), "200005"});
        put("R_22", new String[]{ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "200312"});
        put("R_23", new String[]{ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "200312"});
        put("R_24", new String[]{ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "200312"});
        put("S_02", new String[]{ResManager.loadKDString("逾期提示付款已签收。", "CEBHelper_22", "ebg-note-banks-ceb-dc"), "210005"});
        put("S_08", new String[]{ResManager.loadKDString("逾期提示付款待签收", "CEBHelper_23", "ebg-note-banks-ceb-dc"), "210001"});
        put("S_11", new String[]{ResManager.loadKDString("逾期提示付款准签收", "CEBHelper_24", "ebg-note-banks-ceb-dc"), "210001"});
        put("S_22", new String[]{ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "210312"});
        put("S_23", new String[]{ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "210312"});
        put("S_24", new String[]{ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "210312"});
    }};
    /**
     * Reverse lookup from a localized label to a status key. Because the keys are the loaded label
     * text, a lookup hits only when the caller passes text in the language that was loaded at
     * class initialization. Several statuses use a different resource key here than in
     * CEBBILLSTATUS; B_08 uses CEBHelper_26 here and CEBHelper_1 there. As a result, a label read
     * from CEBBILLSTATUS may not find its key in this map.
     */
    public static final Map<String, String> BILLSTATUS = new HashMap<String, String>() {{
        put(ResManager.loadKDString("出票已登记", "CEBHelper_0", "ebg-note-banks-ceb-dc"), "A_01");
        put(ResManager.loadKDString("承兑待签收", "CEBHelper_26", "ebg-note-banks-ceb-dc"), "B_08");
        put(ResManager.loadKDString("承兑准签收", "CEBHelper_2", "ebg-note-banks-ceb-dc"), "B_11");
        put(ResManager.loadKDString("承兑已签收", "CEBHelper_27", "ebg-note-banks-ceb-dc"), "B_02");
        put(ResManager.loadKDString("交付待签收", "CEBHelper_28", "ebg-note-banks-ceb-dc"), "C_08");
        put(ResManager.loadKDString("交付已签收", "CEBHelper_29", "ebg-note-banks-ceb-dc"), "C_02");
        put(ResManager.loadKDString("票据已作废", "CEBHelper_30", "ebg-note-banks-ceb-dc"), "D_07");
        put(ResManager.loadKDString("背书已签收", "CEBHelper_7", "ebg-note-banks-ceb-dc"), "E_02");
        put(ResManager.loadKDString("背书待签收", "CEBHelper_8", "ebg-note-banks-ceb-dc"), "E_08");
        put(ResManager.loadKDString("贴现已签收", "CEBHelper_31", "ebg-note-banks-ceb-dc"), "F_02");
        put(ResManager.loadKDString("贴现待签收", "CEBHelper_32", "ebg-note-banks-ceb-dc"), "F_08");
        put(ResManager.loadKDString("贴现准签收", "CEBHelper_11", "ebg-note-banks-ceb-dc"), "F_11");
        put(ResManager.loadKDString("质押已签收", "CEBHelper_12", "ebg-note-banks-ceb-dc"), "O_02");
        put(ResManager.loadKDString("质押待签收", "CEBHelper_13", "ebg-note-banks-ceb-dc"), "O_08");
        put(ResManager.loadKDString("质押准签收", "CEBHelper_14", "ebg-note-banks-ceb-dc"), "O_11");
        put(ResManager.loadKDString("质押已至票据到期日。", "CEBHelper_15", "ebg-note-banks-ceb-dc"), "O_21");
        put(ResManager.loadKDString("质押解除已签收。", "CEBHelper_16", "ebg-note-banks-ceb-dc"), "P_02");
        put(ResManager.loadKDString("质押解除待签收。", "CEBHelper_17", "ebg-note-banks-ceb-dc"), "P_08");
        put(ResManager.loadKDString("提示付款待签收", "CEBHelper_18", "ebg-note-banks-ceb-dc"), "R_08");
        put(ResManager.loadKDString("提示付款准签收", "CEBHelper_19", "ebg-note-banks-ceb-dc"), "R_11");
        put(ResManager.loadKDString("提示付款已签收", "CEBHelper_20", "ebg-note-banks-ceb-dc"), "R_16");
        // These three puts load the same resource, so they share one label key. Each HashMap put
        // replaces the earlier value, which means the label resolves only to R_24. The S_22 to
        // S_24 group below likewise ends on S_24.
        put(ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "R_22");
        put(ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "R_23");
        put(ResManager.loadKDString("提示付款已拒付", "CEBHelper_21", "ebg-note-banks-ceb-dc"), "R_24");
        put(ResManager.loadKDString("逾期提示付款已签收。", "CEBHelper_22", "ebg-note-banks-ceb-dc"), "S_02");
        put(ResManager.loadKDString("逾期提示付款待签收", "CEBHelper_23", "ebg-note-banks-ceb-dc"), "S_08");
        put(ResManager.loadKDString("逾期提示付款准签收", "CEBHelper_24", "ebg-note-banks-ceb-dc"), "S_11");
        put(ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "S_22");
        put(ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "S_23");
        put(ResManager.loadKDString("逾期提示付款已拒付", "CEBHelper_25", "ebg-note-banks-ceb-dc"), "S_24");
    }};
    /**
     * Maps a localized batch-state label to a label-and-code pair of the same shape as
     * CEBBILLSTATUS values, so callers can handle both alike. Distinct batch states can share a
     * result: the first and fifth entries map to the pair used for A_01, and the second and third
     * map to the pair used for B_08.
     */
    public static final Map<String, String[]> BATCHCODEMAP = new HashMap<String, String[]>() {{
        put(ResManager.loadKDString("未提交承兑", "CEBHelper_33", "ebg-note-banks-ceb-dc"), new String[]{ResManager.loadKDString("出票已登记", "CEBHelper_0", "ebg-note-banks-ceb-dc"), "010004"});
        put(ResManager.loadKDString("已提交承兑", "CEBHelper_34", "ebg-note-banks-ceb-dc"), new String[]{ResManager.loadKDString("提示承兑待签收", "CEBHelper_1", "ebg-note-banks-ceb-dc"), "020001"});
        put(ResManager.loadKDString("承兑受理", "CEBHelper_35", "ebg-note-banks-ceb-dc"), new String[]{ResManager.loadKDString("提示承兑待签收", "CEBHelper_1", "ebg-note-banks-ceb-dc"), "020001"});
        put(ResManager.loadKDString("承兑完成", "CEBHelper_36", "ebg-note-banks-ceb-dc"), new String[]{ResManager.loadKDString("提示承兑已签收", "CEBHelper_3", "ebg-note-banks-ceb-dc"), "020006"});
        put(ResManager.loadKDString("承兑撤销", "CEBHelper_37", "ebg-note-banks-ceb-dc"), new String[]{ResManager.loadKDString("出票已登记", "CEBHelper_0", "ebg-note-banks-ceb-dc"), "010004"});
        // In this entry the second element is an empty string rather than a code, so a caller
        // reading index 1 gets an empty value, not null. Its label is also the same text as its
        // key.
        put(ResManager.loadKDString("出票登记处理中", "CEBHelper_38", "ebg-note-banks-ceb-dc"), new String[]{ResManager.loadKDString("出票登记处理中", "CEBHelper_38", "ebg-note-banks-ceb-dc"), ""});
    }};
}
