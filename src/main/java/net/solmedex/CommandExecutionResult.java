/*
 * Holds the outcome of one command run: its id, timestamp, response code, raw bytes and a ready
 * flag, all filled in through setters. The raw bytes are parsed into a ResponseObject only when it
 * is first requested, and the result is kept.
 */
package net.solmedex;

import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.exceptions.ResponseDataParseException;
import net.solmedex.sdk.api.response.ResponseObject;
import net.solmedex.sdk.api.response.ResponseParser;

public class CommandExecutionResult implements CommandExecutionResponse {

    private int commandId;
    private long timestamp;
    private int responseCode;
    private byte[] rawData;

    private boolean ready = false;

    private ResponseObject parsedResponse = null;

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public ResponseObject getResponseObject() throws ResponseDataParseException {
        // The result is parsed once and cached, and a later setRawData does not refresh it; a null
        // parse result or a thrown exception leaves the next call to parse again.
        if (parsedResponse == null) {
            parsedResponse = ResponseParser.parse(getRawData());
        }
        return parsedResponse;
    }
}
