/*
 * Gives creation extras for an activity-scoped view model. It uses the caller's producer when one
 * is given, and otherwise the host activity's default extras.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer2(
	private val producer : (() -> CreationExtras)?,
	private val fragment : Fragment
) : () -> CreationExtras {
	override fun invoke() : CreationExtras {
		// requireActivity throws IllegalStateException while the fragment is not attached.
		return this.producer?.invoke() ?: (this.fragment.requireActivity().defaultViewModelCreationExtras)
	}
}
