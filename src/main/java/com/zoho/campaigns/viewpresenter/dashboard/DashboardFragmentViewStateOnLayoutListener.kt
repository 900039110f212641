/*
 * On the first layout change, the listener detaches itself. It then schedules a one-shot pre-draw
 * DashboardFragmentViewStatePreDrawRunnable on the recent campaigns list and passes the view state
 * along.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.view.View

import androidx.core.view.OneShotPreDrawListener

import com.zoho.campaigns.viewpresenter.ViewState

class DashboardFragmentViewStateOnLayoutListener(
    private val fragment: DashboardFragment,
    private val state: ViewState
): View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // It is removed first so later layout passes don't queue more pre-draw runnables.
        v.removeOnLayoutChangeListener(this)
        val view = fragment.binding.recentCampaignsRecyclerView
        OneShotPreDrawListener.add(view, DashboardFragmentViewStatePreDrawRunnable(view, fragment, state))
    }
}
