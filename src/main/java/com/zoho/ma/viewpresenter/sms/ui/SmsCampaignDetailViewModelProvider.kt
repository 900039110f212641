/*
 * Resolves a SmsCampaignDetailViewModel through Koin on each invocation. The ViewModelStore is
 * taken from ownerProducer at call time, the extras from extrasProducer or else the fragment's
 * defaults, and the Koin scope from the fragment. The owner chosen sets the instance's lifetime.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.sms.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel

internal class SmsCampaignDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SmsCampaignDetailViewModel {
    override fun invoke(): SmsCampaignDetailViewModel {
        // Extras can carry the fragment's arguments to the view model's creation; a custom
        // extrasProducer replaces the fragment defaults entirely rather than merging with them.
        return resolveViewModel(
            SmsCampaignDetailViewModel::class,
            ownerProducer.invoke().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
