package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewpresenter.GlobalDataViewModel

class ActivityGlobalDataViewModelProvider(
    private val fragment: Fragment, private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<Any?>?
) : Function0<ViewModel> {
    /**
     * The store comes from ownerProducer on every call, so the owner decides the scope. Explicit
     * extras win; otherwise the fragment's default creation extras are used.
     */
    override fun invoke(): ViewModel {
        return rc.c_2.J(
            GlobalDataViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            g8.g_2.m(fragment),
            parameters
        )
    }
}
