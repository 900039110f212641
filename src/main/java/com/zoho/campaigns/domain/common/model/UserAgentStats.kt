/*
 * Holds five UserAgent lists (mobile, tablet, operating system, email client, browser) and reports
 * whether their values sum to zero. It also flattens the lists into a Parcel. Each list is written
 * as its size followed by its elements through UserAgent.writeToParcel. The CREATOR reads the five
 * blocks back in the same order, so the two methods must change together.
 */
package com.zoho.campaigns.domain.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserAgentStats(val mobileUserAgentList: List<UserAgent>,val tabletUserAgentList: List<UserAgent>,
                          val operatingSystemUserAgentList: List<UserAgent>, val emailClientUserAgentList: List<UserAgent>,
                                                                                            val browserUserAgentList: List<UserAgent>): Parcelable {
    /**
     * Adds every value across all five lists and returns true only when the total is 0; empty
     * lists add nothing, so stats with all lists empty count as empty. For example, mobile [2]
     * with browser [0, 0] totals 2, giving false.
     */
    fun isUserAgentEmpty(): Boolean{
       var mobileUA = 0
        for (userAgent in mobileUserAgentList) {
            mobileUA += userAgent.value
        }
        var tabUA  = 0
        for (userAgent in tabletUserAgentList) {
            tabUA += userAgent.value
        }
        var osUA  = 0
        for (userAgent in operatingSystemUserAgentList) {
            osUA += userAgent.value
        }
        var eUA  = 0
        for (userAgent in emailClientUserAgentList) {
            eUA += userAgent.value
        }
        var bUA  = 0
        for (userAgent in browserUserAgentList) {
            bUA += userAgent.value
        }
        return mobileUA.plus(tabUA).plus(osUA).plus(eUA).plus(bUA) == 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many key/value records to read before the
        // next list starts; e.g. a size of 2 means two records, then the tablet size.
        parcel.writeInt(mobileUserAgentList.size)
        mobileUserAgentList.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeInt(tabletUserAgentList.size)
        tabletUserAgentList.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeInt(operatingSystemUserAgentList.size)
        operatingSystemUserAgentList.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeInt(emailClientUserAgentList.size)
        emailClientUserAgentList.forEach { it.writeToParcel(parcel,flags) }
        parcel.writeInt(browserUserAgentList.size)
        browserUserAgentList.forEach { it.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAgentStats> {
            override fun createFromParcel(parcel: Parcel): UserAgentStats {
                // Reads must follow writeToParcel exactly: a size and then that many elements, for
                // each of the five lists in turn. Any mismatch shifts every later read.
                val mobileSize = parcel.readInt()
                val mobileUA: MutableList<UserAgent> = mutableListOf()
                // The elements were written without a class name, so each one is rebuilt through
                // UserAgent.CREATOR directly.
                repeat(mobileSize){ mobileUA.add(UserAgent.CREATOR.createFromParcel(parcel)) }
                val tabletSize = parcel.readInt()
                val tabletUA: MutableList<UserAgent> = mutableListOf()
                repeat(tabletSize){ tabletUA.add(UserAgent.CREATOR.createFromParcel(parcel)) }
                val osSize = parcel.readInt()
                val osUA: MutableList<UserAgent> = mutableListOf()
                repeat(osSize){ osUA.add(UserAgent.CREATOR.createFromParcel(parcel)) }
                val eSize = parcel.readInt()
                val eUA: MutableList<UserAgent> = mutableListOf()
                repeat(eSize){ eUA.add(UserAgent.CREATOR.createFromParcel(parcel)) }
                val bSize = parcel.readInt()
                val bUA: MutableList<UserAgent> = mutableListOf()
                repeat(bSize){ bUA.add(UserAgent.CREATOR.createFromParcel(parcel)) }
                return UserAgentStats(mobileUA,tabletUA,osUA,eUA,bUA)
            }

            override fun newArray(size: Int): Array<UserAgentStats?> {
                return arrayOfNulls(size)
            }
        }
    }

}
