/*
 * A card view that shows a qualified-recipient count, a progress indicator with a changing loading
 * message, an error or no-data state, or a shimmer placeholder. showError, showSentCount,
 * showShimmer and the non-loading path of showRecipientCount first call stopLoading, then choose
 * which bound child views are visible. While a count is still loading, a Runnable ticker re-posts
 * itself every second. Each tick rebuilds the message from the loading count and the whole seconds
 * spent in the current fetch stage, and the ticker stops once that stage passes the last-change
 * limit. The ticker is cancelled on detach and restarted on reattach if loading is still in
 * progress.
 */
package com.zoho.ma.component

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zoho.ma.R
import com.zoho.ma.databinding.QuailifiedRecipientViewBinding
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.EmptyStateData

class QualifiedRecipientView : BaseMaterialCardView {
    private var isCountLoading = false
    private var loadingCount: RecipientCount? = null
    private var loadingFetchStatus: Int? = null
    /**
     * Elapsed-realtime mark for the current fetch stage; showLoading resets it only when loading
     * begins or fetchStatus changes, so repeated calls with the same status keep counting up.
     */
    private var stageStartedAt: Long = 0L
    private val binding = QuailifiedRecipientViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * This constructor has no attributes, so the title is left unset.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initWithData(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initWithData(context, attrs)
    }

    private fun initWithData(context: Context, attrs: AttributeSet) {
        val options =
            context.obtainStyledAttributes(attrs, R.styleable.QualifiedRecipientView)
        binding.totalQualifiedReciTitle.setText(options.getText(R.styleable.QualifiedRecipientView_qualifiedTitle))
        // The typed array must be recycled after reading; the title text has already been copied
        // into the view.
        options.recycle()
    }

    /**
     * A null errorData shows the no-data view instead of an error, and showLogPrefix is passed
     * through as showServerIcon.
     */
    fun showError(errorData: EmptyStateData?, showLogPrefix: Boolean = true) {
        stopLoading()
        if (errorData == null) {
            binding.reportStateView.setNoDataView()
        } else {
            binding.reportStateView.showError(errorData, showServerIcon = showLogPrefix)
        }
        binding.reportStateView.visible()
        binding.totalQualifiedRecipientsShimmer.gone()
        binding.totalQualifiedRecipients.gone()
        binding.recipientCounts.gone()
    }

    private fun showLoading(count: RecipientCount?) {
        val fetchStatus = count?.fetchStatus
        // Example: two calls with fetchStatus 2 keep the first timestamp, while a later call with
        // fetchStatus 3 restarts the stage at 0 seconds.
        if (!isCountLoading || fetchStatus != loadingFetchStatus) {
            stageStartedAt = SystemClock.elapsedRealtime()
        }
        isCountLoading = true
        loadingFetchStatus = fetchStatus
        loadingCount = count

        binding.root.visible()
        binding.totalQualifiedRecipientsShimmer.gone()
        binding.reportStateView.gone()
        binding.totalQualifiedRecipients.gone()
        binding.recipientCounts.gone()
        binding.recipientCountProgress.visible()
        binding.recipientCountMessage.visible()
        // Removing pending ticks before running one keeps a single tick chain; otherwise each
        // showLoading call would add another chain and the message would refresh more than once
        // per second.
        removeCallbacks(loadingMessageTicker)
        loadingMessageTicker.run()
    }

    private fun stopLoading() {
        isCountLoading = false
        loadingFetchStatus = null
        loadingCount = null
        removeCallbacks(loadingMessageTicker)
        binding.recipientCountProgress.gone()
        binding.recipientCountMessage.gone()
    }

    private fun updateLoadingMessage() {
        binding.recipientCountMessage.text =
            getRecipientCountLoadingMessage(
                context,
                loadingCount,
                elapsedSecondsInStage()
            )
    }

    private fun elapsedSecondsInStage(): Long {
        // Integer division drops partial seconds, so 2500 ms counts as 2.
        return (SystemClock.elapsedRealtime() - stageStartedAt) / 1000L
    }

    private val loadingMessageTicker = object : Runnable {
        override fun run() {
            updateLoadingMessage()
            // With the 60-second limit, the tick at 60 seconds still posts another, and the tick
            // at 61 seconds updates the text without posting again, so the message then stays
            // fixed.
            if (elapsedSecondsInStage() <= LAST_MESSAGE_CHANGE_SECONDS) {
                postDelayed(this, TICK_INTERVAL_MS)
            }
        }
    }

    fun hideShimmer(){
        binding.totalQualifiedRecipientsShimmer.gone()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticks removed on detach are resumed here; stageStartedAt is unchanged, so elapsed time
        // includes the detached period.
        if (isCountLoading) {
            removeCallbacks(loadingMessageTicker)
            loadingMessageTicker.run()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(loadingMessageTicker)
        super.onDetachedFromWindow()
    }

    fun setOnRefreshClickListener(clickListener: View.OnClickListener) {
        binding.reportStateView.setOnClickListener(clickListener)
    }

    fun showRecipientCount(
        count: RecipientCount?,
        canShowRecipientWithoutPerms: Boolean
    ) {
        // A null count is treated as still loading, and showLoading then records a null
        // fetchStatus.
        if (count == null || count.stage.isLoading()) {
            showLoading(count)
            return
        }

        stopLoading()

        binding.root.visible()
        binding.totalQualifiedRecipientsShimmer.gone()
        binding.reportStateView.gone()

        // With no qualified recipients, the loading-message view is reused to show the fixed text
        // in place of a count.
        if (count.stage == RecipientCountStage.NONE_QUALIFIED) {
            binding.totalQualifiedRecipients.gone()
            binding.recipientCounts.gone()
            binding.recipientCountMessage.visible()
            binding.recipientCountMessage.text = context.getString(R.string.no_qualified_recipients_found)
            return
        }

        binding.totalQualifiedRecipients.visible()
        binding.totalQualifiedRecipients.text = count.exactCount.toString().getFormattedString(context)

        // The breakdown appears only when it is permitted and the total is above 0; a null total
        // counts as 0, and a null excluded count is shown as 0.
        val totalCount = count.totalCount ?: 0L
        if (canShowRecipientWithoutPerms && totalCount > 0) {
            binding.recipientCounts.visible()
            binding.recipientCounts.text = context.getString(
                R.string.param0_excluded_from_param1_total,
                (count.excludedCount ?: 0L).toString().getFormattedString(context),
                totalCount.toString().getFormattedString(context)
            )
        } else {
            binding.recipientCounts.gone()
        }
    }

    /**
     * The text is shown as given, without the number formatting used for recipient counts.
     */
    fun showSentCount(count: CharSequence) {
        stopLoading()
        binding.root.visible()
        binding.totalQualifiedRecipientsShimmer.gone()
        binding.totalQualifiedRecipients.visible()
        binding.totalQualifiedRecipients.text = count
        binding.recipientCounts.gone()
        binding.reportStateView.gone()
    }

    fun showShimmer() {
        stopLoading()
        binding.totalQualifiedRecipientsShimmer.visible()
        binding.reportStateView.gone()
        binding.totalQualifiedRecipients.gone()
        binding.recipientCounts.gone()
    }

    companion object {
        // The loading message stops refreshing once a stage has lasted longer than this.
        private const val LAST_MESSAGE_CHANGE_SECONDS = 60L
        /**
         * One-second ticks match the whole-second resolution of elapsedSecondsInStage.
         */
        private const val TICK_INTERVAL_MS = 1000L
    }
}
