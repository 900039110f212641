/*
 * Always returns the same fragment, for use as a ViewModel owner supplier.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(private val viewModelFragment: Fragment) :
    Function0<Fragment> {

    override fun invoke(): Fragment = viewModelFragment
}
