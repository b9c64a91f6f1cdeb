/*
 * Queries receivable notes, refreshes each note's bill state, and then settles its payment state.
 * The superclass first parses the bank reply into notes. Each note that has a bill number is then
 * sent on its own through QueryReceivableStatus, which fills in reserved1, the note status and the
 * circulation status. Finally, rules keyed on rspserialno, subBizType, reserved1 and the
 * circulation status pick SUCCESS, SUBMITED or UNKNOWN.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteReceivable.atomic.codeless.CodelessAbstractQueryNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.util.EBGNoteReceivableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NoteReceivableInfo;

// 批量查询票据当前状态，可查询单笔也可查询多笔
public class QueryReceiveImpl extends CodelessAbstractQueryNoteReceivableImpl {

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
        return "b2e016085";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public List<NoteReceivableInfo> parserUtil(BankNoteReceivableRequest request, String responStr) throws Exception {
        // The superclass parses the reply into notes first, so rspserialno and subBizType are set
        // before the rules below read them.
        List<NoteReceivableInfo> infos = super.parserUtil(request, responStr);
        // One status query object is reused for every note in the loop.
        QueryReceivableStatus impl = new QueryReceivableStatus();

        for (NoteReceivableInfo info : infos) {
            // Notes without a bill number skip the status query, so their reserved1 and statuses
            // stay as the superclass parser left them.
            if (StringUtils.isNotEmpty(info.getBillNo())) {
                BankNoteReceivableRequest bankRequest = new BankNoteReceivableRequest();
                bankRequest.setNoteReceivableInfos(Lists.newArrayList(info));
                // The request holds only this note, and the status parser writes only to the first
                // note. The bill state and the derived statuses therefore land on this same info.
                impl.doBiz(bankRequest);
            }
            // status 13 is left unchanged
            if(info.getStatus() == 13){
            }else{
                // Only rspserialno "SES01" goes on to the bill-state rules. Any other value falls
                // to the UNKNOWN branch at the end.
                if("SES01".equals(info.getRspserialno())) {
                    // The endorse and discount rules need both the subBizType and the exact
                    // reserved1 value. For example, a note_endorse note whose reserved1 is not
                    // "E_02" skips this branch and reaches the final else as SUBMITED.
                    if("E_02".equals(info.getReserved1()) && "note_endorse".equals(info.getSubBizType()))
                    {
                        EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUCCESS, "E_02", "");
                    } else if("F_02".equals(info.getReserved1()) && "note_discount".equals(info.getSubBizType()))
                    {
                        EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUCCESS, "F_02", "");
                    }
                    else if("note_cancle".equals(info.getSubBizType()))
                    {
                        // For note_cancle, circulation status TF0302 gives SUBMITED and TF0301
                        // gives SUCCESS. Any other circulation status leaves the payment state as
                        // the superclass set it.
                        if("TF0302".equals(info.getCirStatus()))
                        {
                            EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUBMITED, info.getReserved1(), "");
                        } else if("TF0301".equals(info.getCirStatus()))
                        {
                            EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUCCESS,info.getReserved1(), "");
                        }
                    }
                    else if("present_payment".equals(info.getSubBizType()) && "R_16".equals(info.getReserved1()))
                    {
                        EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUCCESS, info.getReserved1(), "");
                    } else if(("note_signin").equals(info.getSubBizType()))
                    {
                        if("TF0302".equals(info.getCirStatus()))
                        {
                            EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUBMITED, info.getReserved1(), "");
                        } else {
                            EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUCCESS, info.getReserved1(), "");
                        }
                    } else {
                        // Any other SES01 combination is treated as still submitted, with
                        // reserved1 as the code.
                        EBGNoteReceivableUtils.setPaymentState(info, PaymentState.SUBMITED, info.getReserved1(), "");
                    }
                } else {
                    // The rspserialno itself becomes the code, so the unexpected value stays
                    // visible on the note.
                    EBGNoteReceivableUtils.setPaymentState(info, PaymentState.UNKNOWN, info.getRspserialno(), "");
                }
            }
        }
        return infos;
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }
}
