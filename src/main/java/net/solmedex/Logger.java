/*
 * Logging contract with error, warn, info and debug levels, each optionally taking a throwable.
 */
package net.solmedex;

public interface Logger {
	void error(String msg);
	void error(String msg, Throwable e);
	boolean isEnabled();
	void warn(String msg);
	void warn(String msg, Throwable t);
	void info(String msg);
	void info(String msg, Throwable t);
	void debug(String msg);
	void debug(String msg, Throwable t);
}
