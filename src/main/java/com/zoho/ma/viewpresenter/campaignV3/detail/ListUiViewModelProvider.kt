/*
 * Lazily resolves ListUIViewModel through Koin: nothing is looked up until invoke, which asks
 * ownerProducer for its store, picks the creation extras and resolves within the fragment's Koin
 * scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.compose.ListUIViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The constructor arguments mirror Koin's view model lookup options, and only fragment and
 * ownerProducer are required.
 */
class ListUiViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A null extras producer, or one that returns null, falls back to the fragment's default
        // extras.
        return resolveViewModel(
            ListUIViewModel::class,
            ownerProducer().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }

}
