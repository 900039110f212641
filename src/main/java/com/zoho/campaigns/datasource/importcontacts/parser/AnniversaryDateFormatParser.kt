/*
 * Turns the anniversary date format response into a list of DateFormat entries and hands it to an
 * OnAnniversaryDateFormatCallback. parseSuccess pairs each format string under annivery_formats
 * with each separator and fills dateFormatList before reporting success. It reports NO_SERVER_DATA
 * instead when no formats arrive.
 */
package com.zoho.campaigns.datasource.importcontacts.parser

import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract.OnAnniversaryDateFormatCallback
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat

import org.json.JSONObject

/**
 * Json parser for Anniversary DateFormat.
 *
 * Parse the json response.
 */
class AnniversaryDateFormatParser(responseString: String, callback: AppCallback) :
    BaseParser(responseString, callback) {

    /**
     * Assigned only inside parseSuccess, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateFormatList: ArrayList<DateFormat>

    override fun parseSuccess() {
        // Fails with ClassCastException if the supplied callback does not implement
        // OnAnniversaryDateFormatCallback.
        callback as OnAnniversaryDateFormatCallback
        val remoteResponse = JSONObject(responseString)
        dateFormatList = arrayListOf()

        // getJSONObject and getJSONArray throw JSONException when a key is absent, so a response
        // missing annivery_formats, formats or separators never reaches the callback.
        val annivery_format = remoteResponse.getJSONObject(ANNIVERSARY_FORMAT)
        val formats = annivery_format.getJSONArray(FORMATS)
        val separators = annivery_format.getJSONArray(SEPARATOR)
        // Example: formats ["dd MM yyyy"] and separators ["/", "-"] give ("/", "dd/MM/yyyy",
        // "11/24") and ("-", "dd-MM-yyyy", "11-24"); an empty separators array still reports
        // success, with an empty list.
        if (formats.length() > 0) {
            // Every format is combined with every separator
            (0 until formats.length()).forEach { parentIndex ->
                val format = formats.getString(parentIndex)
                (0 until separators.length()).forEach { index ->
                    dateFormatList.add(
                        DateFormat(
                            separators.getString(index),
                            format.replace(" ", separators.getString(index)),
                            "11" + separators.getString(index) + "24"
                        )
                    )
                }
            }
            (callback as OnAnniversaryDateFormatCallback).onAnniversaryDateFormatSuccessful(dateFormatList)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }

    }

    companion object {
        const val ANNIVERSARY_FORMAT = "annivery_formats"
        const val SEPARATOR = "separators"
        const val FORMATS = "formats"
        const val CODE = "code"

    }
}
