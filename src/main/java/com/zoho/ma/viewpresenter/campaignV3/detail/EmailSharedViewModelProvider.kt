/*
 * Function object that returns EmailCampaignSharedViewModel from Koin for whichever
 * ViewModelStoreOwner ownerProducer yields at invoke time, so repeated calls against the same
 * store get back the stored instance rather than a new one.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the email campaign shared view model from the owner's store.
 */
class EmailSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Extras come from extrasProducer when it is set and returns non-null, and otherwise from
        // fragment.defaultViewModelCreationExtras.
        return resolveViewModel(
            EmailCampaignSharedViewModel::class,
            ownerProducer().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
