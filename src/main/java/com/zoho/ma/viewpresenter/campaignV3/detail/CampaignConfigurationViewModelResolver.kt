/*
 * Resolves a CampaignConfigurationViewModel through Koin when invoked, so nothing is looked up
 * until the first call. The owner producer decides which ViewModelStore holds the instance, and
 * repeat calls against the same store and qualifier reach the instance already kept there. Extras
 * come from the optional producer or else the fragment's defaults, while the Koin scope is always
 * taken from the fragment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * qualifier, extrasProducer and parameters may be null; no producer runs until invoke does.
 */
class CampaignConfigurationViewModelResolver(
                private val fragment: Fragment,
                private val qualifier: Qualifier?,
                private val ownerProducer: Function0<ViewModelStoreOwner>,
                private val extrasProducer: Function0<CreationExtras?>?,
                private val parameters: Function0<ParametersHolder>?,
            ) : Lambda<CampaignConfigurationViewModel>(0), Function0<CampaignConfigurationViewModel> {
                override fun invoke(): CampaignConfigurationViewModel {
                    val viewModelStore = ownerProducer.invoke().viewModelStore
                    var extras = extrasProducer?.invoke()
                    // Covers both a missing producer and a producer that returns null.
                    if (extras == null) {
                        extras = fragment.defaultViewModelCreationExtras
                    }
                    val scope: Scope = fragment.getKoinScope()
                    return resolveViewModel(
                        CampaignConfigurationViewModel::class,
                        viewModelStore, null,
                        extras,
                        qualifier,
                        scope,
                        parameters
                    )
                }
            }
