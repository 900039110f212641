/*
 * Token record for one mapped device ID.
 */
package com.zoho.apptics.core.jwt

import java.util.ArrayList

data class AppticsJwtInfo(
    val mappedDeviceId: String,
    var authToken: String,
    var fetchedTimeInMillis: Long,
    var isAnonymous: Boolean
) {
    /**
     * These body properties are left out of data-class equals, hashCode, toString and copy.
     */
    var mappedIdForRefresh = ""
    var mappedUserIds: ArrayList<String> = ArrayList()
    var anonymousIdTime = 0L
}
