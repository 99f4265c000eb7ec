/*
 * Pairs a time label with whether it is currently selected.
 */
package com.calvora.app.model

data class Timeslot(var time: String = "", var isSelected: Boolean = false)
