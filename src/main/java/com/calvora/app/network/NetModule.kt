/*
 * Builds the backend client chain, each part a component singleton. Gson feeds the converter; the
 * Application feeds the disk cache, and the cache feeds the OkHttpClient. Retrofit joins the
 * converter and the client, and BoxWS is created from Retrofit. baseUrl comes from the constructor
 * and is read only when Retrofit is built.
 */
package com.calvora.app.network

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Everything the app backend's BoxWS needs, for the backend at baseUrl.
 */
@Module
class NetModule(private val baseUrl: String) {

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    @Singleton
    fun provideGsonConverter(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)

    /**
     * The cache lives in the app cache directory with a limit of 10L·1024·1024 = 10,485,760 bytes
     * (10 MiB); the long literal keeps the product a Long.
     */
    @Provides
    @Singleton
    fun provideOkHttpCache(application: Application): Cache =
        Cache(application.cacheDir, 10L * 1024 * 1024)

    @Provides
    @Singleton
    fun providesOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    /**
     * The cache is set on the builder before build, so every Retrofit call through this client can
     * use it.
     */
    @Provides
    @Singleton
    fun providesOkHttpClient(builder: OkHttpClient.Builder, cache: Cache): OkHttpClient =
        builder.cache(cache).build()

    /**
     * The RxJava2 adapter lets BoxWS methods return Observable. Retrofit requires baseUrl to be a
     * valid HTTP URL ending in a slash, or build throws.
     */
    @Provides
    @Singleton
    fun provideRetrofit(converter: Converter.Factory, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()

    /**
     * Retrofit creates a proxy that implements the interface's annotated methods.
     */
    @Provides
    @Singleton
    fun provideBoxWS(retrofit: Retrofit): BoxWS = retrofit.create(BoxWS::class.java)
}
