/*
 * Resolves a DateViewModel through Koin only when invoked. The owner producer is called first and
 * decides which ViewModelStore holds the instance, so callers that pass the same owner and
 * qualifier reach the instance already kept in that store. Extras fall back to the fragment's
 * defaults and the Koin scope is always the fragment's.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.component.date.DateViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * extrasProducer is called on every invoke, while parameters is handed to Koin as an unevaluated
 * function.
 */
class DateViewModelResolver(
                        private val fragment: Fragment,
                        private val qualifier: Qualifier?,
                        private val ownerProducer: Function0<ViewModelStoreOwner>,
                        private val extrasProducer: Function0<CreationExtras?>?,
                        private val parameters: Function0<ParametersHolder>?,
                    ) : Lambda<DateViewModel>(0), Function0<DateViewModel> {
                        override fun invoke(): DateViewModel {
                            val viewModelStore = ownerProducer.invoke().viewModelStore
                            var extras = extrasProducer?.invoke()
                            if (extras == null) {
                                extras = fragment.defaultViewModelCreationExtras
                            }
                            val scope: Scope = fragment.getKoinScope()
                            return resolveViewModel(
                                DateViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
                            )
                        }
                    }
