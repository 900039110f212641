/*
 * Yields view-model creation extras from the optional producer, falling back to the host
 * activity's default extras.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    /**
     * requireActivity throws when the fragment has no activity yet.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
