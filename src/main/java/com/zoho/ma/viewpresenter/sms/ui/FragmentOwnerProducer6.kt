/*
 * Returns the fragment it was given, making that fragment the ViewModelStoreOwner.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer6(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment  = fragment
}
