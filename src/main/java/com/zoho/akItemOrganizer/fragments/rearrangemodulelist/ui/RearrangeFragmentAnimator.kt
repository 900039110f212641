package com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Opening and closing of the rearrange screen. The screenshot of the module list screen
 * (bitmap) lies behind, in bitmapHolder; the list container (rearrangeFrame) slides between the
 * place where the module list stood on that screen (viewTop) and its own place, while the app bar
 * fades in or out. Without a screenshot, or after a configuration change (the stored position no
 * longer fits), the screen shows and closes without animation.
 */
object RearrangeFragmentAnimator {

    private const val DURATION = 300L

    fun startOpenAnimation(
        fragment: Fragment,
        root: View,
        rearrangeFrame: View,
        rearrangeAppBarLayout: View,
        bitmapHolder: View,
        viewTop: Int,
        viewHeight: Int,
        bitmap: Bitmap?
    ) {
        if (bitmap == null) {
            bitmapHolder.visibility = View.GONE
            return
        }
        bitmapHolder.background = BitmapDrawable(fragment.resources, bitmap)
        bitmapHolder.visibility = View.VISIBLE
        rearrangeFrame.visibility = View.INVISIBLE
        rearrangeAppBarLayout.alpha = 0f
        // Positions are known once the root is laid out.
        root.post {
            if (!fragment.isAdded) return@post
            rearrangeFrame.translationY = (viewTop - rearrangeFrame.top).toFloat()
            rearrangeFrame.visibility = View.VISIBLE
            AnimatorSet().apply {
                duration = DURATION
                playTogether(
                    ObjectAnimator.ofFloat(rearrangeFrame, View.TRANSLATION_Y, rearrangeFrame.translationY, 0f),
                    ObjectAnimator.ofFloat(rearrangeAppBarLayout, View.ALPHA, 0f, 1f)
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bitmapHolder.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    fun startCloseAnimation(
        fragment: Fragment,
        isConfigurationChangeDone: Boolean,
        rearrangeFrame: View,
        rearrangeAppBarLayout: View,
        bitmapHolder: View,
        viewTop: Int,
        viewHeight: Int,
        bitmap: Bitmap?,
        onAnimationEnd: () -> Unit
    ) {
        if (bitmap == null || isConfigurationChangeDone || !fragment.isAdded) {
            onAnimationEnd()
            return
        }
        bitmapHolder.background = BitmapDrawable(fragment.resources, bitmap)
        bitmapHolder.visibility = View.VISIBLE
        AnimatorSet().apply {
            duration = DURATION
            playTogether(
                ObjectAnimator.ofFloat(rearrangeFrame, View.TRANSLATION_Y, 0f, (viewTop - rearrangeFrame.top).toFloat()),
                ObjectAnimator.ofFloat(rearrangeAppBarLayout, View.ALPHA, rearrangeAppBarLayout.alpha, 0f)
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd()
                }
            })
            start()
        }
    }
}
