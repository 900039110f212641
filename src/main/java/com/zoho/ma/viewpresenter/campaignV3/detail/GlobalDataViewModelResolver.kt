/*
 * Resolves a GlobalDataViewModel through Koin when invoked, reading the ViewModelStore from the
 * owner producer at call time rather than at construction. Which owner is returned therefore sets
 * how widely the instance is shared. Missing or null extras fall back to the fragment's defaults,
 * and the fragment supplies the Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GlobalDataViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?,
    ) : Lambda<GlobalDataViewModel>(0), Function0<GlobalDataViewModel> {
        override fun invoke(): GlobalDataViewModel {
            val viewModelStore = ownerProducer.invoke().viewModelStore
            var extras = extrasProducer?.invoke()
            if (extras == null) {
                extras = fragment.defaultViewModelCreationExtras
            }
            val scope: Scope = fragment.getKoinScope()
            // The parameters function is passed through unevaluated, leaving Koin to call it.
            return resolveViewModel(
                GlobalDataViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
            )
        }
    }
