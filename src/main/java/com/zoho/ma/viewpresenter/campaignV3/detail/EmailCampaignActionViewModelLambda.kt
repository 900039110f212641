package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class EmailCampaignActionViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer:Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    /**
     * ownerProducer runs before extrasProducer on each call, so any side effects of those
     * producers happen in that order. A missing or null-returning extrasProducer falls back to
     * defaultViewModelCreationExtras.
     */
    override fun invoke(): ViewModel {
        val store = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = g8.g_2.m(fragment)

        return rc.c_2.J(
            EmailCampaignActionViewModel::class,
            store,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
