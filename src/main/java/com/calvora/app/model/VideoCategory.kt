/*
 * Pairs a category name with a number that defaults to -1, mapped by Gson.
 */
package com.calvora.app.model

import com.google.gson.annotations.SerializedName

data class VideoCategory(@SerializedName("category") var category: String = "",
                         @SerializedName("number") var number: Int = -1)
