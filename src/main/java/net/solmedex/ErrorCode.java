/*
 * Error kinds, each carrying a fixed numeric id from 0 to 2.
 */
package net.solmedex;

public enum ErrorCode {
	NO_EXTENSION_LEFT(0), COMMAND_PARAMETER(1), PROCESS_TICKET_REVOCATIONS(2);

	private final int id;

	ErrorCode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
