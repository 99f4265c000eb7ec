/*
 * Every logger gets its tag from the simple name of the class passed in. Each one-argument level
 * call forwards to the two-argument form with a null throwable, so subclasses implement those four
 * methods, and isEnabled stays true.
 */
package net.solmedex.sdk.util.logging;

import net.solmedex.Logger;

/**
 * Base of the loggers LoggerFactory creates by reflection through a (Class) constructor.
 */
public abstract class AbstractLogger implements Logger {
    protected final String tag;

    protected AbstractLogger(Class<?> clazz) {
        this.tag = clazz.getSimpleName();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void error(String msg) {
        error(msg, null);
    }

    @Override
    public void warn(String msg) {
        warn(msg, null);
    }

    @Override
    public void info(String msg) {
        info(msg, null);
    }

    @Override
    public void debug(String msg) {
        debug(msg, null);
    }
}
