/*
 * Dispatches a batch electronic-note query to a type-specific implementation, chosen by the
 * transaction type in the request body. It creates a fresh instance for each call and returns that
 * instance's response unchanged. This class's own biz code, developer and description are null.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.detail;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.type.AcceptNoteDetailImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.type.EndorseNoteDetailImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.type.PaymentNoteDetailImpl;
import kd.ebg.note.banks.ceb.dc.service.codeless.detail.type.ReceiveNoteDetailImpl;
import kd.ebg.note.business.noteDetail.atomic.codeless.CodeLessAbstractNoteDetailImpl;
import kd.ebg.note.business.noteDetail.bank.BankNoteDetailRequest;
import kd.ebg.note.business.noteDetail.bank.EBBankDetailResponse;

/**
 * 统一电票批量查询，按交易类型分发到对应查询实现
 *
 */
public class CodelessDetailImpl extends CodeLessAbstractNoteDetailImpl {
    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public EBBankDetailResponse doBiz(BankNoteDetailRequest request) {
        String tranType = request.getBody().getTranType();
        // Codes map as follows: "02" is acceptance, "03" receipt, "10" endorsement and "20"
        // payment. Because each comparison starts from the literal, a null type causes no
        // NullPointerException and falls through to the exception branch.
        if ("02".equals(tranType)) {
            AcceptNoteDetailImpl acceptImpl = new AcceptNoteDetailImpl();
            return acceptImpl.doBiz(request);
        }
        else if ("03".equals(tranType)) {
            ReceiveNoteDetailImpl receiveImpl = new ReceiveNoteDetailImpl();
            return receiveImpl.doBiz(request);
        }
        else if ("10".equals(tranType)) {
            EndorseNoteDetailImpl endorseImpl = new EndorseNoteDetailImpl();
            return endorseImpl.doBiz(request);
        }
        else if ("20".equals(tranType)) {
            PaymentNoteDetailImpl paymentImpl = new PaymentNoteDetailImpl();
            return paymentImpl.doBiz( request);
        }
        else {
            // Any other code, for example "01", ends the call with a service exception instead of
            // a response.
            throw EBExceiptionUtil.serviceException("UnSupported Type");
        }
    }

}
