/*
 * Resolves a ListUIViewModel through Koin only when invoked. The owner producer runs first and its
 * ViewModelStore decides where the instance lives, so a fragment-returning producer keeps it per
 * fragment while an activity-returning one shares it across fragments of that activity. Missing
 * extras fall back to the fragment's defaults; the Koin scope is always the fragment's.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.compose.ListUIViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelDefault16(
                    private val fragment: Fragment,
                    private val qualifier: Qualifier?,
                    private val ownerProducer: Function0<ViewModelStoreOwner>,
                    private val extrasProducer: Function0<CreationExtras?>?,
                    private val parameters: Function0<ParametersHolder>?,
                ) : Lambda<ListUIViewModel>(0), Function0<ListUIViewModel> {
                    override fun invoke(): ListUIViewModel {
                        val viewModelStore = ownerProducer.invoke().viewModelStore
                        // Covers a null producer and a producer returning null alike.
                        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                        val scope: Scope = fragment.getKoinScope()
                        return resolveViewModel(
                            ListUIViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
                        )
                    }
                }
