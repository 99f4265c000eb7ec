/*
 * Turns a one-byte log-level response into the LockServerLogLevel at that ordinal.
 */
package net.solmedex;

import java.nio.ByteBuffer;

import net.solmedex.sdk.api.exceptions.ResponseDataParseException;
import net.solmedex.sdk.api.response.LockServerLogLevel;
import net.solmedex.sdk.api.response.ResponseDataParser;
import net.solmedex.sdk.api.response.ResponseObject;

public class LogLevelParser implements ResponseDataParser {
    @Override
    public ResponseObject parseResponseData(int dataLength, ByteBuffer data)
            throws ResponseDataParseException {

        int rawLevel = data.get() & 0xFF;
        // The byte is read unsigned (0..255); with five constants, a raw 5 or more throws here
        // instead of indexing past the array.
        if (rawLevel >= LockServerLogLevel.values().length) {
            throw new ResponseDataParseException("unknown logLevel " + rawLevel);
        }

        return LockServerLogLevel.values()[rawLevel];
    }
}
