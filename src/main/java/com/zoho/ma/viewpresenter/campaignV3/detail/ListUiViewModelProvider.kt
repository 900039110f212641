package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.compose.ListUIViewModel
import en.Qualifier
import g8.FragmentScopes
import n5.CreationExtras
import rc.EnumEntryFactory

/**
 * Resolves ListUIViewModel against the store of whichever owner ownerProducer returns.
 */
class ListUiViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Null extras, or no extras producer, fall back to the fragment's defaults.
        return EnumEntryFactory.resolveViewModel(
            ListUIViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            FragmentScopes.scopeOf(fragment),
            parameters
        )
    }

}
