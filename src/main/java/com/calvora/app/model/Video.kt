/*
 * Holds a video's category, id, name and URL under fixed Gson and Firestore keys, plus an
 * isCategory flag; Serializable lets it travel through Java serialization.
 */
package com.calvora.app.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Video(
    @SerializedName("category")
    @get:PropertyName("category") @set:PropertyName("category") var category: String = "",
    @SerializedName("id")
    @get:PropertyName("id") @set:PropertyName("id") var id: String = "",
    @SerializedName("name")
    @get:PropertyName("name") @set:PropertyName("name") var name: String = "",
    @SerializedName("videoURL")
    @get:PropertyName("videoURL") @set:PropertyName("videoURL") var videoURL: String = "",

    @get:PropertyName("isCategory")
    @set:PropertyName("isCategory")
    @Transient var isCategory: Boolean = false
) : Serializable
