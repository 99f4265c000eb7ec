/*
 * Lets the component obtain the Application through AppModule. get delegates to the static
 * providesApplication, which calls the module method and checks the result. create and the
 * constructor only capture the module, so each get asks the module again; the singleton scope is
 * applied by the component.
 */
package com.calvora.app.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module's providesApplication on every get, with no inputs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(AppModule instance) {
    // checkNotNullFromProvides throws if the provides method returns null, so a null Application
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
