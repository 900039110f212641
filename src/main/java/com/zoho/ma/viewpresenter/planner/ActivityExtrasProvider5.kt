/*
 * Supplies the CreationExtras for an activity-scoped view model lookup: the extrasProducer result
 * when one is given, otherwise the host activity's default extras, which needs an attached
 * fragment.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProvider5(private val extrasProducer: Function0<CreationExtras>?, private val thisActivityViewModels: Fragment): Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return  extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras

    }

}
