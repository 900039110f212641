package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.component.date.DateViewModel

class DateViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<Any?>?
) : Function0<ViewModel> {
    /**
     * Resolved against ownerProducer's store at call time. Caller-supplied extras take precedence;
     * otherwise the fragment's default creation extras are passed.
     */
    override fun invoke(): ViewModel {
        return rc.c_2.J(
            DateViewModel::class,
            ownerProducer().viewModelStore,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            g8.g_2.m(fragment),
            parameters
        )
    }
}
