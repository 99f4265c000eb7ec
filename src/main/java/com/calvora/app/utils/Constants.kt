package com.calvora.app.utils

/**
 * The app backend's and the lock SDK's addresses and keys are settings (JVM system properties,
 * e.g. `-Dcalvora.baseUrl=http://127.0.0.1:8080/`), read when used.
 */
object Constants {
    const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    val BASE_URL: String
        get() = System.getProperty("calvora.baseUrl", "http://127.0.0.1:8080/")!!
    val BLUEID_TOKEN: String
        get() = System.getProperty("calvora.backendToken", "")!!
    val BLUEID_PROD_TRUST_CENTER: String
        get() = System.getProperty("calvora.trustCenterUrl", "http://127.0.0.1:8081/")!!
    val BLUEID_PROD_API_KEY: String
        get() = System.getProperty("calvora.sdkApiKey", "")!!

    const val FIRESTORE_USER = "users"

    /**
     * The dialing prefixes the phone number can start with, each with its country's name.
     */
    object CountryCodeRepository {
        val countryCodes: List<Pair<String, String>> = listOf(
            "+49" to "Germany",
            "+383" to "Kosovo",
            "+423" to "Liechtenstein",
            "+31" to "Netherlands",
            "+34" to "Spain",
            "+41" to "Switzerland",
            "+90" to "Turkey",
        )
        val countryNames: List<String> = countryCodes.map { it.second }
    }
}
