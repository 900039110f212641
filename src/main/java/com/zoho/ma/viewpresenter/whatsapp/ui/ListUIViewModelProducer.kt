/*
 * Builds a ListUIViewModel for a fragment on demand. Each time it is invoked it takes the store
 * from the owner producer and the creation extras from the extras producer, or the fragment's
 * defaults when none is given. It then resolves the model through Koin in the fragment's scope,
 * using the given qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.compose.ListUIViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

/** Resolves the [ListUIViewModel] for a fragment from the owner's store and the fragment's scope. */
class ListUIViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Both producers run on every invoke rather than at construction, so the store and extras come
     * from the fragment as it is at that moment; the parameters lambda is handed on without being
     * called.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        scope = fragment.getKoinScope(),
        vmClass = ListUIViewModel::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
