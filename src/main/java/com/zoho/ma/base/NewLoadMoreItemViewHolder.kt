/*
 * Gives a RecyclerView the same load-more footer as a view holder, with the same three states:
 * loading shimmer, all records loaded, or an error with optional title, description and retry.
 * Child views are looked up by id in the inflated item_load_more layout. The listener is a
 * non-null constructor argument captured by the retry click handler, so every retry tap made while
 * online reaches it. Every state method first calls setLoadingVisibility, which keeps the shimmer
 * and the load_more_flow group opposite each other.
 */
package com.zoho.ma.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.ma.R
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.EmptyStateData

/**
 * Inflates with attachToRoot false because RecyclerView adds the item view to its parent itself.
 */
class NewLoadMoreItemViewHolder(
    layoutInflater: LayoutInflater, parent: ViewGroup, loadMoreListener: LoadMoreListener
) :
    RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false)) {

    private val shimmer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout)
    private val tryAgainButton: CardView = itemView.findViewById(R.id.retryCardView)
    private val titleTextView: TextView = itemView.findViewById(R.id.title)
    private val descriptionTextView: TextView = itemView.findViewById(R.id.desc)
    private val loadMoreFlow: Flow = itemView.findViewById(R.id.load_more_flow)
    init {
        // The listener is captured by this lambda rather than stored in a field, so it cannot be
        // replaced after construction.
        tryAgainButton.setOnClickListener { onTryAgainClicked(loadMoreListener) }
    }
    interface LoadMoreListener {
        fun onLoadMore()
    }
    // Retrying is only attempted while a network connection is available.
    private fun onTryAgainClicked(loadMoreListener: LoadMoreListener) = if (itemView.context.hasActiveNetwork()) {
        loadMoreListener.onLoadMore()
        setLoadingVisibility(true)
    } else Unit
    /**
     * Shimmer and loadMoreFlow always take opposite visibilities: true shows only the shimmer,
     * false shows only the flow.
     */
    private fun setLoadingVisibility(visible: Boolean){
        shimmer.visibility = if (visible) View.VISIBLE else View.GONE
        loadMoreFlow.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    fun showProgressLoading() {
        setLoadingVisibility(true)
    }

    /**
     * Hides retry and title explicitly, since a previous setError may have shown them.
     */
    fun showRecordsLoaded() {
        setLoadingVisibility(false)
        tryAgainButton.visibility = View.GONE
        titleTextView.visibility = View.GONE
        descriptionTextView.text = descriptionTextView.context.getString(R.string.all_records_loaded)
        descriptionTextView.visibility = View.VISIBLE
    }
    @SuppressLint("ResourceType")
    fun setError(@StringRes errorTitle: Int?, @StringRes errorDescription: Int?, retryRequired: Boolean){
        setLoadingVisibility(false)
        titleTextView.visibility = if (errorTitle != null) View.VISIBLE else View.GONE
        titleTextView.text = errorTitle?.let {  itemView.context.getString(it) }
        descriptionTextView.visibility = if (errorDescription != null) View.VISIBLE else View.GONE
        descriptionTextView.text = errorDescription?.let { itemView.context.getString(it) }
        tryAgainButton.visibility = if (retryRequired) View.VISIBLE else View.GONE
    }
    @SuppressLint("ResourceType")
    fun setError(errorMsg: EmptyStateData?) {
        // Loading always stops, but a null errorMsg leaves the text views and retry button as they
        // were.
        setLoadingVisibility(false)
        errorMsg?.let {
            titleTextView.visibility = if (it.errorTitle != null) View.VISIBLE else View.GONE
            titleTextView.text = it.errorTitle?.let { it1 -> itemView.context.getString(it1) }
            descriptionTextView.visibility = if (it.errorDescription != null) View.VISIBLE else View.GONE
            descriptionTextView.text = it.errorDescription?.let { it1 -> itemView.context.getString(it1) }
            tryAgainButton.visibility = if (it.isRetryRequired) View.VISIBLE else View.GONE
        }

    }
}
