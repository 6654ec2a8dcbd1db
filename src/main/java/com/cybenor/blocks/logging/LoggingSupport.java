/*
 * Contract for sinks that record tagged text lines and thrown exceptions.
 */
package com.cybenor.blocks.logging;

public interface LoggingSupport {

	public void logLine(String tag, String line);

	public void logThrowable(String tag, Throwable throwable);
}
