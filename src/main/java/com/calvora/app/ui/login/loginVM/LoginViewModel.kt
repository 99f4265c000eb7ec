/*
 * Validates the login and reset forms and signs in with Firebase e-mail and password.
 * loginDataChanged and resetPWDataChanged publish a LoginFormState. login publishes a LoginResult
 * when Firebase answers. Each update replaces the whole state, so at most one error is set at a
 * time.
 */
package com.calvora.app.ui.login.loginVM

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvora.app.R
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class LoginViewModel : ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    /**
     * Firebase task listeners run on the main thread by default, which setting value directly
     * needs. A success with no user yields a LoginResult with both fields null.
     */
    fun login(username: String, password: String) {
        Firebase.auth.signInWithEmailAndPassword(username, password)
            .addOnSuccessListener { _loginResult.value = LoginResult(success = it.user?.uid) }
            .addOnFailureListener { _loginResult.value = LoginResult(error = R.string.login_failed) }
    }

    /**
     * The username is checked first. With both fields invalid, only usernameError is set; the
     * password error shows only after the e-mail passes.
     */
    fun loginDataChanged(username: String, password: String) {
        if (!isUserNameValid(username)) {
            _loginForm.value = LoginFormState(usernameError = R.string.invalid_username)
        } else if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_password)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    /**
     * The reset form has only an e-mail, so the same e-mail check decides validity.
     */
    fun resetPWDataChanged(email: String) {
        _loginForm.value = if (isUserNameValid(email)) {
            LoginFormState(isDataValid = true)
        } else {
            LoginFormState(usernameError = R.string.invalid_username)
        }
    }

    fun logout() {
        Firebase.auth.signOut()
    }

    private fun isUserNameValid(username: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(username.trim()).matches()

    /**
     * Only the length is checked: "abcdef" passes, "abc12" fails.
     */
    private fun isPasswordValid(password: String): Boolean = password.length >= 6
}
