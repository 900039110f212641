package com.zoho.ma.viewpresenter.planner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import en.a_2
import g8.g_2
import kotlin.jvm.internal.Lambda
import rc.c_2

class ViewModelResolver2(private val thisViewModel: Fragment, private val qualifier: a_2?,
                          private val ownerProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<CreationExtras>?, private val parameters: Function0<*>?): Lambda<ViewModel>(0),
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner is resolved on every call, so any store owner can be supplied, not only this
        // fragment.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Without extrasProducer, extras come from this fragment rather than its activity.
        val extras: CreationExtras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras
        // Scope of the fragment, used to resolve the view model
        val scope = g_2.m(thisViewModel)
        return c_2.J(PlannerDetailViewModel::class, viewModelStore, extras, qualifier, scope, parameters)
    }

}
