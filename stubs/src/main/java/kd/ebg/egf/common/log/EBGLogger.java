// Stand-in for the gateway platform's logger: one line on standard error a message.
package kd.ebg.egf.common.log;

public class EBGLogger {

    private final String name;

    private EBGLogger(String name) {
        this.name = name;
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(EBGLogger.class.getSimpleName());
    }

    public EBGLogger getLogger(Class<?> type) {
        return new EBGLogger(type.getSimpleName());
    }

    public void info(String message) {
        System.err.println("INFO " + name + ": " + message);
    }
}
