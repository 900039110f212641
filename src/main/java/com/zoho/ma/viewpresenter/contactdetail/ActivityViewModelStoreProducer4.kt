package com.zoho.ma.viewpresenter.contactdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer4(
	private val h : Fragment
) : () -> ViewModelStore {
	/**
	 * Activity-scoped store. requireActivity throws before the fragment is attached.
	 */
	override fun invoke() : ViewModelStore {
		val storeProducer = this.h.requireActivity().viewModelStore
		return storeProducer
	}
}
