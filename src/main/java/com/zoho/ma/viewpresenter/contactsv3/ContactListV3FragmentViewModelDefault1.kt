/*
 * Returns the fragment it was built with, unchanged, each time it is invoked.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.fragment.app.Fragment

class ContactListV3FragmentViewModelDefault1(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
