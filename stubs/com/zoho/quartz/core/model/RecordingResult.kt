// Stand-in for the screen-recording library's result (com.zoho.quartz.core.model.RecordingResult),
// which is not served: where the recording was written and how long it runs.
package com.zoho.quartz.core.model

import android.os.Parcel
import android.os.Parcelable

data class RecordingResult(val filePath: String, val durationMillis: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeLong(durationMillis)
    }

    companion object CREATOR : Parcelable.Creator<RecordingResult> {
        override fun createFromParcel(source: Parcel): RecordingResult =
            RecordingResult(source.readString() ?: "", source.readLong())

        override fun newArray(size: Int): Array<RecordingResult?> = arrayOfNulls(size)
    }
}
