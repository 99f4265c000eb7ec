package net.solmedex.sdk.api.response;

import java.nio.ByteBuffer;

import net.solmedex.sdk.api.exceptions.ResponseDataParseException;

/**
 * Parses the data part of a lock's response (after its type byte).
 */
public interface ResponseDataParser {
    ResponseObject parseResponseData(int dataLength, ByteBuffer data) throws ResponseDataParseException;
}
