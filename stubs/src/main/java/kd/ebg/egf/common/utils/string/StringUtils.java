// Stand-in for the gateway platform's string helper.
package kd.ebg.egf.common.utils.string;

public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
