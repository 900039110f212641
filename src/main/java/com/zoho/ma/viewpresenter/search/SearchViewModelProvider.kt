/*
 * Produces a SearchViewModel through Koin for a fragment, as a () -> SearchViewModel. Each call
 * gets the store from ownerProducer, extras from extrasProducer or the fragment, and the
 * fragment's Koin scope. The opt-in lets this file use the KoinInternalApi calls.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewmodel.SearchViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

internal class SearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: () -> ParametersHolder,
) : Function0<SearchViewModel> {
    override operator fun invoke(): SearchViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // parameters is passed on as a lambda, and this class never invokes it.
        val viewModel =
            resolveViewModel(
                SearchViewModel::class,
                viewModelStore, null,
                creationExtras,
                qualifier,
                scope,
                parameters,
            )
        return viewModel
    }
}
