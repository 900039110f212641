/*
 * Pairs a browser label with its package name; instances compare by label alone, case-sensitively.
 */
package com.zoho.campaigns.viewpresenter.settings

data class DefaultBrowserModel(var appName: String, val packageName: String) : Comparable<DefaultBrowserModel> {
    override fun compareTo(other: DefaultBrowserModel): Int {
        return appName.compareTo(other.appName)
    }
}
