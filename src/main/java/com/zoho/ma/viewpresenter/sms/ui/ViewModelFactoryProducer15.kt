/*
 * Returns the host activity's default ViewModel factory, so the fragment's ViewModels are built as
 * the activity's would be.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProducer15(val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * requireActivity throws if the fragment is not attached, so call this only while it is
     * attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
