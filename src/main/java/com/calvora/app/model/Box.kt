/*
 * Holds one box record (location, schedule, counters, flags and sections) that Gson and Firestore
 * read and write under the listed key names. Every property has a default, so a no-argument
 * constructor exists for deserializers. The private getCityAndName splits a "city, name" string,
 * and the public one joins the stored city and name with a space.
 */
package com.calvora.app.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because Box is Serializable, each Section in sections must also be serializable for a Box to be
 * serialized whole.
 */
data class Box(

    @SerializedName("uid")
    var uid         : String = "",

    @SerializedName("boxID")
    var boxID       : String = "",

    @SerializedName("name")
    var name        : String = "",

    @SerializedName("latitude")
    var latitude    : Double = 0.0,

    @SerializedName("longitude")
    var longitude   : Double = 0.0,

    @SerializedName("city")
    var city        : String = "",

    @SerializedName("clubID")
    var clubID      : String? = "",

    @SerializedName("domain")
    var domain      : String? = "",

    @SerializedName("timeSlot")
    var timeSlot    : Int = 0,

    @SerializedName("startTime")
    var startTime   : String = "",

    @SerializedName("endTime")
    var endTime     : String = "",

    @SerializedName("additions")
    var additions   : Int = 0,

    @SerializedName("cancellation")
    var cancellation: Int = 0,

    @SerializedName("isFree")
    @get: PropertyName("isFree")
    @set: PropertyName("isFree")
    var isFree      : Boolean = true,

    @SerializedName("test")
    var test        : Boolean = false,

    @SerializedName("isBoxOnline")
    @get: PropertyName("isBoxOnline")
    @set: PropertyName("isBoxOnline")
    var isBoxOnline : Boolean = true,

    @SerializedName("boxType")
    var boxType     : Int = 0,

    @SerializedName("sections")
    var sections    : List<Section> = emptyList()

): Serializable {

    // return pair of[city, name]
    private fun getCityAndName(name: String): Pair<String, String> {

        // split on "," and trim each part
        val values: List<String> = name.split(",")

        if (values.isNotEmpty()) {

            // Text before the first comma becomes the city, so "Oslo, Center" gives ("Oslo",
            // "Center") and "Oslo" alone gives ("Oslo", "").
            val city = values[0].trim()
            // Any text after a second comma is dropped.
            val name = if (values.size > 1) values[1].trim() else ""

            return Pair(city, name)

        } else
            return Pair("", "")
    }

    // city followed by name, or only city when name is empty
    fun getCityAndName(): String {

        // With city "Oslo" and name "Center" this returns "Oslo Center"; with an empty name it
        // returns only "Oslo", with no trailing space.
        return if (name.isNotEmpty()) "${city} ${name}" else city
    }
}
