/*
 * Helpers for turning a string into UTF-8 bytes and testing for null or whitespace-only strings.
 */
package net.solmedex;

import java.nio.charset.StandardCharsets;

public final class StringUtils {

	public static byte[] toUtf8Bytes(String string) {
		return string.getBytes(StandardCharsets.UTF_8);
	}

	public static boolean isBlank(String str) {
		return (str == null) || str.trim().equals("");
	}

}
