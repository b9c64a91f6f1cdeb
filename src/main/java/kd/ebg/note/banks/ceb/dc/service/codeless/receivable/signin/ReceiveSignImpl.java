/*
 * Handles receipt sign-in for receivable notes through the codeless base class under one fixed
 * business code. CodelessSigninImpl creates a new instance and calls doBiz when the first note's
 * operation code is "03". configFactory applies the bank helper's connection setup for this code
 * before the base setup. packerUtil stamps each note's reserved1 with a millisecond timestamp,
 * then delegates. parserUtil marks all notes failed when the response root has an error element;
 * otherwise the base class parses the response.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.receivable.signin;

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

/**
 * 收款签收
 *
 */
public class ReceiveSignImpl extends CodeLessAbstractNoteReceivableImpl {
    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryNoteReceivable> defaultQueryClass() {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // This code is also passed to the bank helper in configFactory, so request type and
        // connection setup stay linked.
        return "b2e016027";
    }

    @Override
    public void configFactory(ConnectionFactory connectionFactory) {
        // The helper's setup runs first, then the base class configures the factory.
        CEBHelper.configFactory(connectionFactory, getBizCode());
        super.configFactory(connectionFactory);
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    /**
     * 响应结果解析封装
     *
     * @param noteReceiveableRequest
     * @param responStr              响应报文内容
     * @return
     * @throws Exception
     */
    @Override
    public List<NoteReceivableInfo> parserUtil(BankNoteReceivableRequest noteReceiveableRequest, String responStr) throws Exception {
        // The request's list is updated and returned, so failures show up on the caller's notes.
        List<NoteReceivableInfo> infos = noteReceiveableRequest.getNoteReceivableInfos();
        // 银企报文解析
        Element root = JDomUtils.string2Root(responStr, RequestContextUtils.getCharset());
        Namespace nsp = root.getNamespace();
        Element eleError = root.getChild("error", nsp);
        if (eleError != null) {
            // Every note becomes FAIL with an empty string and the trimmed error text, and the
            // method returns without base parsing.
            EBGNoteReceivableUtils.setPaymentState(infos, PaymentState.FAIL, "", eleError.getTextTrim());
            return infos;
        }
        // An error-free response is parsed by the base class from the raw string.
        return super.parserUtil(noteReceiveableRequest, responStr);
    }

    /**
     * @param noteReceiveableRequest
     * @param pageTag
     * @return java.lang.String
     */
    @Override
    public String packerUtil(BankNoteReceivableRequest noteReceiveableRequest, String pageTag) {
        List<NoteReceivableInfo> noteReceivableInfos = noteReceiveableRequest.getNoteReceivableInfos();
        for (NoteReceivableInfo info : noteReceivableInfos) {
            // reserved1 gets a 17-digit yyyyMMddHHmmssSSS value read per note, so notes in the
            // same millisecond share it.
            info.setReserved1(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        }
        // Stamping must finish before the base class builds the message.
        return super.packerUtil(noteReceiveableRequest, pageTag);
    }

}
