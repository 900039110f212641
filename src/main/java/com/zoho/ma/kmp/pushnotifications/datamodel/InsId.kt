/*
 * Installation ID that the repository hands to the getInsId handler.
 */
package com.zoho.ma.kmp.pushnotifications.datamodel

data class InsId(val installId: String)
