/*
 * Builds a MergeTagsViewModel when invoked, through Koin's resolveViewModel. The store comes from
 * the owner that ownerProducer returns, and extras, qualifier and parameters are passed along
 * unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewmodel.MergeTagsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class MergeTagsViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer:Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        val store = ownerProducer().viewModelStore
        // When no extras producer is given, or it returns null, the fragment's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope is taken from the fragment on each invoke and is passed to
        // resolveViewModel with the qualifier and parameters.
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            MergeTagsViewModel::class,
            store, null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
