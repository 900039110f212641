/*
 * Supplies view-model creation extras: the given producer's result when it is set and non-null,
 * otherwise the host activity's default extras, looked up on each call.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer(
    private val fragment: Fragment,
    private val extrasProducer: (() -> CreationExtras)?
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
