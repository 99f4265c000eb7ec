// Stand-in for the Firebase Auth Kotlin extension: Firebase.auth gives the one in-memory
// FirebaseAuth stand-in; not the real SDK.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
