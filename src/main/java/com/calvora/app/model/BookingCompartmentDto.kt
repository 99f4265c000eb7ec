/*
 * Groups a booking with its selected date, time range, earlier hour and minute values and device
 * id.
 */
package com.calvora.app.model

data class BookingCompartmentDto(
    val booking : Booking = Booking(),
    val trainingOwned: Boolean = true,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val selectedDate: Date,
    val hourOldValue: Int = 0,
    val minuteOldValue: Int = 0,
    val deviceId: String? = ""
)
