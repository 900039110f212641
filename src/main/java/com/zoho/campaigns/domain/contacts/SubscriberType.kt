/*
 * Subscriber categories that travel through Android parcels as their enum name and are rebuilt
 * with valueOf on the reading side.
 */
package com.zoho.campaigns.domain.contacts

import android.os.Parcel
import android.os.Parcelable

enum class SubscriberType : Parcelable {

  SUBSCRIBED, UN_SUBSCRIBED, BOUNCED, DELIVERED, UN_SENT, UNIQUE_OPENED, UNIQUE_CLICKED, UN_OPENED,
  OPT_OUT, COMPLAINTS, HARD_BOUNCE, SOFT_BOUNCE, AUTO_REPLY, SURVEY_PARTICIPANT, RECENT;

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<SubscriberType> {

    override fun createFromParcel(parcel: Parcel): SubscriberType {
      // This throws if the string read is null or is not a constant name, so writer and reader
      // must use the same enum.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SubscriberType?> {
      return arrayOfNulls(size)
    }
  }
}
