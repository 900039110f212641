package com.zoho.campaigns.settings.feedback.domain.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file the user attaches to feedback: its name, type (extension), where it is and its size in
 * bytes.
 */
@Parcelize
data class Attachment(
    var name: String?,
    var type: String,
    val uri: Uri,
    var size: Long = 0
) : Parcelable
