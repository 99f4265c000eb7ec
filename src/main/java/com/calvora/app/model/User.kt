/*
 * Holds one user's profile for Gson, keyed by SerializedName, and for Firestore, keyed by property
 * names. Every parameter has a default, so a no-argument constructor exists, and each Date
 * defaults to the time the object is built.
 */
package com.calvora.app.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Kotlin names the Boolean getter isNewsletterActive, so the PropertyName pair pins its Firestore
 * key to isNewsletterActive as well.
 */
data class User(
    @SerializedName("city") var city: String = "",

    @SerializedName("clubId")
    var clubId: String = "",

    @SerializedName("country") var country: String = "",
    @SerializedName("createdAt") var createdAt: Date = Date(),
    @SerializedName("dateOfBirth") var dateOfBirth: Date = Date(),
    @SerializedName("dayToken") var dayToken: Int = 0,
    @SerializedName("email") var email: String = "",
    @SerializedName("firstName")
    var firstName: String = "",
    @SerializedName("gender")
    var gender: String = "",

    @get:PropertyName("isNewsletterActive")
    @set:PropertyName("isNewsletterActive")
    @SerializedName("isNewsletterActive")
    var isNewsletterActive: Boolean = false,

    @SerializedName("isTrainer") var isTrainer: Boolean = false,
    @SerializedName("lastName")
    var lastName: String = "",
    @SerializedName("mobileOS")
    var mobileOS: String = "",
    @SerializedName("monthToken") var monthToken: Int = 0,
    @SerializedName("phoneNumber") var phoneNumber: String = "",
    @SerializedName("postcode") var postcode: String? = "",
    @SerializedName("street") var street: String = "",
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("updatedAt") var updatedAt: Date = Date()
) {
    /**
     * It has no backing field, and an empty lastName leaves a trailing space, e.g. "Ana ".
     */
    val fullName: String
        get() = "$firstName $lastName"
}
