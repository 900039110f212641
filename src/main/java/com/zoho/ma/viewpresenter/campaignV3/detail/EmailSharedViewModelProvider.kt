package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import en.Qualifier
import g8.FragmentScopes
import n5.CreationExtras
import rc.EnumEntryFactory

/**
 * Resolves the email campaign shared view model from the owner's store.
 */
class EmailSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    /**
     * ownerProducer runs on each invoke. If there is no extras producer, or it yields null, the
     * fragment's default extras are passed.
     */
    override fun invoke(): ViewModel {
        return EnumEntryFactory.resolveViewModel(
            EmailCampaignSharedViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            FragmentScopes.scopeOf(fragment),
            parameters
        )
    }
}
