/*
 * Callback contract letting a host receive a search request packed into a Bundle.
 */
package com.zoho.campaigns.globalsearch

import android.os.Bundle

interface LocalSearchInteractionListener {
    fun onSearchClicked(bundle: Bundle)
}
