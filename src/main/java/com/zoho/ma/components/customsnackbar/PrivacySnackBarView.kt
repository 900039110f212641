package com.zoho.ma.components.customsnackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutCustomSnackbarPrivacyBinding

/**
 * The content of the privacy notice snackbar: icon, title, message and a review action in a card;
 * fades in and out with the snackbar.
 */
class PrivacySnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    val binding: LayoutCustomSnackbarPrivacyBinding =
        LayoutCustomSnackbarPrivacyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        clipToPadding = false
        // The card's layout holds both programs' views; the other program's stay hidden.
        listOf(R.id.iconImageView, R.id.messageTextView, R.id.reviewButton, R.id.titleTextView).forEach { findViewById<View>(it).visibility = View.GONE }
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        binding.root.alpha = 0f
        binding.root.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        binding.root.alpha = 1f
        binding.root.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}
