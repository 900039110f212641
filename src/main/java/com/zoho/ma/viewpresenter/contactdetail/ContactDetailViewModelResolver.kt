package com.zoho.ma.viewpresenter.contactdetail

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
		return rc.c_2.J(
			ContactDetailViewModel::class,
			this.ownerProducer.invoke().viewModelStore,
			this.extrasProducer?.invoke() ?: (
					this.fragment.defaultViewModelCreationExtras
					), this.qualifier,
				g8.g_2.m(this.fragment),
				this.parameters
		)
	}
}
