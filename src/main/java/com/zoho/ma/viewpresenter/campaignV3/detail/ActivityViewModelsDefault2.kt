/*
 * Picks the CreationExtras for view model creation: the caller's producer wins when it is present
 * and returns non-null, otherwise the host activity's default extras apply.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefault2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            if (extrasProducer != null) {
                val extras = extrasProducer.invoke()
                // A producer that returns null falls through to the activity default instead of
                // being returned.
                if (extras != null) {
                    return extras
                }
            }
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
