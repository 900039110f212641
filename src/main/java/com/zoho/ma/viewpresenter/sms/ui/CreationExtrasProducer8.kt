/*
 * Supplies a ViewModel's CreationExtras, taking them from the given producer if one is set and
 * otherwise from the host activity.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer8(val extrasProducer: (() -> CreationExtras)?, val fragment: Fragment) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The activity fallback runs only when extrasProducer is null, and it throws if the fragment
     * has no activity.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
