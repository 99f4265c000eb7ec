// Stand-in for the Firebase Crashlytics Kotlin extension: Firebase.crashlytics gives the
// FirebaseCrashlytics stand-in; not the real SDK.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
