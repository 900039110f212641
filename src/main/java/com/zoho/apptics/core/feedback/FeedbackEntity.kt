/*
 * Mutable feedback record linked to device and user rows, with feedbackId starting at -1.
 */
package com.zoho.apptics.core.feedback

class FeedbackEntity(
   val deviceRowId: Int,
   val userRowId: Int
) {
     var rowId: Int = 0
     var feedbackId: Long = -1
     var feedInfoJson: String = ""
     var guestMam: String = ""
     var syncFailedCounter: Int = 0

}
