package com.calvora.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Name and picture of a piece of equipment.
 */
data class Data(
    @SerializedName("name") var name: String = "",
    @SerializedName("imageUrl") var imageUrl: String = ""
) : Serializable
