/*
 * Configures the electronic-note detail query. The main request goes under bank code b2e016080,
 * while getStructIdSide names b2e016081, the code CodelessBackInfo uses for endorsement
 * information. configFactory passes the main code to CEBHelper before the base class runs, and
 * getDateStr supplies yyyy-MM-dd.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.detail;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteDetail.atomic.codeless.CodeLessAbstractNoteDetailImpl;

/**
 * 统一电票 票据详情信息查询
 *
 */
public class CodelessInfoImpl extends CodeLessAbstractNoteDetailImpl {
    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() {
        return "b2e016080";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String getStructIdSide() {
        return "b2e016081";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    /**
     * 光大要求日期格式为yyyy-MM-dd，重写getDateStr提供银行自己的日期格式。
     */
    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }
}
