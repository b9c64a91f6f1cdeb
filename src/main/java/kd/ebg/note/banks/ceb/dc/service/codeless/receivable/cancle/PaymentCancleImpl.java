/*
 * Sends the cancellation request that CodelessCancleReceivableImpl chooses when the first note's
 * operation code is "20". Each note's reserved1 is replaced with a millisecond timestamp before
 * the superclass packs the request. After the call, an error element in the reply marks every note
 * failed, and any other reply is parsed by the superclass. defaultQueryClass returns null.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable.cancle;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteReceivable.atomic.IQueryNoteReceivable;
import kd.ebg.note.business.noteReceivable.atomic.codeless.CodeLessAbstractNoteReceivableImpl;
import kd.ebg.note.business.noteReceivable.bank.BankNoteReceivableRequest;
import kd.ebg.note.business.noteReceivable.util.EBGNoteReceivableUtils;
import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NoteReceivableInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class PaymentCancleImpl extends CodeLessAbstractNoteReceivableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        // Returns null, so no follow-up query is named here; CodelessCancleReceivableImpl names
        // QueryReceivableImpl for this flow.
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "b2e016053";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // CEBHelper applies the settings for this business code, and then the superclass
        // configuration runs.
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    @Override
    public List<NoteReceivableInfo> parserUtil(BankNoteReceivableRequest request, String responStr) throws Exception {
        List<NoteReceivableInfo> infos = request.getNoteReceivableInfos();
        // The reply is parsed with the current request charset, and the error child is found in
        // the root element's namespace.
        final Element root = JDomUtils.string2Root(responStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element error = root.getChild("error", ns);

        if (error != null) {
            // When an error element exists, all notes become FAIL with the trimmed error text as
            // message. The request's list is returned at once and the superclass parser is
            // bypassed.
            EBGNoteReceivableUtils.setPaymentState(infos, PaymentState.FAIL, "", error.getTextTrim());
            return infos;
        }

        return super.parserUtil(request, responStr);
    }

    @Override
    public String packerUtil(BankNoteReceivableRequest request, String pageTag) {
        List<NoteReceivableInfo> noteReceivableInfos = request.getNoteReceivableInfos();
        for (NoteReceivableInfo info : noteReceivableInfos) {
            // reserved1 is overwritten with the current time as 17 digits: year(4), month, day,
            // hour, minute and second (2 each), then milliseconds(3). Each note gets its own now()
            // call, so two notes may differ by a millisecond.
            info.setReserved1(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        }
        // The superclass packs the request after the loop, once every note has its timestamp.
        return super.packerUtil(request, pageTag);
    }
}
