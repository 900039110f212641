/*
 * Declares a BaseColumns type whose companion object defines no constants.
 */
package com.zoho.campaigns.data.local

import android.provider.BaseColumns

class SearchResultsEntry : BaseColumns {

    companion object

}
