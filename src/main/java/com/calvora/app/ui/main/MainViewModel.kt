/*
 * Keeps a built network component in live data, which stays null until prepareNetComponent runs.
 */
package com.calvora.app.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calvora.app.network.AppModule
import com.calvora.app.network.DaggerNetComponent
import com.calvora.app.network.NetComponent
import com.calvora.app.network.NetModule
import com.calvora.app.utils.Constants

class MainViewModel : ViewModel() {
    private val _netComponent = MutableLiveData<NetComponent>()
    val netComponent = _netComponent

    fun prepareNetComponent(mainActivity: MainActivity) {
        // Each call builds a new component from the activity's application and the base URL, and
        // replaces the previous one.
        _netComponent.value = DaggerNetComponent.builder()
            .appModule(AppModule(mainActivity.application))
            .netModule(NetModule(Constants.BASE_URL))
            .build()
    }
}
