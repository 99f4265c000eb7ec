// Stand-in for Firebase Auth: accounts in memory, one process-wide instance. E-mail/password
// accounts, phone sign-in with an SMS code written to the log (tag "AuthStandIn") instead of being
// sent, linking an e-mail to a phone account, re-authentication, password change and deletion with
// a "recent sign-in" check. Password-reset mails are only recorded. Not the real SDK.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Each Task returned here is already complete when it is returned, because every path ends in
 * Tasks.forResult or Tasks.forException, so listeners added to it run at once, whereas the SDK's
 * auth tasks complete only after a server round trip.
 */
public class FirebaseAuth {
    static final String TAG = "AuthStandIn";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{6,14}");
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final class Account {
        final FirebaseUser user;
        String password;
        long signInMillis;

        Account(FirebaseUser user) {
            this.user = user;
        }
    }

    /** A code sent to a phone number, by verification id. */
    private static final class Verification {
        final String phoneNumber;
        final String code;

        Verification(String phoneNumber, String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Verification> verifications = new HashMap<>();
    private final List<String> passwordResetEmails = new ArrayList<>();
    private final Random random = new Random();
    private FirebaseUser currentUser;
    private long recentLoginMaxAgeMillis = 5 * 60 * 1000L;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Only an address already in use (compared ignoring case) is rejected; the SDK also fails a
     * malformed address, and fails a password under six characters with
     * FirebaseAuthWeakPasswordException, and both are accepted here.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (findByEmail(email) != null) {
            return Tasks.forException(emailInUse());
        }
        Account account = newAccount();
        account.user.email = email;
        account.password = password;
        return signIn(account);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = findByEmail(email);
        if (account == null || !password.equals(account.password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is incorrect, malformed or has expired."));
        }
        return signIn(account);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential c = (EmailAuthCredential) credential;
            return signInWithEmailAndPassword(c.email, c.password);
        }
        PhoneAuthCredential c = (PhoneAuthCredential) credential;
        Verification v = verifications.get(c.verificationId);
        if (v == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid."));
        }
        if (!v.code.equals(c.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        verifications.remove(c.verificationId);
        Account account = findByPhone(v.phoneNumber);
        if (account == null) {
            account = newAccount();
            account.user.phoneNumber = v.phoneNumber;
        }
        return signIn(account);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        passwordResetEmails.add(email);
        Log.i(TAG, "Password reset mail to " + email);
        return Tasks.forResult(null);
    }

    // ---- test hooks ----

    /** Addresses passed to sendPasswordResetEmail, oldest first. */
    public synchronized List<String> getPasswordResetEmails() {
        return new ArrayList<>(passwordResetEmails);
    }

    /**
     * A sign-in at least this old makes updatePassword and delete fail with
     * FirebaseAuthRecentLoginRequiredException (default 5 minutes; 0 makes every sign-in too old).
     */
    public synchronized void setRecentLoginMaxAgeMillis(long maxAgeMillis) {
        recentLoginMaxAgeMillis = maxAgeMillis;
    }

    /** Forgets all accounts, codes and recorded mails and signs out. */
    public synchronized void resetForTesting() {
        accounts.clear();
        verifications.clear();
        passwordResetEmails.clear();
        currentUser = null;
        recentLoginMaxAgeMillis = 5 * 60 * 1000L;
    }

    // ---- phone verification, called by PhoneAuthProvider ----

    void verifyPhoneNumber(PhoneAuthOptions options) {
        // The activity and any resend token in the options are never read, so each call makes a
        // fresh code, and onVerificationCompleted is never called, unlike the SDK, which calls it
        // when the code is retrieved automatically or verification is instant.
        Handler main = new Handler(Looper.getMainLooper());
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String phoneNumber = options.phoneNumber;
        if (phoneNumber == null || !E164.matcher(phoneNumber).matches()) {
            FirebaseAuthInvalidCredentialsException e = new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect.");
            main.post(() -> callbacks.onVerificationFailed(e));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code;
        synchronized (this) {
            code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
            verifications.put(verificationId, new Verification(phoneNumber, code));
        }
        Log.i(TAG, "SMS code " + code + " sent to " + phoneNumber + " (verificationId " + verificationId + ")");
        PhoneAuthProvider.ForceResendingToken token = new PhoneAuthProvider.ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, token));
        main.postDelayed(() -> callbacks.onCodeAutoRetrievalTimeOut(verificationId), options.timeoutMillis);
    }

    // ---- account operations, called by FirebaseUser ----

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        // Only e-mail credentials are handled, here and in reauthenticate: a phone credential
        // makes the call throw ClassCastException instead of returning a failed task, whereas the
        // SDK links and re-authenticates with other providers' credentials too.
        EmailAuthCredential c = (EmailAuthCredential) credential;
        Account account = accounts.get(user.uid);
        if (account == null) {
            return Tasks.forException(userNotFound());
        }
        if (account.user.email != null) {
            return Tasks.forException(new FirebaseAuthException(
                    "ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."));
        }
        if (findByEmail(c.email) != null) {
            return Tasks.forException(emailInUse());
        }
        account.user.email = c.email;
        account.password = c.password;
        return Tasks.forResult(new AuthResult(account.user));
    }

    synchronized Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        EmailAuthCredential c = (EmailAuthCredential) credential;
        Account account = accounts.get(user.uid);
        if (account == null) {
            return Tasks.forException(userNotFound());
        }
        if (account.user.email == null || !account.user.email.equalsIgnoreCase(c.email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the previously signed in user."));
        }
        if (!c.password.equals(account.password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        account.signInMillis = System.currentTimeMillis();
        return Tasks.forResult(null);
    }

    synchronized Task<Void> updatePassword(FirebaseUser user, String password) {
        Account account = accounts.get(user.uid);
        if (account == null) {
            return Tasks.forException(userNotFound());
        }
        if (tooOld(account)) {
            return Tasks.forException(recentLoginRequired());
        }
        // Any new password is stored as given; the SDK rejects a weak one.
        account.password = password;
        return Tasks.forResult(null);
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        Account account = accounts.get(user.uid);
        if (account == null) {
            return Tasks.forException(userNotFound());
        }
        if (tooOld(account)) {
            return Tasks.forException(recentLoginRequired());
        }
        accounts.remove(user.uid);
        if (currentUser != null && currentUser.uid.equals(user.uid)) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    // ---- helpers ----

    private Task<AuthResult> signIn(Account account) {
        account.signInMillis = System.currentTimeMillis();
        currentUser = account.user;
        return Tasks.forResult(new AuthResult(account.user));
    }

    private Account newAccount() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        Account account = new Account(new FirebaseUser(uid.toString()));
        accounts.put(account.user.uid, account);
        return account;
    }

    private Account findByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.user.email != null && a.user.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private Account findByPhone(String phoneNumber) {
        for (Account a : accounts.values()) {
            if (phoneNumber.equals(a.user.phoneNumber)) {
                return a;
            }
        }
        return null;
    }

    private boolean tooOld(Account account) {
        return System.currentTimeMillis() - account.signInMillis >= recentLoginMaxAgeMillis;
    }

    private static FirebaseAuthUserCollisionException emailInUse() {
        return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already in use by another account.");
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static FirebaseAuthRecentLoginRequiredException recentLoginRequired() {
        return new FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN",
                "This operation is sensitive and requires recent authentication. Log in again before retrying this request.");
    }
}
