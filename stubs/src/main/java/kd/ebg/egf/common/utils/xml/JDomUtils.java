// Stand-in for the gateway platform's XML helper: parses with JDOM.
package kd.ebg.egf.common.utils.xml;

import java.io.IOException;
import java.io.StringReader;

import kd.ebg.egf.common.exception.EBServiceException;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class JDomUtils {

    /**
     * The text is already decoded with the charset, so the charset is not needed to read it.
     */
    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (JDOMException | IOException e) {
            throw new EBServiceException(e.getMessage(), e);
        }
    }
}
