package net.solmedex.sdk.api;

import net.solmedex.sdk.api.exceptions.ResponseDataParseException;
import net.solmedex.sdk.api.response.ResponseObject;

/**
 * What the lock answered to a command.
 */
public interface CommandExecutionResponse {
    int getResponseCode();

    ResponseObject getResponseObject() throws ResponseDataParseException;
}
