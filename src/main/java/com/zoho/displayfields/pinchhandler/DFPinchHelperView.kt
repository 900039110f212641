/*
 * Shows a floating card with a row of up to five length hints during a pinch gesture, with one
 * hint highlighted as the current selection. showScaleGestureHintView resets which hints are
 * visible and which is selected, then fades the card in. updateScaleGestureHintViewSelection can
 * then be called again and again to move the highlight, and hideScaleGestureHintView fades the
 * card out and sets it GONE. The animatorSet field holds whichever fade is running, and each new
 * show or hide cancels it first so two fades never drive alpha at once.
 */
package com.zoho.displayfields.pinchhandler

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.displayfields.R
import com.zoho.displayfields.util.convertDpToPixel

class DFPinchHelperView : CardView {
    private val view: View
    /**
     * Holds the fade currently running, or null before the first show or hide; it is replaced on
     * every show or animated hide.
     */
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Because inflate is called with attachToRoot true, it returns the parent, so view is this
        // card itself and alpha and visibility changes apply to the whole card.
        view =
            LayoutInflater.from(context)
                .inflate(R.layout.ak_pinch_helper_view, this, true)
        cardElevation = convertDpToPixel(dp = 12f)
        radius = convertDpToPixel(dp = 32f)
        setCardBackgroundColor(
            context.getColor(
                R.color.ak_df_color_surface_secondary
            )
        )
        // The card starts hidden; only showScaleGestureHintView makes it visible.
        visibility = View.GONE
    }

    private fun adjustDefaultViewWidth(textView: View) {
        // Caps the "default" hint at 40% of the helper's width once it has been laid out
        view.post {
            // The width is read inside post so that it reflects a finished layout pass; for
            // example, with a 500px card, a 260px hint exceeds 200px and gets a flex basis of 0.4,
            // while a 180px hint is left alone.
            val viewWidth = view.width
            if (textView.width > (viewWidth * 0.4f)) {
                val desiredPublisherWidthPercent = 0.4f
                val params = textView.layoutParams as FlexboxLayout.LayoutParams
                params.flexBasisPercent = desiredPublisherWidthPercent
                textView.layoutParams = params
            }
        }
    }

    /**
     * Hides all five hints, then shows the first size of them; for example, size 3 shows hints 1
     * to 3. A size of zero or less hides all hints and relabels nothing.
     */
    private fun initScaleGestureHintView(size: Int) {
        view.findViewById<TextView>(R.id.gesture_hint_length_1).visibility = View.GONE
        view.findViewById<TextView>(R.id.gesture_hint_length_2).visibility = View.GONE
        view.findViewById<TextView>(R.id.gesture_hint_length_3).visibility = View.GONE
        view.findViewById<TextView>(R.id.gesture_hint_length_4).visibility = View.GONE
        view.findViewById<TextView>(R.id.gesture_hint_length_5).visibility = View.GONE
        if (size >= 1) view.findViewById<TextView>(R.id.gesture_hint_length_1).visibility =
            View.VISIBLE
        if (size >= 2) view.findViewById<TextView>(R.id.gesture_hint_length_2).visibility =
            View.VISIBLE
        if (size >= 3) view.findViewById<TextView>(R.id.gesture_hint_length_3).visibility =
            View.VISIBLE
        if (size >= 4) view.findViewById<TextView>(R.id.gesture_hint_length_4).visibility =
            View.VISIBLE
        if (size >= 5) view.findViewById<TextView>(R.id.gesture_hint_length_5).visibility =
            View.VISIBLE
        // Only the hint at position size, the last visible one, gets the default label, and only
        // that hint is checked for the width cap.
        val defaultText = view.context.getString(R.string.displayfields_button_default)
        when (size) {
            1 -> {
                view.findViewById<TextView>(R.id.gesture_hint_length_1).text =
                    defaultText
                adjustDefaultViewWidth(
                    view.findViewById<TextView>(
                        R.id.gesture_hint_length_1
                    )
                )
            }

            2 -> {
                view.findViewById<TextView>(R.id.gesture_hint_length_2).text =
                    defaultText
                adjustDefaultViewWidth(
                    view.findViewById<TextView>(
                        R.id.gesture_hint_length_2
                    )
                )
            }

            3 -> {
                view.findViewById<TextView>(R.id.gesture_hint_length_3).text =
                    defaultText
                adjustDefaultViewWidth(
                    view.findViewById<TextView>(
                        R.id.gesture_hint_length_3
                    )
                )
            }

            4 -> {
                view.findViewById<TextView>(R.id.gesture_hint_length_4).text =
                    defaultText
                adjustDefaultViewWidth(
                    view.findViewById<TextView>(
                        R.id.gesture_hint_length_4
                    )
                )
            }

            5 -> {
                view.findViewById<TextView>(R.id.gesture_hint_length_5).text =
                    defaultText
                adjustDefaultViewWidth(
                    view.findViewById<TextView>(
                        R.id.gesture_hint_length_5
                    )
                )
            }
        }
    }

    /**
     * With animated false the card is set GONE at once, and no fade is created or cancelled.
     */
    fun hideScaleGestureHintView(animated: Boolean = true) {
        if (animated) {
            animatorSet?.cancel()
            // Fades alpha from 1 to 0 over 250ms, starting from full opacity even if a show fade
            // was only partway through.
            val tempValueAnimator = ValueAnimator.ofFloat(1f, 0f)
            tempValueAnimator.addUpdateListener { valueAnimator ->
                view.alpha = valueAnimator.animatedValue as Float
            }
            tempValueAnimator.duration = 250
            animatorSet = AnimatorSet().apply {
                playTogether(tempValueAnimator)
            }
            animatorSet?.start()
            // onAnimationEnd also runs after a cancel, so the card ends up GONE whether this fade
            // finishes or is cut short.
            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Do Nothing
                }

                override fun onAnimationEnd(p0: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {
                    // Do Nothing
                }

                override fun onAnimationRepeat(p0: Animator) {
                    // Do Nothing
                }
            })
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * The card is shown only when maxLength is 4 or less; for example, maxLength 5 hides it
     * without animation, so this path never makes the fifth hint visible.
     */
    fun showScaleGestureHintView(selectedLength: Int, maxLength: Int) {
        if (maxLength <= 4) {
            // Cancelling a running hide fade triggers its onAnimationEnd, which sets GONE, so
            // visibility must be set to VISIBLE after this cancel and not before.
            animatorSet?.cancel()
            view.visibility = View.VISIBLE
            initScaleGestureHintView(maxLength)
            // Selection is applied after the hints are reset so that the highlight matches the
            // freshly chosen set of visible hints.
            updateScaleGestureHintViewSelection(selectedLength)
            // Always fades from 0 to 1, so a card that is partly faded out jumps to transparent
            // before fading back in.
            val tempValueAnimator = ValueAnimator.ofFloat(0f, 1f)
            tempValueAnimator.addUpdateListener { valueAnimator ->
                view.alpha = valueAnimator.animatedValue as Float
            }
            tempValueAnimator.duration = 250
            animatorSet = AnimatorSet().apply {
                playTogether(tempValueAnimator)
            }
            animatorSet?.start()
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Clears all five hints, then highlights the one at position size; for example, size 2 styles
     * the second hint with a medium font, the primary color and a badge background. A size outside
     * 1 to 5 leaves no hint selected.
     */
    fun updateScaleGestureHintViewSelection(size: Int) {
        fun unselect(textView: TextView) {
            // setTextColor comes after setTextAppearance so that the explicit color wins over any
            // color the style sets; the same order holds in select.
            textView.setTextAppearance(R.style.ak_font_regular)
            textView.setTextColor(view.context.getColor(R.color.ak_df_color_content_primary))
            textView.background = null
        }
        fun select(textView: TextView) {
            textView.setTextAppearance(R.style.ak_font_medium)
            textView.setTextColor(view.context.getColor(R.color.ak_df_color_primary_default))
            textView.background = textView.context.getDrawable(
                R.drawable.ak_config_modifer_selected_count_background
            )
        }
        unselect(view.findViewById(R.id.gesture_hint_length_1))
        unselect(view.findViewById(R.id.gesture_hint_length_2))
        unselect(view.findViewById(R.id.gesture_hint_length_3))
        unselect(view.findViewById(R.id.gesture_hint_length_4))
        unselect(view.findViewById(R.id.gesture_hint_length_5))
        when (size) {
            1 -> {
                select(view.findViewById(R.id.gesture_hint_length_1))
            }

            2 -> {
                select(view.findViewById(R.id.gesture_hint_length_2))
            }

            3 -> {
                select(view.findViewById(R.id.gesture_hint_length_3))
            }

            4 -> {
                select(view.findViewById(R.id.gesture_hint_length_4))
            }

            5 -> {
                select(view.findViewById(R.id.gesture_hint_length_5))
            }
        }
    }
}
