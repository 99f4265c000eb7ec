// Stand-in for Firebase Auth: result of a sign-in, creation or link, holding the account; not the
// real SDK.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
