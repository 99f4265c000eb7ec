/*
 * Builds the Retrofit instance by resolving both dependencies, the converter factory first and
 * then the OkHttpClient, and passing them to NetModule.provideRetrofit. The static create and
 * provideRetrofit methods let callers reach the same path without holding an instance.
 */
package com.calvora.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each get resolves both providers again; when they are DoubleCheck-wrapped, as in the
    // component, the same converter and client come back every time.
    return provideRetrofit(module, converterProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(NetModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitFactory(module, converterProvider, okHttpClientProvider);
  }

  // Rejects a null Retrofit from the module with NullPointerException.
  public static Retrofit provideRetrofit(NetModule instance, Converter.Factory converter,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(converter, okHttpClient));
  }
}
