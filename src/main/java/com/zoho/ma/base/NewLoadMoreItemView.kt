/*
 * Drives the footer shown at the end of a paged list, which is in one of three states: a shimmer
 * while more items load, an "all records loaded" message, or an error with an optional title,
 * description and retry button. Every state change goes through setLoadingVisibility, which shows
 * the shimmer or the text-and-button group, never both. A listener set with setLoadMoreListener is
 * called when retry is tapped while online, and the view then switches itself back to loading.
 */
package com.zoho.ma.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.ma.R
import com.zoho.ma.databinding.ItemLoadMoreBinding
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.viewpresenter.EmptyStateData

class NewLoadMoreItemView : ConstraintLayout {
    /**
     * Kotlin runs initializers and init blocks in textual order, so this inflation, done with
     * attach-to-root true into this view, must come before the init block that reads
     * retryCardView.
     */
    private val binding: ItemLoadMoreBinding =
        ItemLoadMoreBinding.inflate(LayoutInflater.from(context), this, true)

    private val shimmer = binding.shimmerLayout
    private val tryAgainButton = binding.retryCardView
    private val titleTextView = binding.title
    private val descriptionTextView = binding.desc
    private val loadMoreFlow = binding.loadMoreFlow
    /**
     * Stays null until setLoadMoreListener is called; a retry tap before that still switches to
     * loading but notifies no one.
     */
    private var loadMoreListener: LoadMoreListener? = null

    interface LoadMoreListener {
        fun onLoadMore()
    }

    init {
        tryAgainButton.setOnClickListener { onTryAgainClicked() }
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context, attributeSet, defStyle
    )

    fun setLoadMoreListener(loadMoreListener: LoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    fun showProgressLoading() {
        setLoadingVisibility(true)
    }

    /**
     * Retry and title are hidden explicitly because an earlier setError may have left them
     * visible.
     */
    fun showRecordsLoaded() {
        setLoadingVisibility(false)
        tryAgainButton.visibility = View.GONE
        titleTextView.visibility = View.GONE
        descriptionTextView.text = descriptionTextView.context.getString(R.string.all_records_loaded)
        descriptionTextView.visibility = View.VISIBLE
    }
    /**
     * A null title or description hides that text view and sets its text to null; retry is shown
     * only when retryRequired is true.
     */
    @SuppressLint("ResourceType")
    fun setError(@StringRes errorTitle: Int?, @StringRes errorDescription: Int?, retryRequired: Boolean){
        setLoadingVisibility(false)
        titleTextView.visibility = if (errorTitle != null) View.VISIBLE else View.GONE
        titleTextView.text = errorTitle?.let { titleTextView.context.getString(it) }
        descriptionTextView.visibility = if (errorDescription != null) View.VISIBLE else View.GONE
        descriptionTextView.text = errorDescription?.let { descriptionTextView.context.getString(it) }
        tryAgainButton.visibility = if (retryRequired) View.VISIBLE else View.GONE
    }
    /**
     * A null errorMsg only stops loading and leaves title, description and retry as the previous
     * state set them.
     */
    fun setError(errorMsg: EmptyStateData?) {
        setLoadingVisibility(false)
        errorMsg?.let {
            titleTextView.visibility = if (it.errorTitle != null) View.VISIBLE else View.GONE
            titleTextView.text = it.errorTitle?.let { it1 -> context.getString(it1) }
            descriptionTextView.visibility = if (it.errorDescription != null) View.VISIBLE else View.GONE
            descriptionTextView.text = it.errorDescription?.let { it1 -> context.getString(it1) }
            tryAgainButton.visibility = if (it.isRetryRequired) View.VISIBLE else View.GONE
        }

    }

    // Retrying is only attempted while a network connection is available.
    private fun onTryAgainClicked() = if (context.hasActiveNetwork()) {
        // The listener is called first, then the shimmer is shown; when offline the tap does
        // nothing and the error stays on screen.
        loadMoreListener?.onLoadMore()
        setLoadingVisibility(true)
    } else Unit
    /**
     * For example, visible = true shows the shimmer and hides the flow, and false does the
     * reverse.
     */
    private fun setLoadingVisibility(visible: Boolean){
        shimmer.visibility = if (visible) View.VISIBLE else View.GONE
        loadMoreFlow.visibility = if (!visible) View.VISIBLE else View.GONE
    }
}
