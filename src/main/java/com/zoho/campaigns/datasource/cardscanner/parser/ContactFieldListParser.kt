/*
 * Reads the field list at response.fieldnames.fieldname and turns each entry into a
 * FileColumnMetaData holding its field id, display name and UI type. It then hands the list to the
 * contact-field-list callback, keeping the server's order.
 */
package com.zoho.campaigns.datasource.cardscanner.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataContract
import com.zoho.campaigns.domain.importandcontacts.model.FileColumnMetaData

import org.json.JSONObject

class ContactFieldListParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    override fun parseSuccess() {
        val response = JSONObject(responseString)
        val responseBlock = response.getJSONObject("response")
        val fieldNameBlock = responseBlock.getJSONObject("fieldnames")
        val fieldNamesBlock = fieldNameBlock.getJSONArray("fieldname")
        val dataList = ArrayList<FileColumnMetaData>()
        // An empty fieldname array produces an empty list, and that empty list is still delivered.
        for (i in 0 until fieldNamesBlock.length()) {
            val jsonObject = fieldNamesBlock.getJSONObject(i)
            // getString throws a JSONException if any of the three keys is missing, so one
            // incomplete entry fails the whole parse.
            dataList.add(FileColumnMetaData(jsonObject.getString("FIELD_ID"),jsonObject.getString("DISPLAY_NAME"),jsonObject.getString("UITYPE")))
        }

        (callback as CardScannerContactDataContract.GetContactFieldListCallback)?.onContactListLoaded(dataList)
    }
}
