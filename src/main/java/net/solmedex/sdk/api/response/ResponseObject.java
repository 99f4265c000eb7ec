package net.solmedex.sdk.api.response;

/**
 * Parsed data of a lock's response.
 */
public interface ResponseObject {
}
