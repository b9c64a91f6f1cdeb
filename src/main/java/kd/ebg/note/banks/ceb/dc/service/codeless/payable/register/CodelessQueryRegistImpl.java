/*
 * Queries the registration status of issued notes, paging through the bank's results and parsing
 * each reply by hand because isParserAuto returns false. Paging starts at tag "1", and each step
 * adds 20. isLastPage compares a tag with the reply's SUMNUM total. parse matches reply rows to
 * the request's notes by bank detail sequence id and copies the bill fields. It maps the issue
 * status code to a payment state. For every matched note that has a bill number, it immediately
 * runs a QueryPayableStatus request on that same note object.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable.register;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.banks.ceb.dc.service.codeless.payable.QueryPayableStatus;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractQueryNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CodelessQueryRegistImpl extends CodeLessAbstractQueryNotePayableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "b2e016015";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    // 页标记为记录偏移量，每页前进20条
    @Override
    public String getNextPageTag(String rspStr, String pageTag) {
        // The tag must be a decimal integer, or parseInt throws. Example: "1" becomes "21", then
        // "41".
        int i = Integer.parseInt(pageTag);
        i+=20;
        return i+"";
    }

    @Override
    public boolean isLastPage(String rspStr, String pageTag) {
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element transContent = root.getChild("TransContent", ns);
        // An error reply, or one without a record count, has no further page.
        if (transContent == null || transContent.getChild("SUMNUM", ns) == null) {
            return true;
        }
        String sumnum = transContent.getChildTextTrim("SUMNUM", ns);
        int sum = Integer.parseInt(sumnum);
        int i = Integer.parseInt(pageTag);
        // Paging continues while the tag is at most SUMNUM. With SUMNUM 35, tags 1 and 21 are not
        // last and tag 41 is. With SUMNUM 0, the first tag 1 already ends paging.
        if (i <= sum){
            return false;
        }
        return true;
    }

    @Override
    public boolean isNeedPage() {
        return true;
    }

    @Override
    public String getDateStr(){
        return "yyyy-MM-dd";
    }


    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getFirstPageTag() {
        return "1";
    }

    @Override
    public boolean isParserAuto() {
        return false;
    }

    @Override
    public List<NotePayableInfo> parse(BankNotePayableRequest bankNotePayableRequest, String res) {

        List<NotePayableInfo> infos = bankNotePayableRequest.getNotePayableInfoList();
        Element root = JDomUtils.string2Root(res, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element error = root.getChild("error", ns);
        // A failed query gives no outcome for the notes, so each is marked UNKNOWN with the error
        // text rather than FAIL.
        if (error != null){
            EBGNotePayableUtils.setPaymentState(infos, PaymentState.UNKNOWN,"", error.getTextTrim());
            return infos;
        }
        Element head = root.getChild("TransContent", ns);
        String returnCode = head.getChildTextTrim("ReturnCode", ns);
        String returnMsg = head.getChildTextTrim("ReturnMsg", ns);
        // Any return code other than 0000 leaves every note UNKNOWN with the bank's code and
        // message, and no rows are read.
        if (!"0000".equals(returnCode)) {
            EBGNotePayableUtils.setPaymentState(infos, PaymentState.UNKNOWN, returnCode, returnMsg);
        }
        else{
            Element body = head.getChild("BatchRespList", ns);
            List<Element> respData = body.getChildren("RespData", ns);
            // One QueryPayableStatus instance is created per parse call and reused for every
            // matched note.
            QueryPayableStatus impl = new QueryPayableStatus();
            // Every note is compared with every row. A note matching several rows ends with the
            // values of the last match, and a note with no row whose CONFER_NO equals its bank
            // detail sequence id is left unchanged. The sequence id must be non-null for equals to
            // be called.
            for (NotePayableInfo info : infos){
                for (Element data : respData){
                    String confer_no = data.getChildTextTrim("CONFER_NO", ns);
                    if (info.getBankDetailSeqId().equals(confer_no)){
                        String cd_pac_no = data.getChildTextTrim("CD_PAC_NO", ns);
                        info.setBillNo(cd_pac_no);
                        String cd_range_no = data.getChildTextTrim("CD_RANGE_NO", ns);
                        info.setSubRange(cd_range_no);
                        String bill_all_amt = data.getChildTextTrim("BILL_ALL_AMT", ns);
                        // An empty amount leaves the note's earlier amount in place. A non-numeric
                        // value makes BigDecimal throw NumberFormatException.
                        if (StringUtils.isNotEmpty(bill_all_amt)) {
                            info.setAmount(new BigDecimal(bill_all_amt));
                        }
                        String ifsep_flow = data.getChildTextTrim("IFSEP_FLOW", ns);
                        info.setGrdBag(ifsep_flow);
                        String bill_type = data.getChildTextTrim("BILL_TYPE", ns);
                        info.setDraftType(bill_type);

                        // OS01 maps to SUBMITED, OS02 to SUCCESS and OS03 to FAIL. Any other or
                        // missing code gives UNKNOWN, and the raw code is kept as the status code
                        // in every case.
                        String out_bill_status = data.getChildTextTrim("OUT_BILL_STATUS", ns);
                        if ("OS01".equals(out_bill_status)) { // 出票登记中
                            EBGNotePayableUtils.setPaymentState(info, PaymentState.SUBMITED, out_bill_status, ResManager.loadKDString("出票登记中", "CodelessQueryRegistImpl_0", "ebg-note-banks-ceb-dc", new Object[0]));
                        } else if ("OS02".equals(out_bill_status)) { // 出票已登记
                            EBGNotePayableUtils.setPaymentState(info, PaymentState.SUCCESS, out_bill_status, ResManager.loadKDString("出票已登记", "CodelessQueryRegistImpl_1", "ebg-note-banks-ceb-dc", new Object[0]));
                        } else if ("OS03".equals(out_bill_status)) { // 出票登记失败
                            EBGNotePayableUtils.setPaymentState(info, PaymentState.FAIL, out_bill_status, ResManager.loadKDString("出票登记失败", "CodelessQueryRegistImpl_2", "ebg-note-banks-ceb-dc", new Object[0]));
                        } else {
                            EBGNotePayableUtils.setPaymentState(info, PaymentState.UNKNOWN, out_bill_status, "UNKONWN");
                        }

                        if (StringUtils.isNotEmpty(info.getBillNo())) { // 票据号不为空
                            // The list holds the same info object, so fields the status query sets
                            // on it appear in the list returned below.
                            BankNotePayableRequest statusRequest = new BankNotePayableRequest();
                            statusRequest.setNotePayableInfoList(Lists.newArrayList(info));
                            impl.doBiz(statusRequest);
                        }

                    }
                }
            }
        }

        return infos;
    }
}
