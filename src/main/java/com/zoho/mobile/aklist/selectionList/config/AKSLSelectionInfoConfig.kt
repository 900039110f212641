/*
 * Holds the selection info text and an optional bar UI model. The companion supplies defaults: one
 * centered line at 14sp in the secondary content color, with 8dp start, end and top margins.
 */
package com.zoho.mobile.aklist.selectionList.config

import android.view.Gravity
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSelectionInfoUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

data class AKSLSelectionInfoConfig(
	val infoText: CharSequence,
	val infoBarUIModel: AKSLSelectionInfoUIModel? = null
) {

	companion object {
		internal val defaultInfoTextSizeInSp = 14f
		internal val defaultInfoTextColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)
		internal val defaultMarginStartInDp = 8f
		internal val defaultMarginEndInDp = 8f
		internal val defaultMarginTopInDp = 8f
		internal val defaultInfoTextUIModel = AKLTextUIModel(
			textSizeInSp = defaultInfoTextSizeInSp,
			textColor = defaultInfoTextColor,
			maxLines = 1,
			gravity = Gravity.CENTER
		)
		/**
		 * Built from the defaults declared above it, so it must stay after them, because companion
		 * properties initialize in declaration order.
		 */
		internal val defaultInfoBarUIModel = AKSLSelectionInfoUIModel(
			infoTextUIModel = defaultInfoTextUIModel,
			marginStartInDp = defaultMarginStartInDp,
			marginEndInDp = defaultMarginEndInDp,
			marginTopInDp = defaultMarginTopInDp
		)
	}
}
