/*
 * Flattens the date_formats response into DateFormat entries and delivers them to an
 * OnDateFormatCallback. Each object in date_formats carries a style and a types array. Every
 * type's format and sample become one entry tagged with the parent style. An empty date_formats
 * array reports NO_SERVER_DATA instead.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract.OnDateFormatCallback
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat

import org.json.JSONObject

/**
 * Json parser for DateFormat.
 *
 * Parse the json response.
 */
class DateFormatParser(responseString: String, callback: AppCallback) :
    BaseParser(responseString, callback) {

    /**
     * Initialised once and never cleared, so a second parseSuccess call on the same instance
     * appends to the earlier entries.
     */
    var dateFormatList = arrayListOf<DateFormat>()

    override fun parseSuccess() {
        callback as OnDateFormatCallback
        val remoteResponse = JSONObject(responseString)
        val date_formats = remoteResponse.getJSONArray(DATE_FORMATS)
        // A missing date_formats key throws JSONException before this check; an object with an
        // empty types array adds nothing but does not stop success.
        if (date_formats.length() > 0) {
            (0 until date_formats.length()).forEach { parentIndex ->
                val dateFormat = date_formats.getJSONObject(parentIndex)
                // Example: one object with style date_only and two types yields two entries, both
                // tagged date_only.
                val types = dateFormat.getJSONArray(TYPES)
                (0 until types.length()).forEach { index ->
                    dateFormatList.add(
                        DateFormat(
                            dateFormat.getString(STYLE),
                            types.getJSONObject(index).getString(FORMAT),
                            types.getJSONObject(index).getString(SAMPLE)
                        )
                    )
                }

            }
            (callback as OnDateFormatCallback).onDateFormatSuccessful(dateFormatList)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }

    }

    companion object {
        const val DATE_ONLY = "date_only"
        const val DATE_WITH_TIME = "date_with_time"
        const val DATE_WITH_MONTH = "date_with_month_name"
        const val DATE_WITH_MONTH_AND_TIME = "date_with_month_name_and_time"

        const val STYLE = "style"
        const val TYPES = "types"
        const val FORMAT = "format"
        const val SAMPLE = "sample"
        const val DATE_FORMATS = "date_formats"
        const val CODE = "code"
    }
}
