/*
 * Resolves the ContactDetailViewModel through Koin when invoked. It is stored in the
 * ViewModelStore of the owner that ownerProducer returns, and is created with the fragment's Koin
 * scope plus the optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zoho.ma.viewpresenter.contactdetail

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zoho.ma.viewmodel.ContactDetailViewModel
import org.koin.core.parameter.ParametersHolder

class ContactDetailViewModelResolver(
	private val fragment : Fragment,
	private val qualifier : org.koin.core.qualifier.Qualifier?,
	private val ownerProducer : () -> ViewModelStoreOwner,
	private val extrasProducer : (() -> CreationExtras)?,
	private val parameters : (() -> ParametersHolder)?
) : () -> ViewModel {
	override fun invoke() : ViewModel {
		// The owner is asked for on each call, which may be the fragment or its activity. Extras
		// come from extrasProducer when one is given, and otherwise from the fragment's own
		// defaults.
		return resolveViewModel(
			ContactDetailViewModel::class,
			this.ownerProducer.invoke().viewModelStore, null,
			this.extrasProducer?.invoke() ?: (
					this.fragment.defaultViewModelCreationExtras
					), this.qualifier,
				this.fragment.getKoinScope(),
				this.parameters
		)
	}
}
