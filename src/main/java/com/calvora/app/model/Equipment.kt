/*
 * Serializable record of a price string, a Data value and an integer quantity, mapped by Gson from
 * JSON keys of the same names.
 */
package com.calvora.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Equipment (
    @SerializedName("price") var price: String = ""
    ,@SerializedName("data")var data: Data = Data()
    ,@SerializedName("quantity")var quantity: Int = 0
):Serializable
