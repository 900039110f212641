package com.zoho.ma.viewpresenter.contactdetail

import android.view.ViewTreeObserver

class HeightPreDrawListener(
	private val fragment : ContactDetailV3Fragment,
	private val suspendCoroutine : bl.j<Int>
) : ViewTreeObserver.OnPreDrawListener {
	override fun onPreDraw(): Boolean {
		// Removes itself first, so each registration delivers the height at most once.
		fragment.binding.contactDetailHeader.flowConstraint.viewTreeObserver.removeOnPreDrawListener(this)
		if (suspendCoroutine.a()) {
			suspendCoroutine.resumeWith(
				Result.success(
					fragment.binding.contactDetailHeader.flowConstraint.height
				)
			)
		}
		// Returning true lets the current frame draw.
		return true
	}
}
