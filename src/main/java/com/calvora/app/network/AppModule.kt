/*
 * Supplies the Application given at construction to the dependency graph, once per component.
 */
package com.calvora.app.network

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesApplication(): Application = application
}
