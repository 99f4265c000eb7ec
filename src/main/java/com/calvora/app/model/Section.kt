/*
 * Describes one priced section with its equipment and a current flag, for Gson mapping and Java
 * serialization.
 */
package com.calvora.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected is transient, so neither Java serialization nor Gson stores it, and it comes back
 * false.
 */
data class Section(
    @SerializedName("current")
    var current: Boolean = false,
    @SerializedName("equipment")
    var equipment: Equipment = Equipment(),
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("priceBy")
    var priceBy: String = "",
    @Transient var isSelected: Boolean = false
) : Serializable
