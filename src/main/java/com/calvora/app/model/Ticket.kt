/*
 * Holds one ticket's identifiers, begin and end dates as Long values, and lists of command and
 * channel strings, for Gson and Java serialization.
 */
package com.calvora.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields default to empty or zero, so a JSON document missing a key keeps that default rather
 * than null.
 */
data class Ticket(
    @SerializedName("tokenTicketId")
    var tokenTicketId: String = "",
    @SerializedName("securedObjectId")
    var securedObjectId: String = "",
    @SerializedName("mobileDeviceId")
    var mobileDeviceId: String = "",
    @SerializedName("beginDate")
    var beginDate: Long = 0,
    @SerializedName("endDate")
    var endDate: Long = 0,
    @SerializedName("commands")
    var commands: List<String> = listOf(),
    @SerializedName("channels")
    var channels: List<String> = listOf()
) : Serializable
