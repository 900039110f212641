/*
 * Coordinator layout behavior that links a ViewGroup child to a FloatingActionButton and, on each
 * expand or collapse, builds one AnimatorSet that plays the collected animators together. The
 * set's listener shows the child when an expanding set starts and hides it when a collapsing set
 * ends.
 */
package com.zoho.campaigns.viewpresenter.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transformation.ExpandableTransformationBehavior

import java.util.ArrayList

class SpeedDialExpandableTransformationBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    ExpandableTransformationBehavior(context, attrs) {

    /**
     * Only a ViewGroup child anchored to a FloatingActionButton takes part in the transformation.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is FloatingActionButton && child is ViewGroup
    }

    override fun onCreateExpandedStateChangeAnimation(
        dependency: View,
        child: View,
        expanded: Boolean,
        isAnimating: Boolean
    ): AnimatorSet {
        // A child that is not a ViewGroup gets an animator set with no animators and no listener,
        // so its visibility is left alone.
        if (child !is ViewGroup) return AnimatorSet()
        val animations: MutableList<Animator> = ArrayList()
        if (expanded) {
            createExpandAnimation(child, isAnimating, animations)
        } else {
            createCollapseAnimation(child, animations)
        }
        // playTogether starts every collected animator at once rather than in sequence.
        val set = AnimatorSet()
        set.playTogether(animations)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (expanded) {
                    child.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!expanded) {
                    // INVISIBLE rather than GONE keeps the collapsed child's layout space.
                    child.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        return set
    }

    private fun createExpandAnimation(child: ViewGroup, currentlyAnimating: Boolean, animations: List<Animator?>) {

    }

    private fun createCollapseAnimation(child: ViewGroup, animations: List<Animator?>) {

    }

}
