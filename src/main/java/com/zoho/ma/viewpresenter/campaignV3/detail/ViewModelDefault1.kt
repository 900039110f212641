/*
 * Always returns the captured fragment, which as a ViewModelStoreOwner can serve where an owner
 * producer is expected.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelDefault1(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
            override fun invoke(): Fragment {
                return fragment
            }
        }
