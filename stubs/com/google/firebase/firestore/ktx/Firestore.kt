// Stand-in for the Cloud Firestore Kotlin extension: Firebase.firestore gives the one in-memory
// FirebaseFirestore stand-in; not the real SDK.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
