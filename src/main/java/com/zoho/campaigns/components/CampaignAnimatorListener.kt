/*
 * Implements every Animator.AnimatorListener callback as an empty open method, so subclasses
 * override only the callbacks they need.
 */
package com.zoho.campaigns.components

import android.animation.Animator

open class CampaignAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {

    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationStart(p0: Animator) {

    }

}
