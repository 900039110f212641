package com.zoho.mobile.components.akswipelibrary.swipe.ui.model

import com.zoho.mobile.components.akswipelibrary.uimodel.AKSBackground
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

/**
 * Represents an action item within the swipe layout.
 *
 * @property actionId A unique identifier for the action item.
 * @property actionIcon Icon display for the action.
 * @property actionText Text display for the action.
 * @property presentActionAs Specifies how the action should be presented. Defaults to [PresentActionAs.TEXT].
 * @property iconToTextPaddingInDp The padding in density-independent pixels (dp) between the action icon and its text.
 * @property iconSizeInDp The size of the action item icon in dp.
 * @property iconBackground The background for the action item icon. Defaults to null.
 */
data class AKSwipeActionItem(
    val actionId: String,
    val actionIcon: AKSIcon,
    val actionText: AKSText,
    val presentActionAs: PresentActionAs = PresentActionAs.TEXT,
    val iconToTextPaddingInDp: Int = 6,
    val iconSizeInDp: Float = 24F,
    val iconBackground: AKSBackground? = null,
)
