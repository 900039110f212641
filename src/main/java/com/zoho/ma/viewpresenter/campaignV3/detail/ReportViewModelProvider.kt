package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import en.Qualifier
import g8.FragmentScopes
import n5.CreationExtras
import rc.EnumEntryFactory

/**
 * Resolves CampaignReportViewModel against the store of whichever owner ownerProducer returns.
 */
class ReportViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Absent or null extras fall back to the fragment's default creation extras.
        return EnumEntryFactory.resolveViewModel(
            CampaignReportViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            FragmentScopes.scopeOf(fragment),
            parameters
        )
    }

}
