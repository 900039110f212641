/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws if the fragment is not attached at that moment.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault3(private val fragment: Fragment) : Lambda<Factory>(0), Function0<Factory> {
        override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }
