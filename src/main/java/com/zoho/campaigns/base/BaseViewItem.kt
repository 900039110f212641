/*
 * A stateless parcelable base item that writes one placeholder int, so every instance read back is
 * a fresh default item.
 */
package com.zoho.campaigns.base

import android.os.Parcel
import android.os.Parcelable

/**
 * @suppress
 */
open class BaseViewItem() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseViewItem> {
        override fun createFromParcel(parcel: Parcel): BaseViewItem {
            // The int is consumed so that the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return BaseViewItem()
        }

        override fun newArray(size: Int): Array<BaseViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
