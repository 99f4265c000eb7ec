package com.calvora.app.model

import java.io.Serializable

/**
 * A box as the old store kept it: coordinates and times as text, the club as "verein".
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
    var test: Boolean = false
) : Serializable
