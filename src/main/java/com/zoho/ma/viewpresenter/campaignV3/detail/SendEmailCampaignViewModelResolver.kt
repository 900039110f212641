/*
 * Resolves the SendEmailCampaignViewModel nested in CampaignDetailContainerFragment through Koin
 * when invoked. The owner producer is called on every invocation to pick the ViewModelStore, so
 * the same owner and qualifier lead back to the instance already stored there. Extras come from
 * the optional producer when it yields non-null, else from the fragment; the Koin scope always
 * comes from the fragment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment.SendEmailCampaignViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SendEmailCampaignViewModelResolver(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: Function0<ViewModelStoreOwner>,
        private val extrasProducer: Function0<CreationExtras?>?,
        private val parameters: Function0<ParametersHolder>?,
    ) : Lambda<SendEmailCampaignViewModel>(0), Function0<SendEmailCampaignViewModel> {
        override fun invoke(): SendEmailCampaignViewModel {
            val viewModelStore = ownerProducer.invoke().viewModelStore
            var extras = extrasProducer?.invoke()
            if (extras == null) {
                extras = fragment.defaultViewModelCreationExtras
            }
            val scope: Scope = fragment.getKoinScope()
            // No key is passed, leaving Koin to derive the store key.
            return resolveViewModel(
                SendEmailCampaignViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters
            )
        }
    }
