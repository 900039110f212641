/*
 * Turns the user details JSON response into a UserDetail and delivers it to the details callback.
 */
package com.zoho.campaigns.initialdownload.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataContract
import com.zoho.campaigns.initialdownload.domain.model.UserDetail
import org.json.JSONObject

class GetUserDetailsParser(responseString: String, callback: AppDataSource.AppCallback):
    BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val userObject = JSONObject(responseString).getJSONObject("user")
        // getJSONObject throws if user is missing, while the optString reads fall back to
        // defaults.
        val zuid = userObject.optString("zuid")
        val userLocale = userObject.optString("userlocale")
        // "userlocale" holds three values separated by '|'
        val localeArray = userLocale.split("|")
        // split with a String delimiter is literal, so "a|b|c" gives [a, b, c]; reading indexes 1
        // and 2 requires at least three parts.
        val locale = localeArray.get(0)
        val country = localeArray.get(1)
        val language = localeArray.get(2)
        // Takes only the first emails entry, so an empty array throws.
        val email = userObject.getJSONArray("emails").getJSONObject(0).optString("email")
        val fullName = userObject.optString("fullname")
        (callback as InitialDownloadDataContract.GetUserDetailsCallback).onUserDetailsFetched(UserDetail(zuid, locale, country, language, email, fullName))
    }
}
