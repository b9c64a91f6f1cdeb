/*
 * Queries the bank about receivable notes: pack builds the request body from the request's note
 * array, and parse writes the bank's reply back into those same note objects. configFactory
 * prepares the connection with this class's business code before the base setup.
 */
package kd.ebg.note.banks.ceb.dc.service.receivable.signin;

import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteReceivable.atomic.AbstractQueryNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.common.model.NoteReceivableInfo;

public class QuerySignInfo extends AbstractQueryNoteReceivableImpl {
    private final EBGLogger logger = EBGLogger.getInstance().getLogger(QuerySignInfo.class);

    /**
     * pageTag is not used, so the body depends only on the note array.
     */
    public String pack(BankNoteReceivableRequest bankNoteReceivableRequest, String pageTag) {
        return new QueryPacker().packQueryPay(bankNoteReceivableRequest.getNotePayableInfosAsArray());
    }

    /**
     * The returned list is a fixed-size view over the request's own array, so adding or removing
     * elements throws UnsupportedOperationException.
     */
    public List<NoteReceivableInfo> parse(BankNoteReceivableRequest bankNoteReceivableRequest, String data) {
        logger.info("开始解析数据");
        NoteReceivableInfo[] receivableInfosAsArray = bankNoteReceivableRequest.getNotePayableInfosAsArray();

        new QueryParser().parseQueryPay(receivableInfosAsArray, data);
        return Arrays.asList(receivableInfosAsArray);
    }

    public int getBatchSize() {
        return 1;
    }

    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "b2e003073";
    }

    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(NoteReceivableInfo noteReceivableInfo) {
        return false;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // The business code is applied to the factory before the superclass configuration runs.
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

}
