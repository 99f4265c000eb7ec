/*
 * Produces the OkHttpClient by fetching a builder and a Cache from their providers and letting
 * NetModule.providesOkHttpClient combine them. In the component both inputs are single shared
 * instances, so the client is always built from the same builder and cache.
 */
package com.calvora.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Cache> okHttpCacheProvider;

  public NetModule_ProvidesOkHttpClientFactory(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> okHttpCacheProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okHttpCacheProvider = okHttpCacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder is requested before the cache, and each get requests both again from their
    // providers.
    return providesOkHttpClient(module, builderProvider.get(), okHttpCacheProvider.get());
  }

  public static NetModule_ProvidesOkHttpClientFactory create(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> okHttpCacheProvider) {
    return new NetModule_ProvidesOkHttpClientFactory(module, builderProvider, okHttpCacheProvider);
  }

  // Rejects a null client from the module with NullPointerException before it reaches Retrofit.
  public static OkHttpClient providesOkHttpClient(NetModule instance, OkHttpClient.Builder builder,
      Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(builder, cache));
  }
}
