/*
 * Returns the wrapped fragment itself on every call, so it can act as a lazily supplied owner.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
