/*
 * Creates or reuses a CampaignReportViewModel through Koin each time it is invoked. It asks
 * ownerProducer for the ViewModelStoreOwner whose store holds the instance, takes creation extras
 * from extrasProducer or from the fragment's defaults, and resolves the model in the fragment's
 * Koin scope with the given qualifier and parameters.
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

class CampaignReportViewModelResolver(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: Function0<@JvmSuppressWildcards ViewModelStoreOwner>,
	private val extrasProducer: Function0<@JvmSuppressWildcards CreationExtras>?,
	private val parameters: Function0<@JvmSuppressWildcards ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
	@OptIn(KoinInternalApi::class)
	override fun invoke(): ViewModel {
						// The owner is only asked for at invoke time, so a producer that returns
						// the host activity works only once the fragment is attached.
						val storeOwner: ViewModelStoreOwner = ownerProducer.invoke()
						val extras: CreationExtras = extrasProducer?.invoke()
							?: fragment.defaultViewModelCreationExtras
						val scope = fragment.getKoinScope()
						val clazz: KClass<CampaignReportViewModel> = CampaignReportViewModel::class
						return resolveViewModel<CampaignReportViewModel>(clazz, storeOwner.viewModelStore, null, extras, qualifier, scope, parameters)
	}
}
