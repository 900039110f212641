/*
 * Serializable click callback reporting a chosen mailing-list label and its key.
 */
package com.zoho.campaigns.globalsearch

import java.io.Serializable

interface MailListSelectListener : Serializable {
    fun onItemClicked(selectedString :String, listKey: String)
}
