package net.solmedex;

public enum ExtensionReason {
    NO_EXTENSION_LEFT(0),
    /**
     * Reason: Confirm revocation of a ticket
     */
    TICKET_REVOCATION_CONFIRMATION(1),

    /**
     * Reason: Response to operator
     */
    OPERATOR_RESPONSE(2),

    /**
     * Reason: Trust Center signed response
     */
    SIGNED_TRUST_CENTER_RESPONSE(3);

    private final int id;

    /**
     * The code is stored per constant, so reordering constants does not change it.
     */
    ExtensionReason(int id) {
        this.id = id;
    }

    public int getCode() {
        return id;
    }

}
