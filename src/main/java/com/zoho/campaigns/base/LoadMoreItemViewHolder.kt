package com.zoho.campaigns.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.ktextensions.hasActiveNetwork

/**
 * Footer row of paged lists: a progress bar while more items load, the record count when all are
 * in, or a network error with a try-again button.
 */
class LoadMoreItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val loadMoreController: LoadMoreController? = null
) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_item_load_more, parent, false)) {
    val progressBar: ProgressBar = itemView.findViewById(R.id.loadMoreProgressBar)
    val recordCount: TextView = itemView.findViewById(R.id.recordCountTextView)
    val networkErrorTextView: TextView = itemView.findViewById(R.id.networkErrorTextView)
    val tryAgainButton: MaterialButton = itemView.findViewById(R.id.tryAgainButton)

    init {
        // Try again loads the next page once a network is back.
        tryAgainButton.setOnClickListener {
            val controller = loadMoreController ?: return@setOnClickListener
            if (itemView.context.hasActiveNetwork()) {
                networkErrorTextView.visibility = android.view.View.GONE
                tryAgainButton.visibility = android.view.View.GONE
                progressBar.visibility = android.view.View.VISIBLE
                controller.isLoading = true
                controller.loadMoreControllerCallback.onLoadMore()
            }
        }
    }
}
