/*
 * Singleton java.util.logging handler that passes each record straight to PlatformLogger. It sends
 * the logger name, a level from LogLevelMapper, the message and any throwable. Nothing is
 * buffered, so close and flush do nothing.
 */
package app.tls;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import l9.t_2;

public final class LogRecordHandler extends Handler {
    public static final LogRecordHandler INSTANCE = new LogRecordHandler();

    private LogRecordHandler() {
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord logRecord) {
        t_2.e(logRecord, "record");
        PlatformLogger platformLogger = PlatformLogger.INSTANCE;
        String loggerName = logRecord.getLoggerName();
        t_2.d(loggerName, "getLoggerName(...)");
        int levelOf = LogLevelMapper.levelOf(logRecord);
        // getMessage returns the raw message, so record parameters are not substituted into it.
        String message = logRecord.getMessage();
        t_2.d(message, "getMessage(...)");
        platformLogger.log(loggerName, levelOf, message, logRecord.getThrown());
    }
}
