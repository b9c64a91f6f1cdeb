// Stand-in for CEB's front-end server: answers each POST /ent/{transCode}.do with a reply file from a folder.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import kd.ebg.egf.common.context.RequestContextUtils;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

public class BankStandIn {

    private final Path folder;
    private final HttpServer server;

    /**
     * Port 0 takes any free port.
     */
    public BankStandIn(Path folder, String host, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/ent/", this::answer);
    }

    /**
     * Starts serving and answers the port it listens on.
     */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers {transCode}_{key}.xml when it exists, else {transCode}.xml, else 404.
     */
    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String body = new String(exchange.getRequestBody().readAllBytes(), RequestContextUtils.getCharset());
        System.out.println("bank <- " + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        System.out.println(body);
        String transCode = uri.getPath().substring("/ent/".length()).replaceFirst("\\.do$", "");
        Path reply = folder.resolve(transCode + "_" + key(body) + ".xml");
        if (!Files.isRegularFile(reply)) {
            reply = folder.resolve(transCode + ".xml");
        }
        if (Files.isRegularFile(reply)) {
            byte[] answer = Files.readAllBytes(reply);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /**
     * The request's PageTag text, or else the text of its first element named billNo in any case.
     */
    private static String key(String body) throws IOException {
        String billNo = null;
        try {
            for (Element element : new SAXBuilder().build(new StringReader(body)).getDescendants(Filters.element())) {
                if (element.getName().equals("PageTag")) {
                    return element.getTextTrim();
                }
                if (billNo == null && element.getName().equalsIgnoreCase("billNo")) {
                    billNo = element.getTextTrim();
                }
            }
        } catch (JDOMException e) {
            throw new IOException(e);
        }
        return billNo;
    }
}
