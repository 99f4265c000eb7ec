/*
 * Writes every level as one standard-error line made of the level letter, the tag and the message.
 * When a throwable is given, its stack trace follows.
 */
package net.solmedex.sdk.util.logging;

/**
 * Logs to standard error where android.util.Log is not usable.
 */
public class FallbackLogger extends AbstractLogger {
    public FallbackLogger(Class<?> clazz) {
        super(clazz);
    }

    private void print(String level, String msg, Throwable t) {
        // For example, error("boom") from a logger created for class Foo prints "E/Foo: boom".
        System.err.println(level + "/" + tag + ": " + msg);
        // The one-argument forms in AbstractLogger pass null, so they print the line alone.
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void error(String msg, Throwable e) {
        print("E", msg, e);
    }

    @Override
    public void warn(String msg, Throwable t) {
        print("W", msg, t);
    }

    @Override
    public void info(String msg, Throwable t) {
        print("I", msg, t);
    }

    @Override
    public void debug(String msg, Throwable t) {
        print("D", msg, t);
    }
}
