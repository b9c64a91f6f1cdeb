package kd.ebg.note.banks.ceb.dc.service.receivable.signin;

import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteReceivable.util.EBGNoteReceivableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * 解析签收结果查询b2e003073的应答
 */
public class QueryParser {

    /**
     * 已签收的状态
     */
    private static final String[] SUCCESS = {"B_02", "C_02", "E_02", "F_02", "O_02", "P_02", "R_16", "S_02"};

    /**
     * 已作废、已拒付的状态
     */
    private static final String[] FAIL = {"D_07", "R_22", "R_23", "R_24", "S_22", "S_23", "S_24"};

    /**
     * Updates the infos in place and returns them as a list. A ReturnCode other than 0000 leaves
     * each info UNKNOWN, because a failed query marks no operation failed. Otherwise the bank's
     * BillStatus text is looked up in CEBHelper.BILLSTATUS, and the key found decides the state.
     */
    public List<NoteReceivableInfo> parseQueryPay(NoteReceivableInfo[] infos, String data) {
        Element root = JDomUtils.string2Root(data, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element transContent = root.getChild("TransContent", ns);
        String returnCode = transContent.getChildTextTrim("ReturnCode", ns);
        String returnMsg = transContent.getChildTextTrim("ReturnMsg", ns);
        List<NoteReceivableInfo> list = Arrays.asList(infos);
        if (!"0000".equals(returnCode)) {
            EBGNoteReceivableUtils.setPaymentState(list, PaymentState.UNKNOWN, returnCode, returnMsg);
            return list;
        }
        String billStatus = transContent.getChild("RespData", ns).getChildTextTrim("BillStatus", ns);
        // An unlisted text gives a null key, which leaves the note SUBMITED.
        String key = CEBHelper.BILLSTATUS.get(billStatus);
        for (NoteReceivableInfo info : infos) {
            info.setReserved1(key);
            String[] status = CEBHelper.CEBNEWSTATUS.get(key);
            if (status != null) {
                info.setNoteStatus(status[1]);
                info.setCirStatus(status[2]);
            }
            EBGNoteReceivableUtils.setPaymentState(info, CEBHelper.getNoteState(SUCCESS, FAIL, key), key, billStatus);
        }
        return list;
    }
}
