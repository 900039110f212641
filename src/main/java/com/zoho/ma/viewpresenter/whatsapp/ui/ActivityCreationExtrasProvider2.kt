/*
 * Yields creation extras for a ViewModel: the producer's result if present, else the host
 * activity's defaults.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a producer returning null both reach the activity fallback.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
