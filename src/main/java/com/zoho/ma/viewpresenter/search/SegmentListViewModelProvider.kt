package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.contactcontainer.segment.SegmentListViewModel
import extras.CreationExtras
import qualifier.Qualifier
import scopeprovider.getScope
import viewmodelresolver.resolveViewModel

/**
 * Resolves a SegmentListViewModel for this fragment. Every input is held as a producer, so no
 * owner, extras or parameters are read until invoke runs.
 */
internal class SegmentListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: () -> Any?,
) : Function0<SegmentListViewModel> {
    override operator fun invoke(): SegmentListViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // A null extrasProducer falls back to the fragment's own default creation extras.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getScope()

        val viewModel =
            resolveViewModel(
                SegmentListViewModel::class,
                viewModelStore,
                creationExtras,
                qualifier,
                scope,
                parameters,
            )
        return viewModel
    }
}
