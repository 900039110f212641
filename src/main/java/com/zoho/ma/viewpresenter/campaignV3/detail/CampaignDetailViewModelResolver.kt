/*
 * Resolves a CampaignDetailViewModel through Koin on demand. The ViewModelStore comes from
 * whatever owner the producer returns at call time, so the caller chooses which scope owns the
 * instance; the Koin scope is always the fragment's.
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

class CampaignDetailViewModelResolver(
            private val fragment: Fragment,
            private val qualifier: Qualifier?,
            private val ownerProducer: Function0<ViewModelStoreOwner>,
            private val extrasProducer: Function0<CreationExtras?>?,
            private val parameters: Function0<ParametersHolder>?,
        ) : Lambda<CampaignDetailViewModel>(0), Function0<CampaignDetailViewModel> {
            override fun invoke(): CampaignDetailViewModel {
                val viewModelStore = ownerProducer.invoke().viewModelStore
                // The elvis covers both an absent producer and a producer returning null, falling
                // back in either case to the fragment's default extras.
                val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                val scope: Scope = fragment.getKoinScope()
                return resolveViewModel(
                    CampaignDetailViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
                )
            }
        }
