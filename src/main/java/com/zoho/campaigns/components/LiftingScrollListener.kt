/*
 * Lifts an AppBarLayout, through its elevation and optionally its background colour, once a
 * RecyclerView leaves its top, and flattens it when the first item is fully back at the top.
 * onScrolled finds the first completely visible child, decides which state applies and starts 200
 * ms linear animators. The lifted flag carries that state across scroll events. The code requires
 * a LinearLayoutManager and, when animateBgColor is true, a DialogFragmentAppBarLayout.
 */
package com.zoho.campaigns.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.zoho.campaigns.R

/**
 * With a null appBarLayout, every scroll event does nothing.
 */
class LiftingScrollListener(

    private val appBarLayout: AppBarLayout?,

    private val animateBgColor: Boolean=false

) : RecyclerView.OnScrollListener() {

    /**
     * Set true as soon as a lift starts and cleared only when a flattening elevation animation
     * ends.
     */
    var lifted = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Any other layout manager type throws ClassCastException here; GridLayoutManager extends
        // LinearLayoutManager, so it passes.
        val linearLayoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        // The adapter position is passed as a child index. getChildAt returns null for an index
        // outside the attached children, including -1 when no item is completely visible, and then
        // the event is ignored.
        val currentFirstVisibleView = recyclerView.getChildAt(firstCompletelyVisibleItemPosition)

        if (appBarLayout != null && currentFirstVisibleView != null) {

            // Lift target in pixels, taken from the dimension resource.
            val elevationInDpIfLifted = recyclerView.context.resources.getDimension(R.dimen.appBarLayoutElevation)

            // The list counts as at the top when item 0 is completely visible and its top edge is
            // at or above the top padding. For example, with paddingTop 16, a y of 16 counts and a
            // y of 17 does not.
            if (currentFirstVisibleView.y - recyclerView.paddingTop <= 0 && firstCompletelyVisibleItemPosition == 0) {

                // Only a lifted bar is flattened, so events at the top while the bar is already
                // flat do nothing.
                if (lifted) {

                    // Starts from the full lifted elevation, not from the bar's current value.
                    val animator = ValueAnimator.ofFloat(elevationInDpIfLifted, 0f)
                        .apply {
                            duration = 200
                            interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                            addUpdateListener { ViewCompat.setElevation(appBarLayout, it.animatedValue as Float) }
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(p0: Animator) {}

                                override fun onAnimationEnd(p0: Animator) {
                                    // Until this end callback runs, lifted stays true, so each
                                    // further event at the top during these 200 ms builds and
                                    // starts another flattening animation.
                                    lifted = false
                                }

                                override fun onAnimationCancel(p0: Animator) {}

                                override fun onAnimationStart(p0: Animator) {}

                            })
                        }


                    if (animateBgColor) {
                        // Runs the elevated surface colour back to colorSurface; the casts throw
                        // ClassCastException when the bar is not a DialogFragmentAppBarLayout.
                        val colorAnimator = ValueAnimator.ofArgb(
                                (appBarLayout as DialogFragmentAppBarLayout).context.getColor(R.color.colorSurfaceWithElevation2dp),
                                (appBarLayout as DialogFragmentAppBarLayout).colorSurface).apply {

                            duration = 200

                            interpolator = AnimationUtils.LINEAR_INTERPOLATOR


                            addUpdateListener {
                                val animatedValue = it.animatedValue as Int
                                (appBarLayout as DialogFragmentAppBarLayout).setBackgroundColor(animatedValue)
                            }

                        }

                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(animator, colorAnimator)
                        // The set's duration applies to both children, keeping elevation and
                        // colour in step.
                        animatorSet.duration = 200
                        animatorSet.start()
                    } else {
                        animator.start()
                    }

                } }
            else {

                // Only the first event away from the top starts a lift; later events find lifted
                // already true.
                if (!lifted) {
                    lifted = true

                    val animator = ValueAnimator.ofFloat(0f, elevationInDpIfLifted).apply {
                        duration = 200
                        interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                        addUpdateListener { ViewCompat.setElevation(appBarLayout, it.animatedValue as Float) }
                    }

                    if (animateBgColor) {
                        // This colour animator sets no duration or interpolator of its own; the
                        // set's values below apply to it.
                        val colorAnimator = ValueAnimator.ofArgb(
                            (appBarLayout as DialogFragmentAppBarLayout).colorSurface,
                            ((appBarLayout as DialogFragmentAppBarLayout).context.getColor(R.color.colorSurfaceWithElevation2dp))
                        ).apply {
                            addUpdateListener {
                                val animatedValue = it.animatedValue as Int
                                (appBarLayout as DialogFragmentAppBarLayout).setBackgroundColor(animatedValue)
                            }
                        }

                        val animatorSet = AnimatorSet()

                        animatorSet.playTogether(animator, colorAnimator)
                        animatorSet.duration = 200
                        animatorSet.interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                        animatorSet.start()
                    } else {
                        animator.start()
                    }


                }

            }
        }

    }
}
