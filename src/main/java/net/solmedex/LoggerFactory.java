/*
 * Picks a logger implementation once, when the class loads, and then builds a new instance of it
 * for each requesting class. AndroidLogger is used when Android's Log can be called; otherwise
 * FallbackLogger is used.
 */
package net.solmedex;

import java.lang.reflect.Constructor;

import net.solmedex.sdk.util.logging.AbstractLogger;
import net.solmedex.sdk.util.logging.AndroidLogger;
import net.solmedex.sdk.util.logging.FallbackLogger;

public class LoggerFactory {
	private static Class<? extends AbstractLogger> loggerClass;

	static {
		try {
			Class clazz = Class.forName("android.util.Log");
			// Invoking isLoggable, not just loading the class, proves the method can really run;
			// any failure selects the fallback.
			clazz.getMethod("isLoggable", String.class, int.class).invoke(null, "test", 1);

			// android.util.Log is usable, so log through Android
			loggerClass = AndroidLogger.class;
		} catch (Exception e) {
			loggerClass = FallbackLogger.class;
		}
	}

	public static Logger createLogger(@SuppressWarnings("rawtypes") Class loggerClazz) {
		try {
			// The chosen class must declare a constructor taking a Class, or creation fails with a
			// RuntimeException.
			Constructor<? extends AbstractLogger> loggerConstructor = loggerClass.getDeclaredConstructor(Class.class);
			return loggerConstructor.newInstance(loggerClazz);
		} catch (Exception e) {
			throw new RuntimeException("failed to initialize logger", e);
		}
	}
}
