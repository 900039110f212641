/*
 * Parcelable outcome of a name edit: Success, or Failure carrying the message to show.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EditNameState() : Parcelable {
    @Parcelize
    class Success() : EditNameState() {}

    @Parcelize
    class Failure(val message: String) : EditNameState()
}
