/*
 * Caps a view's width at the detailViewMaxWidth dimension; run reads the measured width, so it
 * must run after a measure pass, and narrower views are left unchanged.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.view.View
import com.zoho.campaigns.R

class MailingListDetailSubscribersViewPreDrawRunnable(private val view: View, private val subscribersView: MailingListDetailSubscribersView) : Runnable {

    override fun run() {
        val width = view.measuredWidth
        val maxWidth = subscribersView.context.resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
        if (width > maxWidth) {
            val layoutParams = view.layoutParams
            layoutParams.width = maxWidth
            // Assigning layoutParams again makes the view lay out anew with the capped width.
            view.layoutParams = layoutParams
        }
    }
}
