/*
 * Dagger component that joins AppModule and NetModule and exposes the singleton BoxWS client.
 */
package com.calvora.app.network

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, NetModule::class])
interface NetComponent {
    fun provideBoxWS(): BoxWS
}
