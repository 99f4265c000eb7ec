/*
 * Creates OpenBoxViewModel for ViewModelProvider. A request for any class that OpenBoxViewModel
 * cannot be assigned to throws IllegalArgumentException.
 */
package com.calvora.app.ui.open_box

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OpenBoxViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OpenBoxViewModel::class.java)) {
            return OpenBoxViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
