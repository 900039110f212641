/*
 * Supplies creation extras for an activity-scoped ViewModel, using the given producer first and
 * the host activity's defaults otherwise.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer : (() -> CreationExtras?)? ,
    private val fragment : Fragment
) : () -> CreationExtras {
    override fun invoke() : CreationExtras {
        val extrasProducerCreationExtras = extrasProducer?.invoke()
        // Throws if the fragment is not attached to an activity.
        return extrasProducerCreationExtras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
