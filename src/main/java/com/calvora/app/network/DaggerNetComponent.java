/*
 * Assembles the network graph: Builder collects an AppModule and a NetModule, build checks that
 * both were given, and the component wires providers so that Gson feeds a converter factory, the
 * Application feeds a cache, the client builder and cache feed an OkHttpClient, and the converter
 * and client feed a Retrofit that yields BoxWS. Each provider is wrapped in DoubleCheck, so each
 * object is created once per component on first request and then shared.
 */
package com.calvora.app.network;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerNetComponent {
  private DaggerNetComponent() {
  }

  // Both module setters must be called before build; if either is missing, build throws
  // IllegalStateException.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects a null module when it is set, so the failure appears here rather than
      // at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public NetComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      return new NetComponentImpl(appModule, netModule);
    }
  }

  private static final class NetComponentImpl implements NetComponent {
    private final NetComponentImpl netComponentImpl = this;

    private Provider<Gson> provideGsonProvider;

    private Provider<Converter.Factory> provideGsonConverterProvider;

    private Provider<Application> providesApplicationProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<Cache> provideOkHttpCacheProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<BoxWS> provideBoxWSProvider;

    private NetComponentImpl(AppModule appModuleParam, NetModule netModuleParam) {
      initialize(appModuleParam, netModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetModule netModuleParam) {
      this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
      this.provideGsonConverterProvider = DoubleCheck.provider(NetModule_ProvideGsonConverterFactory.create(netModuleParam, provideGsonProvider));
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(NetModule_ProvidesOkHttpClientBuilderFactory.create(netModuleParam));
      this.provideOkHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(netModuleParam, providesApplicationProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvidesOkHttpClientFactory.create(netModuleParam, providesOkHttpClientBuilderProvider, provideOkHttpCacheProvider));
      this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(netModuleParam, provideGsonConverterProvider, providesOkHttpClientProvider));
      this.provideBoxWSProvider = DoubleCheck.provider(NetModule_ProvideBoxWSFactory.create(netModuleParam, provideRetrofitProvider));
    }

    @Override
    public BoxWS provideBoxWS() {
      return provideBoxWSProvider.get();
    }
  }
}
