// Stand-in for the gateway platform's payable status query.
package kd.ebg.note.business.notePayable.atomic;

import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.business.notePayable.bank.EBBankNotePayableResponse;

public interface IQueryNotePayable {

    EBBankNotePayableResponse doBiz(BankNotePayableRequest request);
}
