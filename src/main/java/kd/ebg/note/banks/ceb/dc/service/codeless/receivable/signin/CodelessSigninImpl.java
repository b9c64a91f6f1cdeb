/*
 * Routes a receivable sign-in request to one of four codeless handlers in this package, chosen by
 * the operation code of the first note. doBiz builds a new handler for the matching code and
 * returns that handler's response unchanged. pack, parse and match here return null or false, and
 * doBiz calls none of them. An operation code outside the four handled values ends in a service
 * exception.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin;

import java.util.List;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.note.banks.ceb.dc.service.codeless.receivable.QueryReceivableImpl;
import kd.ebg.note.business.noteReceivable.atomic.AbstractNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;
import kd.ebg.note.common.model.NoteReceivableInfo;

public class CodelessSigninImpl extends AbstractNoteReceivableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        // QueryReceivableImpl is named as the query class for this dispatcher, though the handlers
        // it delegates to return null for theirs.
        return QueryReceivableImpl.class;
    }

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
    public boolean match(NoteReceivableInfo noteReceivableInfo) {
        return false;
    }

    @Override
    public String pack(BankNoteReceivableRequest request, String pageTag) {
        return null;
    }

    @Override
    public List<NoteReceivableInfo> parse(BankNoteReceivableRequest request, String response) {
        return null;
    }

    @Override
    public EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request) {
        // Only element 0 picks the route, so notes with other codes still go to the handler chosen
        // for the first. An empty array throws ArrayIndexOutOfBoundsException here.
        NoteReceivableInfo[] noteReceivableInfos = request.getNotePayableInfosAsArray();
        String operationCode = noteReceivableInfos[0].getOperationCode();

        // equals is called on the code itself, so a null code throws NullPointerException.
        // Example: a first note with "02" fails the "10" test and reaches AcceptSignImpl.
        if (operationCode.equals("10")) {
            //签收
            EndorseSignImpl endor = new EndorseSignImpl();
            // The handler is new for each call, so no handler state carries over between requests.
            return endor.doBiz(request);
        } else if (operationCode.equals("02")) {
            //承兑
            AcceptSignImpl accept = new AcceptSignImpl();
            return accept.doBiz(request);
        } else if (operationCode.equals("20")) {
            //支付
            PaymentSignImpl pay = new PaymentSignImpl();
            return pay.doBiz(request);
        } else if (operationCode.equals("03")) {
            //收款
            ReceiveSignImpl recev = new ReceiveSignImpl();
            return recev.doBiz(request);
        }

        // Codes other than "10", "02", "20" and "03", such as "01", reach this line without any
        // handler being created.
        throw EBExceiptionUtil.serviceException("Unsupported operationCode");
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

}
