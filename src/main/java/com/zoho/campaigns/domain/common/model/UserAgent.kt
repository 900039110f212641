/*
 * Pairs a category key string with an Int value, orders instances by that value, and writes them
 * to an Android Parcel. The companion holds key strings in five groups: computer OS, mobile,
 * tablet, email client and browser. Its CREATOR reads a parcel back in the order writeToParcel
 * writes it: key first, then the Int.
 */
package com.zoho.campaigns.domain.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserAgent(val key: String, val value: Int): Comparable<UserAgent>, Parcelable {

    /**
     * Only value is compared, so two agents with different keys and equal values compare as 0 even
     * though data-class equals also checks key; sorting puts the smaller value first, e.g. 3
     * before 10.
     */
    override fun compareTo(other: UserAgent): Int {
        return this.value.compareTo(other.value)
    }

    /**
     * The field order here must match createFromParcel, which reads the string and then the Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.key)
        parcel.writeInt(this.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val COMPUTER_WINDOWS = "computer_windows"
        const val COMPUTER_APPLE = "computer_apple"
        const val COMPUTER_LINUX = "computer_linux"
        const val COMPUTER_OTHERS = "computer_others"

        const val MOBILE_I_OS = "mobile_i_os"
        const val MOBILE_ANDROID = "mobile_android"
        const val MOBILE_BLACKBERRY = "mobile_blackberry"
        const val MOBILE_OTHERS = "mobile_others"

        const val TABLET_I_OS = "tablet_i_os"
        const val TABLET_ANDROID = "tablet_android"
        const val TABLET_BLACKBERRY = "tablet_blackberry"
        const val TABLET_OTHERS = "tablet_others"

        const val EMAIL_CLIENT_APPLE_MAIL = "email_clients_apple_mail"
        const val EMAIL_CLIENT_THUNDERBIRD = "email_clients_thunderbird"
        const val EMAIL_CLIENT_LOTUS_NOTES = "email_clients_lotus_notes"
        const val EMAIL_CLIENT_OUTLOOK = "email_clients_outlook"
        const val EMAIL_CLIENT_OTHERS = "email_clients_others"

        const val BROWSER_CHROME = "browser_chrome"
        const val BROWSER_OPERA = "browser_opera"
        const val BROWSER_SAFARI = "browser_safari"
        const val BROWSER_FIREFOX = "browser_firefox"
        const val BROWSER_INTERNET_EXPLORER = "browser_internet_explorer"
        const val BROWSER_OTHERS = "browser_others"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAgent> {
            override fun createFromParcel(parcel: Parcel): UserAgent {
                // readString returns a nullable String, and the !! throws a NullPointerException
                // if it yields null.
                return UserAgent(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<UserAgent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
