/*
 * Wraps an optional extras producer as a no-argument function, so it can be passed wherever a
 * CreationExtras supplier is expected.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies creation extras, falling back to the hosting activity's defaults. */
class ActivityViewModelsExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activityViewModelsFragment: Fragment
) : Function0<CreationExtras> {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only after attachment.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: activityViewModelsFragment.requireActivity().defaultViewModelCreationExtras
}
