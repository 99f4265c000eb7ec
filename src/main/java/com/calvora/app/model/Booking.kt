/*
 * Defines the booking record that is read and written both as JSON through Gson and as a Firestore
 * document, with each property carrying matching key names for both. Every property is mutable and
 * has a default, so either library can create an empty instance and fill it field by field.
 */
package com.calvora.app.model

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.util.UUID

class Booking (
    @SerializedName("id")  @get:PropertyName("id") @set:PropertyName("id")  var id: String = UUID.randomUUID().toString(),
    @SerializedName("userID")  @get:PropertyName("userID") @set:PropertyName("userID")  var userID: String = "",
    @SerializedName("boxID")  @get:PropertyName("boxID") @set:PropertyName("boxID")  var boxID: String = "",
    @SerializedName("boxName")  @get:PropertyName("boxName") @set:PropertyName("boxName")  var boxName: String = "",
    @SerializedName("startTime")  @get:PropertyName("startTime") @set:PropertyName("startTime")  var startTime: String = "",
    @SerializedName("endTime")  @get:PropertyName("endTime") @set:PropertyName("endTime")  var endTime: String = "",
    @SerializedName("bookingDate")  @get:PropertyName("bookingDate") @set:PropertyName("bookingDate")  var bookingDate: java.util.Date = java.util.Date(),
    @SerializedName("isShared")  @get:PropertyName("isShared") @set:PropertyName("isShared")  var isShared: Boolean = false,
    @SerializedName("otherUsers")  @get:PropertyName("otherUsers") @set:PropertyName("otherUsers")  var otherUsers: List<String> = emptyList(),
    @SerializedName("ticket")  @get:PropertyName("ticket") @set:PropertyName("ticket")  var ticket: Ticket? = null,
    @SerializedName("ticketId")  @get:PropertyName("ticketId") @set:PropertyName("ticketId")  var ticketId: String? = "",
    @SerializedName("isBookingFinished")  @get:PropertyName("isBookingFinished") @set:PropertyName("isBookingFinished")  var isActive: Boolean = false,
    @SerializedName("equipmentBooked")  @get:PropertyName("equipmentBooked") @set:PropertyName("equipmentBooked")  var equipmentBooked: List<Section> = emptyList(),
)
