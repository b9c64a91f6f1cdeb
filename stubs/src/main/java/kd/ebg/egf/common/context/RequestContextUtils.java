// Stand-in for the gateway platform's request context: reads the host's settings in ebg.properties.
package kd.ebg.egf.common.context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class RequestContextUtils {

    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = RequestContextUtils.class.getResourceAsStream("/ebg.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A system property of the same name overrides the value in ebg.properties.
     */
    public static String getBankParameterValue(String name) {
        return System.getProperty(name, SETTINGS.getProperty(name));
    }

    public static String getCharset() {
        return getBankParameterValue("charset");
    }
}
