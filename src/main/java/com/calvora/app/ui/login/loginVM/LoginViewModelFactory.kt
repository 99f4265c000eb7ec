/*
 * Creates LoginViewModel for ViewModelProvider. A request for any class that LoginViewModel cannot
 * be assigned to throws IllegalArgumentException.
 */
package com.calvora.app.ui.login.loginVM

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
