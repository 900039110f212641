package com.zoho.ma.viewpresenter.search

import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignsListViewItem

/**
 * it must be a ShortLivedError, or the cast throws. A non-null message must parse as an Int, and a
 * null message shows nothing.
 */
internal fun onWhatsappListError(fragment: SearchFragment, it: DataState<WhatsappCampaignsListViewItem>) {
    // The adapter is lateinit; the error row is only shown once it has been set up.
    val adapterReady =
        try {
            fragment.whatsappListAdapter
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
    // The error row is added at itemCount, after the current rows.
    if (adapterReady) {
        (it as (DataState.ShortLivedError)).message?.toInt()?.let { err ->
            fragment.whatsappListAdapter.setErrorState(
                fragment.whatsappListAdapter.itemCount,
                true,
                err,
                err,
                true,
            )
        }
    }
}
