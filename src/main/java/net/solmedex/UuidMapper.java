package net.solmedex;

import java.util.UUID;

/**
 * A lock's service UUID keeps the base UUID's fixed part; its first 4 bytes (the "00005301" part)
 * are where service and characteristics differ.
 */
public class UuidMapper {
    private static final long LOW_32 = 0xFFFFFFFFL;

    /**
     * True when the service UUID equals the base apart from the characteristic-number field.
     */
    public static boolean matches(UUID base, UUID service) {
        return base.getLeastSignificantBits() == service.getLeastSignificantBits()
                && (base.getMostSignificantBits() & LOW_32) == (service.getMostSignificantBits() & LOW_32);
    }

    /**
     * The characteristic UUID on that service: the service's UUID with the characteristic's number.
     */
    public static UUID mapUuid(UUID service, UUID characteristic) {
        long msb = (characteristic.getMostSignificantBits() & ~LOW_32) | (service.getMostSignificantBits() & LOW_32);
        return new UUID(msb, service.getLeastSignificantBits());
    }
}
