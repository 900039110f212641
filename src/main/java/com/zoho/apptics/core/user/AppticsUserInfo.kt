/*
 * Holds one user record; only userId, appVersionId and isCurrent take part in the generated
 * equals, hashCode and copy, while the body fields do not.
 */
package com.zoho.apptics.core.user

internal data class AppticsUserInfo (
    val userId : String,
    val appVersionId : String,
    var isCurrent : Boolean
) {
    var rowId : Int = 0
    var isCustomerTracked = true
    var userProperties: String? = null
    var appticsUserId = ""
    var orgId = ""
    var appticsOrgId = ""
    var fromOldSDK = false
}
