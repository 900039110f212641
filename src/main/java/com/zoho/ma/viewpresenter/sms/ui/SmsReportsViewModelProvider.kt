/*
 * Resolves a SmsReportsViewModel through Koin each time it is invoked, taking the store from
 * ownerProducer, the extras from extrasProducer or else the fragment's defaults, and the scope
 * from the fragment. Nothing is cached here, so identity across calls depends on the owner's
 * store.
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
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel

internal class SmsReportsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SmsReportsViewModel {
    override fun invoke(): SmsReportsViewModel {
        // Calling this before the fragment is attached can fail, because getKoinScope and the
        // default extras depend on the fragment's host.
        return resolveViewModel(
            SmsReportsViewModel::class,
            ownerProducer.invoke().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
