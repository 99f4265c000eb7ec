/*
 * Checked; ResponseParser throws it for an unknown type or missing data.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class ResponseDataParseException extends Exception {
    public ResponseDataParseException(String message) {
        super(message);
    }
}
