package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.sms.list.SmsCampaignsListViewModel
import extras.CreationExtras
import qualifier.Qualifier
import scopeprovider.getScope
import viewmodelresolver.resolveViewModel

/**
 * Resolves a SmsCampaignsListViewModel for this fragment. Every input is held as a producer, so no
 * owner, extras or parameters are read until invoke runs.
 */
internal class SmsCampaignsListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: () -> Any?,
) : Function0<SmsCampaignsListViewModel> {
    override operator fun invoke(): SmsCampaignsListViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // A null extrasProducer falls back to the fragment's own default creation extras.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getScope()

        val viewModel =
            resolveViewModel(
                SmsCampaignsListViewModel::class,
                viewModelStore,
                creationExtras,
                qualifier,
                scope,
                parameters,
            )
        return viewModel
    }
}
