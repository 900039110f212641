/*
 * Supplies the fragment's arguments bundle for navigation args and fails when none was set.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProducer(
	private val fragment : Fragment
) : () -> Bundle {
	override fun invoke() : Bundle {
		// A null bundle throws IllegalStateException naming the fragment.
		return this.fragment.arguments ?:
		throw IllegalStateException(
			"Fragment ${this.fragment} has null arguments"
		)
	}
}
