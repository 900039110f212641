/*
 * Returns CampaignSharedViewModel, the holder of the recipient, location history and product
 * lists, from Koin. When ownerProducer gives the activity, such as the one from ActivityProvider,
 * every fragment using this provider sees the same lists.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Implements a zero-argument function type so it can be passed wherever a ViewModel producer
 * lambda is expected.
 */
class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return resolveViewModel(
            CampaignSharedViewModel::class,
            ownerProducer().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }

}
