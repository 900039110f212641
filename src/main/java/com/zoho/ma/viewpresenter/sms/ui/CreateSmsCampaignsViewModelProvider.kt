/*
 * Resolves a CreateSmsCampaignsViewModel through Koin each time it is invoked. The ViewModelStore
 * comes from ownerProducer, the extras from extrasProducer or else the fragment's own defaults,
 * and the Koin scope from the fragment. The owner therefore decides how long the instance lives
 * and which screens share it.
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
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel

internal class CreateSmsCampaignsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CreateSmsCampaignsViewModel {
    override fun invoke(): CreateSmsCampaignsViewModel {
        // ownerProducer runs here, at resolution time, not at construction, so an owner that
        // reaches the activity must not be requested before attachment.
        return resolveViewModel(
            CreateSmsCampaignsViewModel::class,
            ownerProducer.invoke().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
