/*
 * Resolves an EmailCampaignSharedViewModel through Koin when invoked: it gets the store from
 * ownerProducer, takes extras from extrasProducer or from the fragment's defaults, and uses the
 * fragment's Koin scope.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The store is read from the owner on every invoke, so callers with the same owner share one
 * EmailCampaignSharedViewModel.
 */
class EmailCampaignSharedViewModelResolver(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: Function0<@JvmSuppressWildcards ViewModelStoreOwner>,
	private val extrasProducer: Function0<@JvmSuppressWildcards CreationExtras>?,
	private val parameters: Function0<@JvmSuppressWildcards ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
	@OptIn(KoinInternalApi::class)
	override fun invoke(): ViewModel {
						val storeOwner: ViewModelStoreOwner = ownerProducer.invoke()
						val extras: CreationExtras = extrasProducer?.invoke()
							?: fragment.defaultViewModelCreationExtras
						// The scope comes from the fragment, not from the owner, so definitions
						// are looked up in the fragment's Koin scope even when the store belongs
						// to the activity.
						val scope = fragment.getKoinScope()
						val clazz: KClass<EmailCampaignSharedViewModel> = EmailCampaignSharedViewModel::class
						return resolveViewModel<EmailCampaignSharedViewModel>(clazz, storeOwner.viewModelStore, null, extras, qualifier, scope, parameters)
	}
}
