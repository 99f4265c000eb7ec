// Stand-in for Firebase Analytics: setUserId goes to android.util.Log (tag "AnalyticsStandIn") and
// the last value is kept for tests; nothing is sent. Reached through Firebase.analytics. Not the
// real SDK.
package com.google.firebase.analytics

import android.util.Log

class FirebaseAnalytics internal constructor() {
    /** Test hook: the last id passed to setUserId, or null. */
    @Volatile
    var lastUserId: String? = null
        private set

    fun setUserId(id: String?) {
        Log.i("AnalyticsStandIn", "setUserId $id")
        lastUserId = id
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}
