/*
 * Exposes NetModule.providesOkHttpClientBuilder as a Provider with no dependencies; get calls the
 * module directly each time.
 */
package com.calvora.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  public NetModule_ProvidesOkHttpClientBuilderFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return providesOkHttpClientBuilder(module);
  }

  public static NetModule_ProvidesOkHttpClientBuilderFactory create(NetModule module) {
    return new NetModule_ProvidesOkHttpClientBuilderFactory(module);
  }

  // A null builder from the module throws NullPointerException here.
  public static OkHttpClient.Builder providesOkHttpClientBuilder(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClientBuilder());
  }
}
