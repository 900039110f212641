/*
 * Mutable record of one attachment, linked to its feedback through that feedback's row id.
 */
package com.zoho.apptics.core.feedback

class AttachmentEntity(
    val feedbackRowId: Int,
) {
     var rowId: Int = 0
     var fileUri: String = ""
     var syncFailedCounter: Int = 0
     var isDiagnosticsFile: Boolean = false
     var isImageFile: Boolean = false
     var isLogFile: Boolean = false
}
