/*
 * Runnable that sets the contact and campaign stat cards to one pixel width taken from the
 * campaignLargeCardMaxWidth dimension. It reads the fragment's binding, so it must run while that
 * binding exists.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.view.View

import androidx.core.view.updateLayoutParams

import com.zoho.campaigns.R

class DashboardFragmentInitViewsPreDrawCardWidth (
    private val targetView: View,
    private val fragment: DashboardFragment
): Runnable {

    override fun run() {
        val maxWidth = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.campaignLargeCardMaxWidth)

        fragment.binding.contactStatCardView.root.updateLayoutParams { width = maxWidth }

        fragment.binding.campaignStatCardView.root.updateLayoutParams { width = maxWidth }
    }

}
