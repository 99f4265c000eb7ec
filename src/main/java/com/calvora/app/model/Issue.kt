/*
 * Holds one reported issue: who sent it, the related box ID, subject, message, image URL and post
 * time. Gson and Firestore both map it under the same field names.
 */
package com.calvora.app.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which
 * Firestore's object mapping uses before filling properties through the annotated setters. Each
 * default-built instance gets a fresh random UUID as id and the current time as datePosted, so two
 * such objects never compare equal.
 */
data class Issue (
    @SerializedName("id")
    @get:PropertyName("id") @set:PropertyName("id")
    var id: String = UUID.randomUUID().toString(),
    @SerializedName("imageURL")
    @get:PropertyName("imageURL") @set:PropertyName("imageURL")
    var imageURL: String = "",
    @SerializedName("userId")
    @get:PropertyName("userId") @set:PropertyName("userId")
    var userId: String = "",
    @SerializedName("userEmail")
    @get:PropertyName("userEmail") @set:PropertyName("userEmail")
    var userEmail: String = "",
    @SerializedName("userName")
    @get:PropertyName("userName") @set:PropertyName("userName")
    var userName: String = "",
    @SerializedName("userPhone")
    @get:PropertyName("userPhone") @set:PropertyName("userPhone")
    var userPhone: String = "",
    @SerializedName("relatedBoxID")
    @get:PropertyName("relatedBoxID") @set:PropertyName("relatedBoxID")
    var relatedBoxID: String = "",
    @SerializedName("subject")
    @get:PropertyName("subject") @set:PropertyName("subject")
    var subject: String = "",
    @SerializedName("message")
    @get:PropertyName("message") @set:PropertyName("message")
    var message: String = "",
    @SerializedName("datePosted")
    @get:PropertyName("datePosted") @set:PropertyName("datePosted")
    var datePosted: Date = Date(),
) {
}
