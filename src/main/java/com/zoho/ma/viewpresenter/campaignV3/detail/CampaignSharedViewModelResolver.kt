/*
 * Resolves a CampaignSharedViewModel through Koin when invoked, using the same steps as the report
 * resolver. Because the instance lives in the store of whichever owner ownerProducer returns,
 * fragments that share that owner get the same CampaignSharedViewModel.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The 0 passed to Lambda is the arity, which matches the zero-argument Function0 contract.
 */
class CampaignSharedViewModelResolver(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: Function0<@JvmSuppressWildcards ViewModelStoreOwner>,
	private val extrasProducer: Function0<@JvmSuppressWildcards CreationExtras>?,
	private val parameters: Function0<@JvmSuppressWildcards ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
	@OptIn(KoinInternalApi::class)
	override fun invoke(): ViewModel {
						val storeOwner: ViewModelStoreOwner = ownerProducer.invoke()
						// If no extras producer is given, the fragment's default creation extras
						// are used, so a null extrasProducer is allowed.
						val extras: CreationExtras = extrasProducer?.invoke()
							?: fragment.defaultViewModelCreationExtras
						val scope = fragment.getKoinScope()
						val clazz: KClass<CampaignSharedViewModel> = CampaignSharedViewModel::class
						// The qualifier and parameters are passed through unchanged, and a null
						// value for either leaves that choice to Koin.
						return resolveViewModel<CampaignSharedViewModel>(clazz, storeOwner.viewModelStore, null, extras, qualifier, scope, parameters)
	}
}
