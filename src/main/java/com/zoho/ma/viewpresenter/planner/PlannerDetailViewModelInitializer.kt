/*
 * Supplies a lazily resolved view model for PlannerDetailFragment, so the Koin lookup runs on the
 * delegate's first access rather than at property declaration. The store owner defaults to the
 * fragment itself, and resolution uses the fragment's Koin scope together with any qualifier and
 * parameters passed in.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the view model through Koin, falling back to the fragment's default creation extras.
@OptIn(KoinInternalApi::class)
internal inline fun <reified VM : ViewModel> PlannerDetailFragment.viewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<VM> {
    // First access must come once the owner's viewModelStore is available, since a fragment throws
    // when it is read before attachment.
    return lazy {
        val viewModelStore = ownerProducer().viewModelStore
        // A supplied extras producer takes precedence over the fragment defaults.
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        // Going through the owner's store means repeated resolution for the same class and
        // qualifier reuses the stored instance.
        resolveViewModel(
            VM::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = getKoinScope(),
            parameters = parameters,
        )
    }
}
