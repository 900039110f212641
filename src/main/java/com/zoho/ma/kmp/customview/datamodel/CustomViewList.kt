/*
 * Bundles the response status message and code with the mapped custom views.
 */
package com.zoho.ma.kmp.customview.datamodel

data class CustomViewList(val statusMessage: String, val statusCode: Int, val customViews: List<CustomView>) {
}
