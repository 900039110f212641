/*
 * Resolves WebsiteAnalyticsViewModel through Koin on each call. The owner producer supplies the
 * ViewModelStore that holds the instance, while the extras, qualifier, parameters and the
 * fragment's Koin scope go into creation. The file opts in to Koin's internal API because it calls
 * resolveViewModel and getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.websiteanalytics

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class WebsiteAnalyticsViewModelProducer(
    private val viewModelFragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner comes from ownerProducer, not viewModelFragment, so the store may belong to
        // another owner, such as the activity.
        val store = ownerProducer().viewModelStore
        // Falls back to the fragment's own creation extras when none are supplied.
        val extras = extrasProducer?.invoke() ?: viewModelFragment.defaultViewModelCreationExtras
        return resolveViewModel(
            WebsiteAnalyticsViewModel::class,
            store, null,
            extras,
            qualifier,
            viewModelFragment.getKoinScope(),
            parameters
        )
    }
}
