/*
 * Holds two LiveData values, a preset text string and a login result that starts with no value.
 * Each is exposed read-only, with its mutable backing field kept private.
 */
package com.calvora.app.ui.videos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvora.app.ui.login.loginVM.LoginResult

class VideosViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult
}
