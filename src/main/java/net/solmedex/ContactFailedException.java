/*
 * Remote failure that records the URL and code of a contact attempt and reports only the host and
 * code in its message.
 */
package net.solmedex;

import java.net.MalformedURLException;
import java.net.URL;

import net.solmedex.sdk.api.exceptions.RemoteException;

public class ContactFailedException extends RemoteException {
	private int code;
	private String url;
	private String host;

	public ContactFailedException(String url, int code) {
		this.url = url;
		try {
			// The URL is parsed at construction, so a malformed URL makes the constructor throw a
			// RuntimeException instead.
			this.host = new URL(this.url).getHost();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public String getUrl() {
		return this.url;
	}

	@Override
	public String getMessage() {
		return "failed to contact " + this.host + " (" + this.code + ")";
	}

}
