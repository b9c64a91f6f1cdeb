/*
 * Queries endorsement information for one note under bank code b2e016081, paging by a start index.
 * getFirstPageTag, getNextPageTag and isLastPage walk that index from 1 in steps of 20 against the
 * SUMNUM total in each response. packerAuto builds the request from the note number and sub-range
 * plus the account number and date pattern. parserAuto wraps the parsed side records in a single
 * Detail.
 */
package kd.ebg.note.banks.ceb.dc.service.codeless.detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.note.banks.ceb.dc.service.CEBHelper;
import kd.ebg.note.business.PackerUtil.PackerUtil;
import kd.ebg.note.business.ParserUtil.ParseNoteUtil;
import kd.ebg.note.business.noteDetail.atomic.codeless.CodeLessAbstractNoteDetailImpl;
import kd.ebg.note.business.noteDetail.bank.BankNoteDetailRequest;
import kd.ebg.note.common.entity.biz.notedetail.Detail;
import kd.ebg.note.common.entity.biz.notedetail.NoteSidesInfo;

import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * 已背书信息查询
 *
 */
public class CodelessBackInfo extends CodeLessAbstractNoteDetailImpl {
    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "b2e016081";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    /**
     * 翻页时生成下页的起始序号，每页20条。
     */
    @Override
    public String getNextPageTag(String rspStr, String pageTag) {
        // The tag must be a decimal integer, or parseInt throws NumberFormatException; for
        // example, tag "21" yields "41".
        int i = Integer.parseInt(pageTag);
        i = i + 20;
        return i + "";
    }

    /**
     * 首页起始序号
     */
    @Override
    public String getFirstPageTag() {
        return "1";
    }

    /**
     * 当前起始序号不超过银行返回的总条数SUMNUM时，还有数据未取完。
     */
    @Override
    public boolean isLastPage(String rspStr, String pageTag) {
        Element root = JDomUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        Namespace ns = root.getNamespace();
        // A response without TransContent leaves transContent null, so the next line throws
        // NullPointerException. A missing SUMNUM yields null text, which parseInt rejects with
        // NumberFormatException.
        Element transContent = root.getChild("TransContent", ns);
        // 所有数据条数
        String sumnum = transContent.getChildTextTrim("SUMNUM", ns);
        int sum = Integer.parseInt(sumnum);
        int i = Integer.parseInt(pageTag);
        // With SUMNUM 45, tags 1, 21 and 41 fall within the total and report more data, while 61
        // exceeds it and ends paging. A SUMNUM of 0 makes even the first tag, 1, the last page.
        if (i <= sum) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 连接工厂配置
     */
    @Override
    public void configFactory(ConnectionFactory factory) {
        // CEBHelper configures the factory with this class's biz code before the base class
        // applies its own settings.
        CEBHelper.configFactory(factory, getBizCode());
        super.configFactory(factory);
    }

    @Override
    public boolean isNeedPage() {
        return true;
    }

    /**
     * 光大要求日期格式为yyyy-MM-dd，重写getDateStr提供银行自己的日期格式。
     */
    @Override
    public String getDateStr() {
        return "yyyy-MM-dd";
    }

    /**
     * 外送b2e016081查询已背书信息，只需传票号和子票区间
     */
    @Override
    public String packerAuto(BankNoteDetailRequest request, String pageTag, String structId) {
        String accno = request.getAcnt().getAccNo();
        String dateStr = getDateStr();
        Map<String, String> map = getStructMapPacker();
        Detail detail = new Detail();
        detail.setNoteNo(request.getBody().getNoteNo());
        detail.setSubRange(request.getBody().getSubRange());
        return PackerUtil.packerInfo(detail, map, structId, dateStr, accno);
    }

    /**
     * 解析银行返回的已背书信息，放入单条明细返回
     */
    @Override
    public List<Detail> parserAuto(BankNoteDetailRequest request, String structId, String responStr) throws Exception {
        List<NoteSidesInfo> noteSidesInfos = ParseNoteUtil.parseSide(new Detail(), responStr);
        Detail info = new Detail();
        info.setNoteSidesInfo(noteSidesInfos);
        List<Detail> res = new ArrayList<>(1);
        res.add(info);
        return res;
    }
}
