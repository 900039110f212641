/*
 * A Parcelable holder for a date group header, a date format and a sample date. writeToParcel
 * writes the three strings in field order, and Creator reads them back in that same order.
 */
package com.zoho.campaigns.domain.importandcontacts.model

import android.os.Parcel
import android.os.Parcelable

data class DateFormat(var dateGroupHeader : String="", var dateFormat :String="", var sampleDate :String="") : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out){
      writeString(dateGroupHeader)
      writeString(dateFormat)
      writeString(sampleDate)
    }
  }

  class Creator : Parcelable.Creator<DateFormat> {
    override fun createFromParcel(parcel: Parcel): DateFormat {
      // The read order must match the order in writeToParcel, and !! throws if any of the strings
      // was written as null.
      return DateFormat(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<DateFormat?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DateFormat> = Creator()
  }
}
