/*
 * Builds an EmailCampaignSharedViewModel when invoked, through Koin's resolveViewModel. The
 * instance lands in the store of whatever owner ownerProducer returns, with extras and parameters
 * taken from the other producers.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class EmailCampaignSharedViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer:Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The store is read from the owner on each call, so the owner decides which store holds
        // the instance.
        val store = ownerProducer().viewModelStore
        // Uses the fragment's default creation extras when extrasProducer is null or yields null.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // The key argument is null, so the class and qualifier alone select the entry.
        return resolveViewModel(
            EmailCampaignSharedViewModel::class,
            store, null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
