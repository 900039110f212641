/*
 * Resolves ListUIViewModel through Koin on each invoke and follows the same steps as
 * DashboardViewModelProvider. Missing extras fall back to the fragment's default creation extras,
 * and the view model is looked up in the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.compose.ListUIViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class ListUiViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ListUIViewModel> {
    override fun invoke(): ListUIViewModel {
        // ownerProducer is called again on every invoke, so the store comes from whichever owner
        // it returns at that moment.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(ListUIViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
