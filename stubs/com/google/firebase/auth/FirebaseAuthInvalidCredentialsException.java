// Stand-in for Firebase Auth: raised for a wrong password, an unknown account, a wrong SMS code or
// a malformed phone number; not the real SDK.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
