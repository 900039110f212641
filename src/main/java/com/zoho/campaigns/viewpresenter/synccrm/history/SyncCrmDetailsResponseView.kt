/*
 * A custom FrameLayout that inflates the sync detail layout into itself and fills its text fields
 * from a SyncHistoryDetail through setData.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zoho.campaigns.databinding.FragmentSyncDetailViewBinding
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail

class SyncCrmDetailsResponseView : FrameLayout {

    /**
     * Inflating with attachToRoot true adds the layout as this view's child during construction,
     * so the binding is ready before any setData call.
     */
    private val binding = FragmentSyncDetailViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    /**
     * Copies five fields of the detail straight into text views, with no formatting.
     */
    fun setData(syncHistoryDetail : SyncHistoryDetail) {
        with(binding) {
            mappedListNameText.text = syncHistoryDetail.mappedListName
            moduleNameText.text = syncHistoryDetail.moduleName
            viewNameText.text = syncHistoryDetail.viewName
            createdOnText.text = syncHistoryDetail.createdOn
            lastRetrivedText.text= syncHistoryDetail.lastRetrieved
        }
    }
}
