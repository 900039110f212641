/*
 * Gives back the one fragment it was built with, each call.
 */
package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment

internal class SmsFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
