/*
 * Forwards every frame of a value animation to one of three DisplayElementHolderItemLayout
 * flip-update functions, picked by kind, passing the shared flag, float pair and card unchanged.
 */
package com.zoho.displayfields

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import kotlin.jvm.internal.Ref

/**
 * layoutState is a Ref.BooleanRef, a mutable holder, so the update functions and the creator of
 * this listener share one flag across frames.
 */
class CardAnimationListener(val layoutState: Ref.BooleanRef, val pair: Pair<Float, Float>, val cardView: CardView, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind never changes after construction, so a listener always drives the same variant;
        // every value other than 0 or 1 selects the demo update.
        when (kind) {
            0 -> {
                DisplayElementHolderItemLayout.selectionFlipUpdateRemoveEnd(
                    layoutState,
                    pair,
                    cardView,
                    animation
                )
            }

            1 -> {
                DisplayElementHolderItemLayout.selectionFlipUpdate(
                    layoutState,
                    pair,
                    cardView,
                    animation
                )
            }

            else -> {
                DisplayElementHolderItemLayout.selectionFlipUpdateDemo(
                    layoutState,
                    pair,
                    cardView,
                    animation
                )
            }
        }
    }
}
