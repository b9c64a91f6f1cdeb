package kd.ebg.note.banks.ceb.dc.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.jdom2.input.SAXBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.BankStandIn;
import standin.HostRunner;
import standin.Props;

/**
 * Runs requests through the start, standin.HostRunner, against the bank stand-in serving a folder
 * of replies that each test writes.
 */
public abstract class BankCase {

    static final String OK = "<ReturnCode>0000</ReturnCode><ReturnMsg>成功</ReturnMsg>";

    @Rule
    public TemporaryFolder replies = new TemporaryFolder();

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private BankStandIn bank;

    @Before
    public void startBank() throws IOException {
        bank = new BankStandIn(replies.getRoot().toPath(), "localhost", 0);
        System.setProperty("bank.port", String.valueOf(bank.start()));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    @After
    public void stopBank() {
        System.setOut(console);
        bank.stop();
    }

    /**
     * The bank's reply file: content is what goes inside TransContent.
     */
    void reply(String file, String content) throws IOException {
        Files.writeString(replies.getRoot().toPath().resolve(file + ".xml"),
                "<Transaction><TransContent>" + content + "</TransContent></Transaction>");
    }

    void refuse(String file, String text) throws IOException {
        Files.writeString(replies.getRoot().toPath().resolve(file + ".xml"), "<Transaction><error>" + text + "</error></Transaction>");
    }

    /**
     * One RespData record of name=value fields.
     */
    static String record(String... fields) {
        StringBuilder sb = new StringBuilder("<RespData>");
        for (String field : fields) {
            String[] nameValue = field.split("=", 2);
            sb.append('<').append(nameValue[0]).append('>').append(nameValue[1]).append("</").append(nameValue[0]).append('>');
        }
        return sb.append("</RespData>").toString();
    }

    /**
     * What the start and the bank printed, the messages the bank received among it.
     */
    String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * A payable or receivable request: each info's attributes, isNewECDS 0 unless given.
     */
    static <T> List<T> notes(String kind, Class<?> impl, String... infos) throws Exception {
        StringBuilder request = new StringBuilder("<request kind='" + kind + "'");
        request.append(impl == null ? ">" : " impl='" + impl.getName() + "'>");
        for (String info : infos) {
            request.append("<info ").append(info.contains("isNewECDS") ? "" : "isNewECDS='0' ").append(info).append("/>");
        }
        return run(request.append("</request>").toString());
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> run(String request) throws Exception {
        return (List<T>) HostRunner.run(new SAXBuilder().build(new StringReader(request)).getRootElement());
    }

    /**
     * "state code", and with noteStatus and cirStatus when set.
     */
    static String state(Object info) {
        Map<String, Object> values = Props.read(info);
        String state = values.get("paymentState") + " " + values.get("stateCode");
        return values.containsKey("noteStatus") ? state + " " + values.get("noteStatus") + " " + values.get("cirStatus") : state;
    }
}
