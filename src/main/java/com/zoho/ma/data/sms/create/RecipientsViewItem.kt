/*
 * Mirrors the four groups of Recipients using org.json arrays; each group defaults to null.
 */
package com.zoho.ma.data.sms.create

import org.json.JSONArray

data class RecipientsViewItem(
    val lists: JSONArray? = null,
    val customSegments: JSONArray? = null,
    val segments: JSONArray? = null,
    val tags: JSONArray? = null
)
