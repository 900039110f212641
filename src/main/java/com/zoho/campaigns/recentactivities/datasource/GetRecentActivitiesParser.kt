/*
 * Turns one page of a recent-activities JSON response into RecentActivity objects and hands them
 * to the callback as network data. The page's fromIndex and range tell an empty first page from an
 * empty later one, and they set the load-more flag: with range 20, a page of 20 items sets it and
 * a page of 15 clears it.
 */
package com.zoho.campaigns.recentactivities.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity
import org.json.JSONObject

class GetRecentActivitiesParser(responseString: String, val fromIndex: Int, val range: Int, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        val responseString = this.responseString

        val jsonObject = JSONObject(responseString)
        val jsonArray = jsonObject.getJSONArray("recent_activities")
        val arrayLength = jsonArray.length()

        // Only an empty first page reports an error; an empty later page delivers an empty list.
        if (arrayLength == 0 && fromIndex == 0) {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            return
        }

        val recentActivityList = arrayListOf<RecentActivity>()

        for (i in 0 until arrayLength) {
            val json = jsonArray.getJSONObject(i)

            val mod = json.getString("modType")
            // A missing text key throws no exception here, unlike the getString and getLong reads
            // below, which throw when their field is absent.
            val content = when (mod) {
                "subscribers" -> json.optString("alertInfo")
                "org" -> json.optString("actMessage")
                else -> {
                    json.optString("actInfo")
                }
            }

            // "act_date_format" holds date and time separated by the last comma
            val datetime = json.getString("act_date_format")
            val date = datetime.substring(0,datetime.lastIndexOf(",")).trim()
            val time = datetime.substring(datetime.lastIndexOf(",")+1).trim()
            val timeInMillis = json.getLong("act_time")
            val user = json.getString("actionBy")

            recentActivityList.add(RecentActivity(mod, content, user, date, time, timeInMillis))
        }

        (callback as RecentActivityDataContract.GetRecentActivitiesCallback).onRecentActivitiesLoaded(recentActivityList,arrayLength >= range,
                From.NETWORK)

    }
}
