/*
 * Checked exception carrying only an integer code, with no message.
 */
package net.solmedex;

@SuppressWarnings("serial")
public class CodedException extends Exception {
	private int code;
	public CodedException(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
}
