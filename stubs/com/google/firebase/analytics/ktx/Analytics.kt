// Stand-in for the Firebase Analytics Kotlin extension: Firebase.analytics gives the one
// FirebaseAnalytics stand-in; not the real SDK.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
