// Stand-in for the screen-recording library's result (com.zoho.quartz.core.model.RecordingResult),
// which is not served: where the recording was written and how long it runs.
package com.zoho.quartz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordingResult(val filePath: String, val durationMillis: Long) : Parcelable
