/*
 * Always hands back the fragment captured at construction, unchanged, on each call.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
