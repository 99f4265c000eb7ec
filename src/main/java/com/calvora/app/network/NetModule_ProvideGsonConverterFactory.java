/*
 * Supplies the Retrofit converter factory by asking gsonProvider for a Gson and handing it to
 * NetModule.provideGsonConverter. Each get calls the module again; any caching comes from the
 * wrapper the component puts around this factory.
 */
package com.calvora.app.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetModule_ProvideGsonConverterFactory implements Factory<Converter.Factory> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideGsonConverterFactory(NetModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideGsonConverter(module, gsonProvider.get());
  }

  public static NetModule_ProvideGsonConverterFactory create(NetModule module,
      Provider<Gson> gsonProvider) {
    return new NetModule_ProvideGsonConverterFactory(module, gsonProvider);
  }

  // A null converter from the module fails here with NullPointerException rather than later inside
  // Retrofit.
  public static Converter.Factory provideGsonConverter(NetModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverter(gson));
  }
}
