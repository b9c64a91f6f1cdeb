/*
 * Turns the bank's batch query reply for payable notes into final payment states. The inherited
 * parser builds the info list. For each entry that carries a bill number, QueryPayableStatus runs
 * on a one-entry request holding that same object, and it writes the bank's bill state into
 * reserved1. The loop then reads reserved1 together with rspserialno, subBizType and operationCode
 * to pick SUCCESS, SUBMITED or UNKNOWN, so the status query must finish before these checks run.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.payable;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.notePayable.atomic.codeless.CodeLessAbstractQueryNotePayableImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.util.EBGNotePayableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

public class QueryPayableImpl extends CodeLessAbstractQueryNotePayableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "b2e016085_P";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // The factory is configured with the code without the suffix that getBizCode returns, and
        // only then does the inherited setup run.
        CEBHelper.configFactory(factory, "b2e016085");
        super.configFactory(factory);
    }


    @Override
    public List<NotePayableInfo> parserUtil(BankNotePayableRequest request, String responStr) {
        List<NotePayableInfo> infos = super.parserUtil(request, responStr);

        // One status querier serves every entry in the loop, and each call gets its own one-entry
        // request.
        QueryPayableStatus impl = new QueryPayableStatus();

        for (NotePayableInfo info : infos) {
            //有票号时查询该票据的最新状态
            if (StringUtils.isNotEmpty(info.getBillNo())) {
                BankNotePayableRequest statusRequest = new BankNotePayableRequest();
                statusRequest.setNotePayableInfoList(
                        Lists.newArrayList(info));
                // The request list holds the same info object, so the bill state written by this
                // query is visible to the checks below.
                impl.doBiz(statusRequest);
            }
            //状态为13的不再处理
            if (info.getStatus() == 13) {
                continue;
            }
            // Example: rspserialno SES01, subBizType remit_accept and reserved1 B_02 give SUCCESS
            // with code B_02. SES01 with a subBizType that matches none of the branches gives
            // SUBMITED with reserved1 as the code.
            if ("SES01".equals(info.getRspserialno())) {
                if ("B_02".equals(info.getReserved1()) && "remit_accept".equals(info.getSubBizType())) {
                    //提示承兑：票据状态为B_02时视为成功
                    EBGNotePayableUtils.setPaymentState(info, PaymentState.SUCCESS, "B_02", "");
                    continue;
                } else if ("C_02".equals(info.getReserved1()) && "remit_receive".equals(info.getSubBizType())) {
                    //提示收票：票据状态为C_02时视为成功
                    EBGNotePayableUtils.setPaymentState(info, PaymentState.SUCCESS, "C_02", "");
                    continue;
                } else if ("remit_cancle".equals(info.getSubBizType())) {
                    if (info.getOperationCode().equals("02") && "A_01".equals(info.getReserved1())) {
                        //撤销（操作码02）：票据状态为A_01时视为成功
                        EBGNotePayableUtils.setPaymentState(info, PaymentState.SUCCESS, "A_01", "");
                        continue;
                    }
                    if (info.getOperationCode().equals("03") && "B_02".equals(info.getReserved1())) {
                        //撤销（操作码03）：票据状态为B_02时视为成功
                        EBGNotePayableUtils.setPaymentState(info, PaymentState.SUCCESS, "B_02", "");

                    }
                    // A cancel entry that matches neither rule, such as operation code 03 with
                    // reserved1 A_01, gets no new payment state here.
                    continue;
                }

                //其余情况设置为已提交
                EBGNotePayableUtils.setPaymentState(info, PaymentState.SUBMITED, info.getReserved1(), "");
            } else {
                //状态未知
                EBGNotePayableUtils.setPaymentState(info, PaymentState.UNKNOWN, info.getRspserialno(), "");
            }

        }
        return infos;
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }


}
