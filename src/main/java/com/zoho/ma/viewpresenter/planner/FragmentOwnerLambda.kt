/*
 * Always returns the same fragment it was constructed with.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
