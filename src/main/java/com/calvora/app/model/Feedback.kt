/*
 * Feedback entry mapped both by Gson and by Firestore under the same key names. Because every
 * property has a default, the class gets a no-argument constructor, so Firestore can build it and
 * then set each field.
 */
package com.calvora.app.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

import java.util.UUID

data class Feedback (
    @SerializedName("id") @get:PropertyName("id") @set:PropertyName("id") var id: String = UUID.randomUUID().toString()
    ,@SerializedName("subject") @get:PropertyName("subject") @set:PropertyName("subject") var subject: String = ""
    ,@SerializedName("message") @get:PropertyName("message") @set:PropertyName("message") var message: String = ""
    ,@SerializedName("userEmail") @get:PropertyName("userEmail") @set:PropertyName("userEmail") var userEmail: String = ""
    ,@SerializedName("userId") @get:PropertyName("userId") @set:PropertyName("userId") var userId: String = ""
    ,@SerializedName("userName") @get:PropertyName("userName") @set:PropertyName("userName") var userName: String = ""
    ,@SerializedName("userPhone") @get:PropertyName("userPhone") @set:PropertyName("userPhone") var userPhone: String = ""
    ,@SerializedName("datePosted") @get:PropertyName("datePosted") @set:PropertyName("datePosted") var datePosted: java.util.Date = java.util.Date()
)
