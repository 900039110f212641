/*
 * Returns the same fragment instance given at construction, every time it is invoked.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
