/*
 * Fills a frame with sync history details, showing either a list of entries or an empty-state
 * view. setData has to be called before anything useful is displayed. Each call sets up a new
 * layout manager and adapter for the latest data.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.databinding.FragmentSyncListListitemBinding
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail
import com.zoho.campaigns.ktextensions.hide
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.show

class SyncCrmListDetailsResponseView(context: Context) : FrameLayout(context) {

    private var binding: FragmentSyncListListitemBinding = FragmentSyncListListitemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(syncHistoryDetail: SyncHistoryDetail) {
        // A null or empty list hides the recycler and shows the empty view instead. No adapter is
        // created in that case.
        if (syncHistoryDetail.syncHistoryDetailData != null && syncHistoryDetail.syncHistoryDetailData.size > 0) {
            with(binding.synListItemRecyclerView) {
                // Nested scrolling is turned off here and again through the property below, so the
                // list does not pass its scroll gestures to a scrolling parent.
                ViewCompat.setNestedScrollingEnabled(this, false)
                // Tablets get a two-column grid, and other devices get a single-column vertical
                // list.
                layoutManager = if (context.isTablet()) {
                    GridLayoutManager(context,2)
                } else LinearLayoutManager(context)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                adapter = SyncCrmListDetailRecyclerViewAdapter(context, syncHistoryDetail.syncHistoryDetailData)
            }
            binding.synListItemRecyclerView.show()
            binding.synListItemEmpty.hide()
        } else {
            binding.synListItemRecyclerView.hide()
            binding.synListItemEmpty.show()
        }
    }
}
