package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import en.Qualifier
import g8.FragmentScopes
import n5.CreationExtras
import rc.EnumEntryFactory

/**
 * Resolves CampaignSharedViewModel against the store of whatever ownerProducer returns, for
 * example the activity from ActivityProvider.
 */
class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // If there is no extras producer, or it returns null, the fragment's default extras are
        // used.
        return EnumEntryFactory.resolveViewModel(
            CampaignSharedViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            FragmentScopes.scopeOf(fragment),
            parameters
        )
    }

}
