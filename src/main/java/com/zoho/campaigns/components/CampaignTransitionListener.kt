/*
 * Implements all five Transition.TransitionListener callbacks as empty open methods, so a subclass
 * overrides only the callbacks it needs.
 */
package com.zoho.campaigns.components

import androidx.transition.Transition

open class CampaignTransitionListener : Transition.TransitionListener {

    override fun onTransitionResume(transition: Transition) {

    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {

    }
}
