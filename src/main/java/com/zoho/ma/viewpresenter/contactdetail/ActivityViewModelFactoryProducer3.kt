/*
 * Gives the host activity's default view model factory, so view models are built the way the
 * activity builds them.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer3(
	private val fragment : Fragment
) : () -> ViewModelProvider.Factory {
	
	override fun invoke() : ViewModelProvider.Factory {
		// This is read on each call and throws if the fragment is detached.
		return this.fragment.requireActivity().defaultViewModelProviderFactory
	}
	
}
