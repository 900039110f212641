/*
 * Builds a UserData from a user-info JSON object and hands it to an optional fetch listener when
 * invoked as a function. The JSON supplies the email and the names; the other fields come from the
 * constructor and the shared IAMConfig instance.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

internal class IAMOAuth2SDKImplInsertUserDataAndReturn(
    private val userInfo: JSONObject,
    private val zuid: String,
    private val isSSOAccount: Boolean,
    private val location: String,
    private val baseURL: String,
    private val userFetchListener: UserData.UserFetchListener?,
) : () -> Unit? {

    override fun invoke(): Unit? {
        // optString returns an empty string for an absent key, so missing fields do not throw.
        val email = userInfo.optString("Email")
        val displayName = userInfo.optString("Display_Name")
        val firstName = userInfo.optString("First_Name")
        val lastName = userInfo.optString("Last_Name")

        val userData = UserData(
            zuid,
            email,
            displayName,
            isSSOAccount,
            location,
            IAMConfig.getInstance().initScopes,
            baseURL,
            true,
            "0", false, false,
            firstName, lastName
        )

        // Returns null when no listener is set.
        return userFetchListener?.onSuccess(userData)
    }
}
