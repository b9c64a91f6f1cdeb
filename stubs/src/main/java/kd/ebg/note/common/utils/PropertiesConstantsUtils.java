// Stand-in for the gateway platform's constants: reads the host's settings.
package kd.ebg.note.common.utils;

import kd.ebg.egf.common.context.RequestContextUtils;

public class PropertiesConstantsUtils {

    public static String getValue(String name) {
        return RequestContextUtils.getBankParameterValue(name);
    }
}
