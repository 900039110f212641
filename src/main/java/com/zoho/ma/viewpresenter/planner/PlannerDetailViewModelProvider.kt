/*
 * Resolves PlannerDetailViewModel through Koin on each invoke, keeping it in the view-model store
 * of whatever owner ownerProducer returns at that moment. Extras come from extrasProducer when
 * given and non-null, otherwise from the fragment's defaults; the qualifier, the fragment's Koin
 * scope and the parameters producer pass straight through.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PlannerDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PlannerDetailViewModel> {
    /**
     * No explicit key is passed, so the view model is looked up only by class and qualifier within
     * that store.
     */
    override fun invoke(): PlannerDetailViewModel = resolveViewModel(
        PlannerDetailViewModel::class,
        ownerProducer().viewModelStore, null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
