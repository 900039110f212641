/*
 * Each time the fragment's lifecycle reaches CREATED, this runs a CheckForHeightAction over the
 * given tags, chip views and threshold holder.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zoho.ma.data.contactdetail.tags.AssociatedTag
import kotlin.jvm.internal.Ref

internal suspend fun ContactDetailV3Fragment.checkForHeight(
	tags : List<AssociatedTag>, root : ConstraintLayout,
	chipViews : ArrayList<View>, tagsId : ArrayList<Int>,
	maxThreshold : Ref.IntRef, paddingAndSpace : Int
) {
	// The caller stays suspended until the lifecycle is destroyed. The block is cancelled when the
	// lifecycle drops below CREATED and restarts when it returns.
	repeatOnLifecycle(Lifecycle.State.CREATED) {
		CheckForHeightAction(
			tags, this@checkForHeight, root,
			chipViews, tagsId, maxThreshold, paddingAndSpace
		).invoke(this)
	}
}
