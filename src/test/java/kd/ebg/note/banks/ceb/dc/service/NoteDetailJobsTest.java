/*
 * Sends detail requests for account ACC1 through HostRunner and checks the notes and endorsement
 * sides parsed from the bank's reply files. Those files are named by bank code, plus the page's
 * first record for paged queries. The held-notes and waiting-for-reply queries page by SUMNUM, and
 * the info query adds sides from b2e016081. The last test pins the refused requests.
 */
package kd.ebg.note.banks.ceb.dc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.note.common.entity.biz.notedetail.Detail;

import org.junit.Test;

/**
 * Jobs 14 to 17 of JOBS.md, then the rules they rest on.
 */
public class NoteDetailJobsTest extends BankCase {

    /**
     * Two side records for the info and sides queries, the first with a signDate.
     */
    private static final String SIDES = OK + "<SUMNUM>2</SUMNUM>" + record("endorser=甲", "endorsee=乙", "signDate=2026-12-01") + record("endorser=乙", "endorsee=丙");

    private static List<Detail> detail(String attributes, String body) throws Exception {
        return run("<request kind='detail' " + attributes + "><acnt accNo='ACC1'/><body isNewECDS='0' " + body + "/></request>");
    }

    /**
     * Each detail's noteNo, with its sides' endorsers.
     */
    private static String notes(List<Detail> details) {
        // A detail without sides prints its noteNo alone; each side appends " endorser>endorsee".
        return details.stream().map(d -> d.getNoteNo() + (d.getNoteSidesInfo() == null ? ""
                : d.getNoteSidesInfo().stream().map(side -> " " + side.getEndorser() + ">" + side.getEndorsee()).collect(Collectors.joining())))
                .collect(Collectors.joining(", "));
    }

    @Test
    public void listsHeldNotesOnOnePageUpToSumnum() throws Exception {
        // SUMNUM 20 fits one page, so only the _1 file is read.
        reply("b2e016058_1", OK + "<SUMNUM>20</SUMNUM>" + record("noteNo=H1", "subRange=1-10"));
        List<Detail> details = detail("query='hold'", "");
        assertEquals("H1", notes(details));
        assertEquals("1-10", details.get(0).getSubRange());
        // The acnt element's accNo reaches the bank's message as AccNo.
        assertTrue(printed().contains("<AccNo>ACC1</AccNo>"));
    }

    @Test
    public void readsNoteInfoWithItsSides() throws Exception {
        reply("b2e016080", OK + record("noteNo=I1"));
        reply("b2e016081", SIDES);
        // b2e016080 gives the note and b2e016081 its sides, joined into one detail.
        assertEquals("I1 甲>乙 乙>丙", notes(detail("query='info'", "noteNo='I1' subRange='1-5'")));
    }

    @Test
    public void readsEndorsedSides() throws Exception {
        reply("b2e016081", SIDES);
        List<Detail> details = detail("impl='kd.ebg.note.banks.ceb.dc.service.codeless.detail.CodelessBackInfo'", "noteNo='I1' subRange='1-5'");
        // Only sides are read here, so noteNo stays null.
        assertEquals("null 甲>乙 乙>丙", notes(details));
        assertEquals("2026-12-01", details.get(0).getNoteSidesInfo().get(0).getSignDate());
        assertTrue(printed().contains("<noteNo>I1</noteNo>") && printed().contains("<subRange>1-5</subRange>"));
    }

    @Test
    public void listsNotesWaitingForReplyByTranType() throws Exception {
        // SUMNUM 21 forces a second page, read from the _21 file, so a page holds 20 records.
        reply("b2e016060_1", OK + "<SUMNUM>21</SUMNUM>" + record("noteNo=A1"));
        reply("b2e016060_21", OK + "<SUMNUM>21</SUMNUM>" + record("noteNo=A2"));
        assertEquals("A1, A2", notes(detail("query='reply'", "tranType='02'")));
        // tranType 03, 10 and 20 each reach their own bank code, b2e016061 to b2e016063.
        String[][] codes = {{"03", "b2e016061"}, {"10", "b2e016062"}, {"20", "b2e016063"}};
        for (String[] code : codes) {
            reply(code[1], OK + "<SUMNUM>1</SUMNUM>" + record("noteNo=" + code[0]));
            assertEquals(code[0], notes(detail("query='reply'", "tranType='" + code[0] + "'")));
        }
    }

    @Test
    public void refusals() throws Exception {
        // tranType 99 maps to no query, isNewECDS 1 matches no preprocessor, and query pre names
        // no implementation class.
        assertEquals("UnSupported Type", assertThrows(EBServiceException.class, () -> detail("query='reply'", "tranType='99'")).getMessage());
        assertEquals("no preprocessor matches the request", assertThrows(EBServiceException.class,
                () -> run("<request kind='detail' query='hold'><body isNewECDS='1'/></request>")).getMessage());
        assertEquals("no implementation class for the request's type", assertThrows(EBServiceException.class,
                () -> detail("query='pre'", "")).getMessage());
    }
}
