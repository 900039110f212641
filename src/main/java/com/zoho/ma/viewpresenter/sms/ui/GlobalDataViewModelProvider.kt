/*
 * Resolves GlobalDataViewModel through Koin on each call, in the ViewModelStore of whatever owner
 * ownerProducer returns. Extras come from extrasProducer when given, otherwise from the fragment's
 * own defaults rather than the activity's; qualifier and parameters pass straight through and the
 * fragment's Koin scope is used. The file opts in to Koin's internal API for these calls.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.sms.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras

class GlobalDataViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GlobalDataViewModel {

    override fun invoke(): GlobalDataViewModel {
        val owner = ownerProducer.invoke()
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // No explicit key is passed, and ownerProducer decides whether the model lives in fragment
        // or activity scope.
        return resolveViewModel(
            GlobalDataViewModel::class,
            owner.viewModelStore, null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
