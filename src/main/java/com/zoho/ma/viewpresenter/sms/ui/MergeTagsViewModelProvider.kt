/*
 * Resolves a MergeTagsViewModel through Koin whenever it is invoked. The store comes from
 * ownerProducer, the extras from extrasProducer or else the fragment's defaults, and the scope
 * from the fragment. Pairing an activity owner with this provider shares one instance across the
 * activity's fragments.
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
import com.zoho.ma.viewmodel.MergeTagsViewModel

internal class MergeTagsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MergeTagsViewModel {
    override fun invoke(): MergeTagsViewModel {
        // The qualifier may be null; a non-null qualifier selects a specific Koin definition of
        // MergeTagsViewModel.
        return resolveViewModel(
            MergeTagsViewModel::class,
            ownerProducer.invoke().viewModelStore, null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
