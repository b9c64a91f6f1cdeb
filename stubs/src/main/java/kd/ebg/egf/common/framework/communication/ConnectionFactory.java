// Stand-in for the gateway platform's connection to the bank's front end: one HTTP POST a message.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kd.ebg.egf.common.exception.EBServiceException;

public class ConnectionFactory {

    private String host;
    private String port;
    private String charset;
    private String uri;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Posts the packed message to http://host:port + uri and returns the reply text.
     */
    public String send(String message) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + ":" + port + uri).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=" + charset);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message.getBytes(charset));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new EBServiceException("bank answered HTTP " + status + " for " + uri);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw new EBServiceException(e.getMessage(), e);
        }
    }
}
