package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import en.Qualifier
import g8.FragmentScopes
import n5.CreationExtras
import rc.EnumEntryFactory

/**
 * Resolves the email campaign action view model from the provided owner's store.
 */
class EmailActionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    /**
     * The owner is looked up on every invoke, not cached. Absent or null extras fall back to the
     * fragment's defaultViewModelCreationExtras.
     */
    override fun invoke(): ViewModel {
        return EnumEntryFactory.resolveViewModel(
            EmailCampaignActionViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            FragmentScopes.scopeOf(fragment),
            parameters
        )
    }
}
