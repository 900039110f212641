/*
 * Resumes a waiting coroutine with the header flow constraint's height at the next pre-draw pass,
 * once layout has measured it.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.ViewTreeObserver

class HeightPreDrawListener(
	private val fragment : ContactDetailV3Fragment,
	private val suspendCoroutine : kotlinx.coroutines.CancellableContinuation<Int>
) : ViewTreeObserver.OnPreDrawListener {
	override fun onPreDraw(): Boolean {
		// The listener is removed first, so it fires once and later frames never resume again.
		fragment.binding.contactDetailHeader.flowConstraint.viewTreeObserver.removeOnPreDrawListener(this)
		// Resuming is skipped if the coroutine was cancelled while waiting.
		if (suspendCoroutine.isActive) {
			suspendCoroutine.resumeWith(
				Result.success(
					fragment.binding.contactDetailHeader.flowConstraint.height
				)
			)
		}
		return true
	}
}
