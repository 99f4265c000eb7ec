// Stand-in for Firebase Auth: an account of the in-memory FirebaseAuth stand-in (uid, e-mail,
// phone number); its account operations are carried out by FirebaseAuth; not the real SDK.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    final String uid;
    String email;
    String phoneNumber;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().link(this, credential);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.getInstance().reauthenticate(this, credential);
    }

    public Task<Void> updatePassword(String password) {
        return FirebaseAuth.getInstance().updatePassword(this, password);
    }

    public Task<Void> delete() {
        return FirebaseAuth.getInstance().delete(this);
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ", email=" + email + ", phoneNumber=" + phoneNumber + ")";
    }
}
