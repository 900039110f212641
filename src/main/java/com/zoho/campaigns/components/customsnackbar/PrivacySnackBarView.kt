/*
 * Inflates the privacy card layout into this frame, hides four views in it, and acts as the
 * snackbar's content callback. The snackbar calls animateContentIn and animateContentOut, which
 * fade the card's alpha from 0 to 1 and back over the given delay and duration.
 */
package com.zoho.campaigns.components.customsnackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.LayoutCustomSnackbarPrivacyBinding

/**
 * The content of the privacy notice snackbar: title, message and a review button in a card.
 */
class PrivacySnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    val binding: LayoutCustomSnackbarPrivacyBinding =
        LayoutCustomSnackbarPrivacyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Lets children draw into this frame's padding area.
        clipToPadding = false
        // The card's layout holds both programs' views; the other program's stay hidden.
        listOf(R.id.icon_image_view, R.id.message_text_view, R.id.review_text_view, R.id.title_text_view).forEach { findViewById<View>(it).visibility = View.GONE }
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is set first, so the fade always starts from fully hidden, even if an earlier fade
        // stopped partway.
        binding.root.alpha = 0f
        binding.root.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        binding.root.alpha = 1f
        binding.root.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}
