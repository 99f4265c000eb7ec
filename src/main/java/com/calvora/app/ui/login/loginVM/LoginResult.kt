package com.calvora.app.ui.login.loginVM

/**
 * Outcome of a sign-in: the signed-in user's uid, or the string resource id of the error.
 */
data class LoginResult(
    val success: String? = null,
    val error: Int? = null
)
