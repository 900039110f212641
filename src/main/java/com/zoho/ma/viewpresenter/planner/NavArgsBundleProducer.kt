/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException when none
 * were set.
 */
package com.zoho.ma.viewpresenter.planner

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class NavArgsBundleProducer(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
