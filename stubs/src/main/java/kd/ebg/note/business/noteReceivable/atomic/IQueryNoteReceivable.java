// Stand-in for the gateway platform's receivable status query.
package kd.ebg.note.business.noteReceivable.atomic;

import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.bank.EBBankNoteReceivableResponse;

public interface IQueryNoteReceivable {

    EBBankNoteReceivableResponse doBiz(BankNoteReceivableRequest request);
}
