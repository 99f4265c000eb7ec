// Stand-in for Firebase Auth: common type of the e-mail and phone credentials; not the real SDK.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
