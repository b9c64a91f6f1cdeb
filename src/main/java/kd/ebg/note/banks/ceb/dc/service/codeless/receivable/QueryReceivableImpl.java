/*
 * Queries the result of codeless receivable note operations and maps the XML reply onto the
 * request's notes. CodelessCancleReceivableImpl names this class as its follow-up query. An error
 * element marks every note UNKNOWN. Other replies go to the superclass parser.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable;

import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteReceivable.atomic.codeless.CodelessAbstractQueryNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.util.EBGNoteReceivableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class QueryReceivableImpl extends  CodelessAbstractQueryNoteReceivableImpl {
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
        return "b2e016104";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
    @Override
    public void configFactory(ConnectionFactory factory) {
        // CEBHelper sets up the factory for this query's business code before the superclass
        // configuration runs.
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    @Override
    public List<NoteReceivableInfo> parserUtil(BankNoteReceivableRequest request, String responStr) throws Exception {
        List<NoteReceivableInfo> infos = request.getNoteReceivableInfos();
        // The reply is parsed with the request context's charset, and the error child is searched
        // in the root's namespace.
        final Element root = JDomUtils.string2Root(responStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element error = root.getChild("error", ns);

        if (error != null) {
            // Unlike the cancel and revocation classes, which set FAIL on an error element, this
            // query sets UNKNOWN. The error text is the message, the code is empty, and the
            // superclass parser is skipped.
            EBGNoteReceivableUtils.setPaymentState(infos, PaymentState.UNKNOWN, "", error.getTextTrim());
            return infos;
        }

        return super.parserUtil(request, responStr);
    }
}
