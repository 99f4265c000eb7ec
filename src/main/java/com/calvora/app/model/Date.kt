/*
 * Wraps a java.util.Date with a selection flag and stores its weekday, day, month, year and three
 * joined forms as text. updateProperties fills them whenever an instance is built.
 */
package com.calvora.app.model

import android.text.format.DateFormat

data class Date (var date: java.util.Date = java.util.Date()
                 , var isSelected:Boolean = false
) {

    /**
     * These fields are outside the primary constructor, so equals and hashCode ignore them.
     * Assigning date later leaves them unchanged.
     */
    var dayOfTheWeek = ""
    var day = ""
    var monthString = ""
    var monthStringShort = ""
    var monthNumber = ""
    var year = ""
    var parsedDateYMD:String = ""
    var parsedDateDMY:String = ""
    var dateOfBirth:String = ""
    var parsedDateWithHourMinute:String = ""

    init {
        updateProperties()
    }

    /**
     * A call like Date(someDate) resolves here rather than to the defaulted primary constructor.
     * init first formats the current time, then the given date replaces it and is formatted again.
     */
    constructor(date: java.util.Date) : this() {
        this.date = date
        updateProperties()
    }

    private fun updateProperties(){
        // The pattern letters give a full weekday name ("EEEE"), full and short month names
        // ("MMMM", "MMM") and zero-padded numbers ("dd", "MM", "yyyy").
        dayOfTheWeek = DateFormat.format("EEEE", date) as String
        day = DateFormat.format("dd",date) as String
        monthString = DateFormat.format("MMMM", date) as String
        monthStringShort = DateFormat.format("MMM",date) as String
        monthNumber = DateFormat.format("MM", date) as String
        year = DateFormat.format("yyyy",date) as String
        parsedDateYMD = "${year}/$monthNumber/$day"
        parsedDateDMY = "$day/$monthNumber/$year"
        dateOfBirth = "$day.$monthNumber.$year"
        parsedDateWithHourMinute = "${year}/$monthNumber/$day HH:mm"
    }


}
