package com.calvora.app.model

/**
 * A box in the old stored form, with coordinates as text, that HomeViewModel converts to a Box.
 */
data class BoxOld(
    var id: String? = null,
    var name: String = "",
    var latitude: String? = null,
    var longitude: String? = null,
    var verein: String? = null,
    var domain: String? = null,
    var timeSlot: Int = 0,
    var startTime: String? = null,
    var endTime: String? = null,
    var social: Int = 0,
    var cancelHours: Int = 0,
    var free: Boolean = true,
    var test: Boolean = false,
)
