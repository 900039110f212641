/*
 * Returns the fragment's host activity each time it is invoked; requireActivity throws
 * IllegalStateException if the fragment is not attached at that moment.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelDefault1(private val fragment: Fragment) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
        override fun invoke(): FragmentActivity {
            return fragment.requireActivity()
        }
    }
