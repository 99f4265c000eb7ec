/*
 * Turns a one-byte battery-state response into a LockServerBatteryState.
 */
package net.solmedex;

import java.nio.ByteBuffer;

import net.solmedex.sdk.api.exceptions.ResponseDataParseException;
import net.solmedex.sdk.api.response.LockServerBatteryState;
import net.solmedex.sdk.api.response.ResponseDataParser;
import net.solmedex.sdk.api.response.ResponseObject;

public class BatteryStateParser implements ResponseDataParser {
    @Override
    public ResponseObject parseResponseData(int dataLength, ByteBuffer data)
            throws ResponseDataParseException {
        // Masking with 0xFF reads the byte unsigned, so 0xC8 yields 200, not -56; dataLength is
        // ignored.
        return LockServerBatteryState.getStateForRawValue(data.get() & 0xFF);
    }
}
