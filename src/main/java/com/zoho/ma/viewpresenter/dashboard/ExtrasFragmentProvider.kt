/*
 * Returns the fragment it was built with, unchanged, as a zero-argument function.
 */
package com.zoho.ma.viewpresenter.dashboard

import androidx.fragment.app.Fragment

class ExtrasFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
