/*
 * Adapts NetModule.provideBoxWS to a Provider: get pulls a Retrofit from its provider on each call
 * and passes it to the module method.
 */
package com.calvora.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetModule_ProvideBoxWSFactory implements Factory<BoxWS> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideBoxWSFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BoxWS get() {
    return provideBoxWS(module, retrofitProvider.get());
  }

  public static NetModule_ProvideBoxWSFactory create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideBoxWSFactory(module, retrofitProvider);
  }

  // checkNotNullFromProvides turns a null from the module into a NullPointerException, so callers
  // never receive a null BoxWS.
  public static BoxWS provideBoxWS(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBoxWS(retrofit));
  }
}
