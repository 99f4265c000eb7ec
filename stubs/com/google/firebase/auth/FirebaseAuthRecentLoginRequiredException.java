// Stand-in for Firebase Auth: raised by sensitive account changes when the sign-in is older than
// the stand-in's maximum age; not the real SDK.
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {
    public FirebaseAuthRecentLoginRequiredException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
