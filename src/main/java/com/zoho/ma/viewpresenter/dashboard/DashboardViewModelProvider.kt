/*
 * Resolves DashboardViewModel through Koin each time it is invoked, so it can serve as a lazy
 * view-model producer. The store comes from ownerProducer, the extras come from extrasProducer or
 * else the fragment's defaults, and the fragment's Koin scope, qualifier and parameters are used.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class DashboardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<DashboardViewModel> {
    override fun invoke(): DashboardViewModel {
        val viewModelStore = ownerProducer.invoke().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The third argument is the view-model key, and passing null leaves the key choice to
        // Koin.
        return resolveViewModel(DashboardViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
