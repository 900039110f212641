/*
 * Opting in to KoinInternalApi lets this file call Koin helpers such as getKoinScope and
 * resolveViewModel. Each invoke looks up EmailCampaignActionViewModel in the store of the owner
 * returned at that moment. A fragment owner therefore gives that fragment its own instance, while
 * an activity owner gives one instance shared across its fragments.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the email campaign action view model from the provided owner's store.
 */
class EmailActionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The fragment's Koin scope supplies the definition, and the qualifier picks among
        // definitions of the same class.
        return resolveViewModel(
            EmailCampaignActionViewModel::class,
            ownerProducer().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
