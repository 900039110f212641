/*
 * Returns the given fragment itself as the view model store owner.
 */
package com.zoho.ma.viewpresenter.contactdetail

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(
	private val fragment : Fragment
) : () -> Fragment {
	override fun invoke() : Fragment {
		return this.fragment
	}
}
