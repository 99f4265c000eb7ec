/*
 * Null or empty input gives null; otherwise the first byte chooses a parser, and an unknown type
 * byte, or one with nothing after it, throws ResponseDataParseException.
 */
package net.solmedex.sdk.api.response;

import java.nio.ByteBuffer;

import net.solmedex.BatteryStateParser;
import net.solmedex.LogLevelParser;
import net.solmedex.sdk.api.exceptions.ResponseDataParseException;

/**
 * A lock's response data is one type byte followed by that type's data. No data means no object.
 */
public class ResponseParser {
    public static final int TYPE_BATTERY_STATE = 1;
    public static final int TYPE_LOG_LEVEL = 2;

    public static ResponseObject parse(byte[] rawData) throws ResponseDataParseException {
        if (rawData == null || rawData.length == 0) {
            return null;
        }
        // The buffer shares rawData from index 1: for {1, 0}, position is 1 and remaining is 1.
        ByteBuffer data = ByteBuffer.wrap(rawData, 1, rawData.length - 1);
        ResponseDataParser parser;
        // Masking with 0xFF reads the type unsigned, so the byte -1 reports as 255.
        switch (rawData[0] & 0xFF) {
            case TYPE_BATTERY_STATE:
                parser = new BatteryStateParser();
                break;
            case TYPE_LOG_LEVEL:
                parser = new LogLevelParser();
                break;
            default:
                throw new ResponseDataParseException("unknown response type " + (rawData[0] & 0xFF));
        }
        // The type is checked before the length, so {9} fails as an unknown type and {1} as
        // missing data.
        if (data.remaining() == 0) {
            throw new ResponseDataParseException("no data for response type " + (rawData[0] & 0xFF));
        }
        return parser.parseResponseData(data.remaining(), data);
    }
}
