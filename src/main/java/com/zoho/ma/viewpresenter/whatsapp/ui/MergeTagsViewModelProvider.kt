/*
 * Returns the MergeTagsViewModel held in the ViewModelStore of ownerProducer's owner, with Koin
 * creating it there on first request using the fragment's scope, the qualifier and the lazy
 * parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.whatsapp.ui

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewmodel.MergeTagsViewModel

class MergeTagsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // With no extrasProducer, or one returning null, the fragment's default creation extras
        // are used; the null key leaves store keying to Koin.
        return resolveViewModel(
            MergeTagsViewModel::class,
            ownerProducer().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
