/*
 * Keeps one static Logger, defaulting to AndroidLogger, that setLogger replaces for every caller.
 */
package app.log;

final public class LoggerHolder {
    private static Logger logger = new AndroidLogger();

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        LoggerHolder.logger = logger;
    }
}
