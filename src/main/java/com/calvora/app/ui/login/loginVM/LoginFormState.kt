package com.calvora.app.ui.login.loginVM

/**
 * Validation state of the login and reset forms; the errors are string resource ids.
 */
data class LoginFormState(
    val usernameError: Int? = null,
    val passwordError: Int? = null,
    val isDataValid: Boolean = false
)
