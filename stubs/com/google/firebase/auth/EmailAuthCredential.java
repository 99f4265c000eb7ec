// Stand-in for Firebase Auth: an e-mail address with its password, made by
// EmailAuthProvider.getCredential; not the real SDK.
package com.google.firebase.auth;

final class EmailAuthCredential extends AuthCredential {
    final String email;
    final String password;

    EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String toString() {
        return "EmailAuthCredential(" + email + ")";
    }
}
