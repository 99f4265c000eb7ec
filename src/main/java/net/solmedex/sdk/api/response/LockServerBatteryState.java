/*
 * Battery state a lock reports, mapped from its raw integer code.
 */
package net.solmedex.sdk.api.response;

public enum LockServerBatteryState implements ResponseObject {
    GOOD(0), LOW(1), CRITICAL(2), UNKNOWN(-1);

    private final int rawValue;

    LockServerBatteryState(int rawValue) {
        this.rawValue = rawValue;
    }

    public static LockServerBatteryState getStateForRawValue(int rawValue) {
        // Linear search over values(): 1 gives LOW, while a code with no constant, such as 7,
        // falls through to UNKNOWN.
        for (LockServerBatteryState state : values()) {
            if (state.rawValue == rawValue) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
