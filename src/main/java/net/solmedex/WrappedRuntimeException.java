/*
 * Unchecked exception that wraps any throwable as its cause, adding nothing.
 */
package net.solmedex;

@SuppressWarnings({"serial", "rawtypes"})
public class WrappedRuntimeException extends RuntimeException {
	public WrappedRuntimeException(Throwable e) {
		super(e);
	}
}
