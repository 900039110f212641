/*
 * Gives the host activity's ViewModelStore, so view models stored in it are shared across the
 * activity.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer4(
	private val fragment : Fragment
) : () -> ViewModelStore {
	override fun invoke() : ViewModelStore {
		// This throws IllegalStateException when the fragment has no activity.
		return this.fragment.requireActivity().viewModelStore
	}
}
