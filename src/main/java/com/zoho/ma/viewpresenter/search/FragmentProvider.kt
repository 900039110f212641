package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment

/**
 * Owner producer of the default viewModel lazy property delegate
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment{
    /**
     * Always returns the same fragment, so ViewModels are scoped to this fragment itself.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
