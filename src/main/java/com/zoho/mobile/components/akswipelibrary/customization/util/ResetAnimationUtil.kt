package com.zoho.mobile.components.akswipelibrary.customization.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.forEach
import com.google.android.flexbox.FlexboxLayout

object ResetAnimationUtil {
    /**
     * Animation to be used for adding swipe action to preview items
     *
     * @param placeHolderView placeholder view in which the add animation needs to be performed
     * @param placeHolderDummyView dummy view of [placeHolderView] whose background
     * is made transparent
     * @param previewAreaRootView root view of preview layout
     * @param previewItemsLayout layout which holds all the preview item views
     * @param onFunctionInvoke lambda to be invoked for actual update to happen which triggers animation
     * @param initAnimatorSet lambda to set up the [AnimatorSet] used for the animation
     * @param initInitialPlaceholderX callback to get initial placeholder X position
     * @param doOnEnd called when animation ends
     */
    fun animateAdd(
        placeHolderView: View,
        placeHolderDummyView: View,
        previewAreaRootView: View,
        previewItemsLayout: FlexboxLayout,
        onFunctionInvoke: () -> Unit,
        initAnimatorSet: (AnimatorSet) -> Unit,
        initInitialPlaceholderX: (Int, Int) -> Int,
        doOnEnd: () -> Unit) {

        // The update is applied first so that the pre-draw pass below measures the new layout.
        onFunctionInvoke()
        placeHolderDummyView.setBackgroundColor(Color.TRANSPARENT)
        // Child positions and widths are read only at the next pre-draw, once layout reflects the
        // update.
        previewAreaRootView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed on the first call so this setup runs once per animateAdd.
                previewAreaRootView.viewTreeObserver.removeOnPreDrawListener(this)
                val initialAllViews = arrayListOf<View>()
                // Children are captured into a list before any animator is built.
                for (index in 0 until previewItemsLayout.childCount) {
                    initialAllViews.add(previewItemsLayout.getReorderedChildAt(index))
                }
                val animatorSet = AnimatorSet()
                initAnimatorSet(animatorSet)
                val animators = arrayListOf<Animator>()

                // Each item slides from an offset equal to its bottom edge to the layout's own
                // translationY. For example, bottom 120 with layout translationY 0 animates 120 to
                // 0.
                initialAllViews.forEach { view ->
                    animators.add(
                        AKSAnimationUtil.createIntAnimator(
                            view.bottom,
                            previewItemsLayout.translationY.toInt(),
                            AKSAnimationUtil.PREVIEW_RESET_ANIM_DURATION
                        ) { value ->
                            view.translationY = value.toFloat()
                        }
                    )
                }
                // Summed width of all items. An empty layout gives 0.
                var viewsWidthSum = 0
                initialAllViews.forEach {
                    viewsWidthSum += it.width
                }
                // The placeholder's current X is the end point. The caller derives the start point
                // from that X and the summed width.
                val initialPlaceholderPositionX =
                    initInitialPlaceholderX(placeHolderView.translationX.toInt(), viewsWidthSum)
                val finalPlaceholderPositionX = placeHolderView.translationX.toInt()
                animators.add(
                    AKSAnimationUtil.createIntAnimator(
                        initialPlaceholderPositionX,
                        finalPlaceholderPositionX,
                        AKSAnimationUtil.PREVIEW_RESET_ANIM_DURATION
                    ) { value ->
                        placeHolderView.translationX = value.toFloat()
                    }
                )
                // All item and placeholder animators start together.
                animatorSet.playTogether(animators)
                animatorSet.start()
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        doOnEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                // Returning false cancels this frame's draw, so the updated layout is not shown
                // once before the animators apply their start values.
                return false
            }
        })
    }

    /**
     * Animation to be used for removing swipe action from preview items
     *
     * @param placeHolderView placeholder view in which the remove animation needs to be performed
     * @param placeHolderDummyView dummy view of [placeHolderView] whose background
     * is made transparent
     * @param previewItemsLayout layout which holds all the preview item views
     * @param onFunctionInvoke lambda to be invoked for actual update to happen which triggers animation
     * @param initAnimatorSet lambda to set up the [AnimatorSet] used for the animation
     * @param initFinalPlaceholderX callback to get final placeholder X position
     * @param doOnEnd called when animation ends
     */
    fun animateRemove(
        placeHolderView: View,
        placeHolderDummyView: View,
        previewItemsLayout: FlexboxLayout,
        onFunctionInvoke: () -> Unit,
        initAnimatorSet: (AnimatorSet) -> Unit,
        initFinalPlaceholderX: (Int, Int) -> Int,
        doOnEnd: () -> Unit) {

        onFunctionInvoke()
        placeHolderDummyView.setBackgroundColor(Color.TRANSPARENT)
        val animatorSet = AnimatorSet()
        initAnimatorSet(animatorSet)
        val animators = arrayListOf<Animator>()
        var viewsWidthSum = 0
        // Each item slides down by its own height from its current offset. For example,
        // translationY 0 and height 48 animates 0 to 48. Widths are summed in the same pass.
        previewItemsLayout.forEach { child ->
            viewsWidthSum += child.width
            animators.add(
                AKSAnimationUtil.createIntAnimator(
                    child.translationY.toInt(),
                    (child.translationY + child.height).toInt(),
                    AKSAnimationUtil.PREVIEW_RESET_ANIM_DURATION
                ) { value ->
                    child.translationY = value.toFloat()
                }
            )
        }

        // The current X is the start point. The caller derives the end point from it and the
        // summed width.
        val initialPlaceholderPositionX = placeHolderView.translationX.toInt()
        val finalPlaceholderViewX = initFinalPlaceholderX(initialPlaceholderPositionX, viewsWidthSum)
        animators.add(
            AKSAnimationUtil.createIntAnimator(
                initialPlaceholderPositionX,
                finalPlaceholderViewX,
                AKSAnimationUtil.PREVIEW_RESET_ANIM_DURATION
            ) { value ->
                placeHolderView.translationX = value.toFloat()
            }
        )
        animatorSet.playTogether(animators)
        animatorSet.start()
        animatorSet.duration = AKSAnimationUtil.PREVIEW_RESET_ANIM_DURATION
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restores the placeholder to its starting X once the slide finishes.
                placeHolderView.translationX = initialPlaceholderPositionX.toFloat()
                doOnEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

}
