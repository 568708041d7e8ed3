/*
 * Supplies an SLF4J logger factory together with a string naming that factory's class.
 */
package logging;

import org.slf4j.ILoggerFactory;

public interface LoggerFactoryProvider {
    ILoggerFactory getLoggerFactory();

    String getLoggerFactoryClassStr();
}
