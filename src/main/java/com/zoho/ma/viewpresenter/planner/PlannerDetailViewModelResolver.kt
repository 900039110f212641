/*
 * Resolves a PlannerDetailViewModel through Koin when invoked. It takes the store from
 * ownerProducer, the creation extras from extrasProducer or else the fragment's defaults, and the
 * fragment's Koin scope. It then hands these, with the optional qualifier and parameters, to
 * resolveViewModel.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import kotlin.jvm.internal.Lambda
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class PlannerDetailViewModelResolver(private val fragment: Fragment, private val qualifier: Qualifier?,
                          private val ownerProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<CreationExtras>?, private val parameters: Function0<ParametersHolder>?): Lambda<ViewModel>(0),
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // The fallback is the fragment's own default extras, not the activity's, even when
        // ownerProducer returns an activity.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Scope of the fragment, used to resolve the view model
        val scope = fragment.getKoinScope()
        // Because the instance is kept in the owner's store under the key derived when null is
        // passed, repeated invokes against the same owner and qualifier return the stored view
        // model rather than building a new one.
        return resolveViewModel(PlannerDetailViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }

}
