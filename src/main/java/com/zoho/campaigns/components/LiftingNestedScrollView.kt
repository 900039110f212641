/*
 * Animates an AppBarLayout's elevation, and optionally its background colour, as this scroll view
 * leaves or returns to the top. attachAppBarLayout installs one scroll-change listener with two
 * paths: a flattening path when scrollY is zero and a lifting path otherwise. Each path builds
 * fresh 200 ms linear animators. The lifted flag is shared between the paths: the lift path sets
 * it before starting, so later scroll events skip re-lifting, and only the end of a flattening
 * elevation animation clears it.
 */
package com.zoho.campaigns.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.zoho.campaigns.R

class LiftingNestedScrollView : NestedScrollView {

    /**
     * True from the moment a lift starts until a flattening elevation animation finishes; while it
     * is true, scroll events away from the top start no new lift.
     */
    var lifted = false

    /**
     * Holds the lift animation started most recently, either the plain elevation animator or the
     * combined set, so that reaching the top can cancel it before flattening.
     */
    private var liftAnimator: Animator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle)

    /**
     * When animateBgColor is true, appBarLayout must be a DialogFragmentAppBarLayout, because both
     * colour paths cast it to read colorSurface. Each call sets the view's scroll listener, so a
     * later call takes the place of an earlier one.
     */
    fun attachAppBarLayout(appBarLayout: AppBarLayout, animateBgColor: Boolean=false) {
        this.setOnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->

            val elevationInDpIfLifted = resources.getDimension(R.dimen.appBarLayoutElevation)



            // Every event at the very top runs the flattening path, whether or not the bar is
            // currently lifted.
            if (scrollY == 0) {
                // flat
                liftAnimator?.cancel()
                // Starts from the bar's current elevation, so a lift cancelled partway flattens
                // from where it stopped. For example, a lift cut at 3 px of 8 px animates 3 → 0.
                val animator = ValueAnimator.ofFloat(ViewCompat.getElevation(appBarLayout), 0f).apply {
                    duration = 200
                    interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                    addUpdateListener { ViewCompat.setElevation(appBarLayout, it.animatedValue as Float) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(p0: Animator) {}

                        override fun onAnimationEnd(p0: Animator) {
                            // Because lifted is cleared only here, a scroll away from the top
                            // before this animation ends does not start a new lift.
                            lifted = false
                        }

                        override fun onAnimationCancel(p0: Animator) {}

                        override fun onAnimationStart(p0: Animator) {}

                    })
                }

                if (animateBgColor) {
                    // Runs from the elevated surface colour back to the bar's plain colorSurface,
                    // the reverse of the lift path's colour animation.
                    val colorAnimator = ValueAnimator.ofArgb(
                        context.getColor(R.color.colorSurfaceWithElevation2dp),
                        (appBarLayout as DialogFragmentAppBarLayout).colorSurface).apply {

                        duration = 200

                        interpolator = AnimationUtils.LINEAR_INTERPOLATOR


                        addUpdateListener {
                            val animatedValue = it.animatedValue as Int
                            appBarLayout.setBackgroundColor(animatedValue)
                        }

                    }
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animator, colorAnimator)
                    // The set's duration overrides each child's, so both animations run together
                    // for 200 ms.
                    animatorSet.duration = 200
                    animatorSet.start()
                } else {
                    animator.start()
                }

            }
            else if (!lifted) {

                // lifted
                lifted = true

                // lifted was set just before this, and the animation always starts from 0 rather
                // than from the current elevation.
                val animator = ValueAnimator.ofFloat(0f, elevationInDpIfLifted).apply {
                    duration = 200
                    interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                    addUpdateListener { ViewCompat.setElevation(appBarLayout, it.animatedValue as Float) }
                }

                if (animateBgColor) {
                    // This colour animator sets no duration or interpolator of its own; the set's
                    // values below apply to it.
                    val colorAnimator = ValueAnimator.ofArgb(
                        (appBarLayout as DialogFragmentAppBarLayout).colorSurface,
                        context.getColor(R.color.colorSurfaceWithElevation2dp)
                    ).apply {
                        addUpdateListener {
                            val animatedValue = it.animatedValue as Int
                            appBarLayout.setBackgroundColor(animatedValue)
                        }
                    }
                    val animatorSet = AnimatorSet()

                    animatorSet.playTogether(animator, colorAnimator)
                    animatorSet.duration = 200
                    animatorSet.interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                    // Stored so that a later scroll to the top can cancel this lift while it is
                    // still running.
                    liftAnimator = animatorSet
                    animatorSet.start()

                } else {
                    liftAnimator = animator
                    animator.start()
                }
            }
        }
    }
}
