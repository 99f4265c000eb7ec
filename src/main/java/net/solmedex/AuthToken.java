/*
 * Holds a bearer token and the local time it expires, built from a JSON response's "access_token"
 * and "expires_in" fields. A refresher set by the caller lets refresh() fetch a new token. The
 * refresher writes the new token back into this same instance through updateFrom, so every holder
 * of the object sees the new value in place.
 */
package net.solmedex;

import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthToken {

    private TokenRefresher refresher;

    private String accessToken;
    private Calendar expirationDate;

    private AuthToken(String token, Calendar expiresAt) {
        this.accessToken = token;
        this.expirationDate = expiresAt;
    }

    public static AuthToken fromJson(JSONObject json)
            throws JSONException {
        String token = json.getString("access_token");
        // expires_in counts seconds from the moment of parsing, so expires_in 3600 parsed at
        // 12:00:00 expires at 13:00:00 local time.
        int expiresIn = json.getInt("expires_in");

        Calendar expirationDate = Calendar.getInstance();
        expirationDate.add(Calendar.SECOND, expiresIn);

        return new AuthToken(token, expirationDate);
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setRefresher(TokenRefresher refresher) {
        this.refresher = refresher;
    }

    /**
     * Copies fields rather than replacing the object, so references held elsewhere stay current;
     * the new token's refresher is not copied.
     */
    public void updateFrom(AuthToken newToken) throws JSONException {
        this.accessToken = newToken.accessToken;
        this.expirationDate = newToken.expirationDate;
    }

    public boolean isValid() {
        Calendar now = Calendar.getInstance();
        // tolerate early expiration by 10 seconds
        Calendar expire = (Calendar) this.expirationDate.clone();
        // The shift is applied to a clone, so the stored expiry does not move; with expiry
        // 13:00:00 the token counts as invalid from 12:59:50 on.
        expire.add(Calendar.SECOND, -10);
        return expire.after(now);
    }

    public void refresh() throws IOException, JSONException {
        TokenRefresher r = this.refresher;
        // refresh() needs setRefresher to have been called first.
        if (r == null) {
            throw new RuntimeException("no refresher was set!");
        }
        r.refresh();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthToken)) return false;
        AuthToken authResponse = (AuthToken) o;
        // Equality and hashCode use only the token string, ignoring expiry and refresher.
        return this.accessToken.equals(authResponse.accessToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken);
    }

    @Override
    public String toString() {
        return "AuthResponse{" +
                "accessToken='" + this.accessToken + '\'' +
                ", expirationDate=" + this.expirationDate +
                '}';
    }

    interface TokenRefresher {
        void refresh() throws IOException, JSONException;
    }

}
