/*
 * Question-and-answer pair with an isExpanded flag that starts false.
 */
package com.calvora.app.model

data class FAQ (
    var faqQuestion:String = ""
    ,var faqAnswer:String = ""
    ,var isExpanded:Boolean = false
)
