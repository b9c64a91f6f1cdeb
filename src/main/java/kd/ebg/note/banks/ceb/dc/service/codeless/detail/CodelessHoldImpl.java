/*
 * Queries held notes under bank code b2e016058, using the same paging scheme as the endorsement
 * query: start index 1, step 20, and stop once the index passes the SUMNUM total in the response.
 * configFactory hands the biz code to CEBHelper before the base configuration runs, and getDateStr
 * sets the yyyy-MM-dd pattern.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.detail;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.noteDetail.atomic.codeless.CodeLessAbstractNoteDetailImpl;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class CodelessHoldImpl extends CodeLessAbstractNoteDetailImpl {
    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() { return "b2e016058"; }

    @Override
    public String getBizDesc() { return ResManager.loadKDString("持有票据查询", "CodelessHoldImpl_0", "ebg-note-banks-ceb-dc", new Object[0]); }

    @Override
    public String getNextPageTag(String rspStr, String pageTag) {
        // Each step adds 20 to the parsed start index, so "1" becomes "21". A non-numeric tag
        // throws NumberFormatException.
        int i = Integer.parseInt(pageTag);
        i = i + 20;
        return i + "";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public boolean isLastPage(String rspStr, String pageTag) {
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        Element transContent = root.getChild("TransContent", ns);
        // 所有数据条数
        String sumnum = transContent.getChildTextTrim("SUMNUM", ns);
        int sum = Integer.parseInt(sumnum);
        int i = Integer.parseInt(pageTag);
        // With SUMNUM 20, the first tag 1 continues and tag 21 stops. With SUMNUM 0, the first
        // page is already the last.
        if (i <= sum) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getFirstPageTag() {
        return "1";
    }

    /**
     * 持有票据查询可能存在多页
     */
    @Override
    public boolean isNeedPage() {
        return true;
    }

    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

}
