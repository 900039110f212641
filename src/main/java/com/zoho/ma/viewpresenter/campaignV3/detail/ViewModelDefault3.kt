/*
 * Returns the captured fragment on each call for use as a ViewModelStoreOwner.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelDefault3(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
