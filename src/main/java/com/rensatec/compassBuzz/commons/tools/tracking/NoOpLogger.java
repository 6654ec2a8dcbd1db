/*
 * Implements LoggingSupport with empty methods, so every log line and throwable is discarded.
 */
package com.rensatec.compassBuzz.commons.tools.tracking;

import com.cybenor.blocks.logging.LoggingSupport;

public class NoOpLogger implements LoggingSupport {
    @Override
    public void logLine(String message, String tag) {}

    @Override
    public void logThrowable(String message, Throwable throwable) {}
}
