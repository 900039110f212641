/*
 * Holds the settings for a selectable list: how many items may or must be selected, the icons for
 * reordering, checkbox state and group expansion, and an optional UI model for styling. Every
 * default lives in the companion object. There, plain sizes in dp or sp and color resources are
 * built step by step into icon, text and divider models, then into the single-item and
 * group-header models, and finally into one recycler-view model. Only maximumSelectableItems has
 * no default, so every caller must supply it. As a data class, instances compare by value and can
 * be varied with copy.
 */
package com.zoho.mobile.aklist.selectionList.config

import android.text.TextUtils
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLGroupHeaderDisabledUI
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLGroupHeaderUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLItemDisabledUI
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLItemUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLRecyclerViewUIModel
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSingleItemUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * Configuration class for customizing the list.
 *
 * @param maximumSelectableItems maximum number of items allow to select at a time.
 * @param minimumSelectableItem minimum number of items required to be selected.
 * @param rearrangeAKLIcon Icon indicating that list item is rearrangeable. (reorder icon).
 * @param checkBoxIconSelected Icon indicating, checkbox is selected. (checked icon).
 * @param checkBoxIconUnSelected Icon indicating, checkbox is un-selected. (unchecked icon).
 * @param groupHeaderIconExpanded Icon indicating, group is expanded. (up arrow icon - for grouping).
 * @param groupHeaderIconCollapsed Icon indicating, group is collapsed. (down arrow icon - for grouping).
 * @param akRecyclerViewUIModel UI model for customizing the list. Some items are common for grouping
 *  as well as not grouping. It is mentioned in the respective UI model.
 */
data class AKSLRecyclerViewConfig(
    val maximumSelectableItems: Int,
    val minimumSelectableItem: Int = 0,
    val rearrangeAKLIcon: AKLIcon? = defaultRearrangeAKLIcon,
    val checkBoxIconSelected: AKLIcon? = defaultCheckBoxIconSelected,
    val checkBoxIconUnSelected: AKLIcon? = defaultCheckBoxIconUnSelected,
    val groupHeaderIconExpanded: AKLIcon = defaultExpandedGroupHeaderIcon,
    val groupHeaderIconCollapsed: AKLIcon = defaultCollapsedGroupHeaderIcon,
    val akRecyclerViewUIModel: AKSLRecyclerViewUIModel? = null,
) {

    /**
     * Companion properties are initialized in the order they are declared, so each composite model
     * below must stay after the values it reads. The constructor defaults above read the private
     * icons here, which is allowed because they belong to the same class.
     */
    companion object {

        /**
         * The checkbox and reorder icon defaults are private, so outside code reaches them only
         * through the constructor properties. Those properties are nullable, so a caller may pass
         * null instead, whereas both group header icon properties are non-null.
         */
        private val defaultRearrangeAKLIcon = AKLIcon.AKLIconRes(resId = R.drawable.ak_ic_reorder)

        private val defaultCheckBoxIconSelected = AKLIcon.AKLIconRes(resId = R.drawable.ak_ic_selected_check_box)

        private val defaultCheckBoxIconUnSelected = AKLIcon.AKLIconRes(resId = R.drawable.ak_ic_unselected_check_box)

        /**
         * One color resource is shared by every slot of both disabled-UI defaults, so disabled
         * items and disabled headers use a single color.
         */
        private val disabledColor = AKLColor.AKLColorRes(R.color.akl_disabled_color)

        /**
         * Internal, unlike the icons above, so other code in the module can read the group header
         * arrow defaults directly.
         */
        internal val defaultExpandedGroupHeaderIcon = AKLIcon.AKLIconRes(resId = R.drawable.aks_aknb_arrow_up)

        internal val defaultCollapsedGroupHeaderIcon = AKLIcon.AKLIconRes(resId = R.drawable.aks_ic_arrow_down)

        /**
         * Outer horizontal padding of the whole list. The start value is passed as left and the
         * end value as right in defaultCustomizerListUIModel, while top and bottom are left to
         * AKLPaddingInDp's own defaults.
         */
        internal val defaultPaddingStartInDp = 8f

        internal val defaultPaddingEndInDp = 8f

        /**
         * Text sizes are in sp, while the other sizes in this object are in dp.
         */
        internal val defaultHeaderDisplayTextSizeInSp = 16f

        internal val defaultHeaderDisplayTextColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)

        internal val defaultHeaderDisplayTextPaddingTopInDp = 16f

        internal val defaultHeaderDisplayTextPaddingBottomInDp = 16f

        internal val defaultHeaderDisplayTextPaddingStartInDp = 8f

        /**
         * The header text has no end padding, so the space between it and the header icon comes
         * from that icon's 8 dp start padding.
         */
        internal val defaultHeaderDisplayTextPaddingEndInDp = 0f

        /**
         * With 16 dp above and below, the header icon spans 16 + 24 + 16 = 56 dp vertically,
         * counting its padding.
         */
        internal val defaultHeaderIconWidthInDp = 24f

        internal val defaultHeaderIconHeightInDp = 24f

        internal val defaultHeaderIconColor = AKLColor.AKLColorRes(R.color.akl_color_primary)

        internal val defaultHeaderIconPaddingTopInDp = 16f

        internal val defaultHeaderIconPaddingBottomInDp = 16f

        internal val defaultHeaderIconPaddingStartInDp = 8f

        internal val defaultHeaderIconPaddingEndInDp = 8f

        internal val defaultHeaderDividerColor = AKLColor.AKLColorRes(R.color.akl_border_1)

        /**
         * Half-dp line thickness; the top and bottom header dividers both use the one model built
         * from these values.
         */
        internal val defaultHeaderDividerSizeInDp = 0.5f

        internal val defaultHeaderDividerPaddingStartInDp = 0f

        internal val defaultHeaderDividerPaddingEndInDp = 0f

        /**
         * Passes disabledColor for all three slots, in constructor order.
         */
        internal val defaultHeaderDisabledUI =
            AKSLGroupHeaderDisabledUI(disabledColor, disabledColor, disabledColor)

        // Default list item ui model (Single item).
        internal val defaultListItemCheckBoxIconWidthInDp = 24f

        /**
         * With 8 dp start and 6 dp end padding, the checkbox takes 8 + 24 + 6 = 38 dp of row
         * width, counting its padding.
         */
        internal val defaultListItemCheckBoxIconHeightInDp = 24f

        internal val defaultListItemCheckBoxIconColor = AKLColor.AKLColorRes(R.color.akl_color_primary)

        internal val defaultListItemCheckBoxIconPaddingTopInDp = 16f

        internal val defaultListItemCheckBoxIconPaddingBottomInDp = 16f

        internal val defaultListItemCheckBoxIconPaddingStartInDp = 8f

        internal val defaultListItemCheckBoxIconPaddingEndInDp = 6f

        internal val defaultListItemStartDrawableIconWidthInDp = 24f

        internal val defaultListItemStartDrawableIconHeightInDp = 24f

        internal val defaultListItemStartDrawableIconColor = AKLColor.AKLColorRes(R.color.akl_color_content_primary)

        internal val defaultListItemStartDrawableIconPaddingTopInDp = 16f

        internal val defaultListItemStartDrawableIconPaddingBottomInDp = 16f

        /**
         * Start drawable padding mirrors the checkbox: 6 dp start and 8 dp end, so it also totals
         * 6 + 24 + 8 = 38 dp in width.
         */
        internal val defaultListItemStartDrawableIconPaddingStartInDp = 6f

        internal val defaultListItemStartDrawableIconPaddingEndInDp = 8f

        /**
         * The reorder icon has 8 dp on both sides, giving 8 + 24 + 8 = 40 dp of width, counting
         * its padding.
         */
        internal val defaultListItemReorderIconWidthInDp = 24f

        internal val defaultListItemReorderIconHeightInDp = 24f

        internal val defaultListItemReorderIconColor = AKLColor.AKLColorRes(R.color.akl_color_content_primary)

        internal val defaultListItemReorderIconPaddingTopInDp = 16f

        internal val defaultListItemReorderIconPaddingBottomInDp = 16f

        internal val defaultListItemReorderIconPaddingStartInDp = 8f

        internal val defaultListItemReorderIconPaddingEndInDp = 8f

        /**
         * Item divider values match the header divider values: the same color resource, 0.5 dp
         * thickness and zero margins.
         */
        internal val defaultListItemDividerColor = AKLColor.AKLColorRes(R.color.akl_border_1)

        internal val defaultListItemDividerSizeInDp = 0.5f

        internal val defaultListItemDividerPaddingStartInDp = 0f

        internal val defaultListItemDividerPaddingEndInDp = 0f

        internal val defaultListItemDisplayTextSizeInSp = 16f

        internal val defaultListItemDisplayTextColor = AKLColor.AKLColorRes(R.color.akl_color_content_primary)

        internal val defaultListItemDisplayTextPaddingTopInDp = 16f

        internal val defaultListItemDisplayTextPaddingBottomInDp = 16f

        /**
         * Item text has no horizontal padding, unlike header text, which has 8 dp at the start.
         */
        internal val defaultListItemDisplayTextPaddingStartInDp = 0f

        internal val defaultListItemDisplayTextPaddingEndInDp = 0f

        /**
         * Private and shared by the item and header text models, which both also cap text at one
         * line, so longer labels are cut at the end.
         */
        private val defaultTextTruncateAt = TextUtils.TruncateAt.END

        /**
         * Background for a row while it is being dragged: a color resource with a corner radius
         * value of 10.
         */
        internal val defaultListItemActiveDragBackground = AKLBackground.AKLBackgroundColor(
            AKLColor.AKLColorRes(R.color.ak_list_item_reorder_active_background_color),
            AKLCornerRadius(10f),
        )

        /**
         * All four slots get disabledColor.
         */
        internal val defaultAKSLItemDisabledUI = AKSLItemDisabledUI(
            disabledColor, disabledColor, disabledColor, disabledColor,
        )

        /**
         * Start and end constants are passed as left and right; width, height and tint come from
         * the checkbox constants above.
         */
        internal val defaultCheckBoxUIModel = AKLIconUIModel(
            widthInDp = defaultListItemCheckBoxIconWidthInDp,
            heightInDp = defaultListItemCheckBoxIconHeightInDp,
            iconColor = defaultListItemCheckBoxIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultListItemCheckBoxIconPaddingStartInDp,
                right = defaultListItemCheckBoxIconPaddingEndInDp,
                top = defaultListItemCheckBoxIconPaddingTopInDp,
                bottom = defaultListItemCheckBoxIconPaddingBottomInDp,
            ),
        )

        /**
         * Built in the same way as the checkbox model, using the start drawable constants.
         */
        internal val defaultStartDrawableIconUIModel = AKLIconUIModel(
            widthInDp = defaultListItemStartDrawableIconWidthInDp,
            heightInDp = defaultListItemStartDrawableIconHeightInDp,
            iconColor = defaultListItemStartDrawableIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultListItemStartDrawableIconPaddingStartInDp,
                right = defaultListItemStartDrawableIconPaddingEndInDp,
                top = defaultListItemStartDrawableIconPaddingTopInDp,
                bottom = defaultListItemStartDrawableIconPaddingBottomInDp,
            ),
        )

        /**
         * Built from the reorder constants. This model holds size, color and padding only, not the
         * drawable itself.
         */
        internal val defaultReorderIconUIModel = AKLIconUIModel(
            widthInDp = defaultListItemReorderIconWidthInDp,
            heightInDp = defaultListItemReorderIconHeightInDp,
            iconColor = defaultListItemReorderIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultListItemReorderIconPaddingStartInDp,
                right = defaultListItemReorderIconPaddingEndInDp,
                top = defaultListItemReorderIconPaddingTopInDp,
                bottom = defaultListItemReorderIconPaddingBottomInDp,
            ),
        )

        /**
         * The divider padding constants feed marginStartInDp and marginEndInDp, so here they act
         * as margins.
         */
        internal val defaultListItemItemDividerUIModel = AKLHorizontalDividerUIModel(
            color = defaultListItemDividerColor,
            sizeInDp = defaultListItemDividerSizeInDp,
            marginStartInDp = defaultListItemDividerPaddingStartInDp,
            marginEndInDp = defaultListItemDividerPaddingEndInDp,
        )

        /**
         * Item text is one line, truncated at the end, selectable, 16 sp, with 16 dp top and
         * bottom padding.
         */
        internal val defaultListItemDisplayTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultListItemDisplayTextSizeInSp,
            textColor = defaultListItemDisplayTextColor,
            maxLines = 1,
            truncateAt = defaultTextTruncateAt,
            isSelectable = true,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultListItemDisplayTextPaddingStartInDp,
                right = defaultListItemDisplayTextPaddingEndInDp,
                top = defaultListItemDisplayTextPaddingTopInDp,
                bottom = defaultListItemDisplayTextPaddingBottomInDp,
            ),
        )

        /**
         * The same divider instance fills both the top and bottom slots. secondaryTextUIModel is
         * null, so no secondary text style is set by default.
         */
        internal val defaultSingleListItemUIModel = AKSLSingleItemUIModel(
            checkBoxIconUIModel = defaultCheckBoxUIModel,
            startDrawableIconUIModel = defaultStartDrawableIconUIModel,
            displayTextUIModel = defaultListItemDisplayTextUIModel,
            reorderIconUIModel = defaultReorderIconUIModel,
            dividerTopUIModel = defaultListItemItemDividerUIModel,
            dividerBottomUIModel = defaultListItemItemDividerUIModel,
            secondaryTextUIModel = null,
            activeDragBackground = defaultListItemActiveDragBackground,
            disabledUI = defaultAKSLItemDisabledUI,
        )

        // Default header ui model.
        internal val defaultHeaderDisplayTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultHeaderDisplayTextSizeInSp,
            textColor = defaultHeaderDisplayTextColor,
            maxLines = 1,
            truncateAt = defaultTextTruncateAt,
            isSelectable = true,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultHeaderDisplayTextPaddingStartInDp,
                right = defaultHeaderDisplayTextPaddingEndInDp,
                top = defaultHeaderDisplayTextPaddingTopInDp,
                bottom = defaultHeaderDisplayTextPaddingBottomInDp,
            ),
        )

        /**
         * Sets the header arrow's size, tint and padding; the arrow drawables themselves are held
         * separately in groupHeaderIconExpanded and groupHeaderIconCollapsed.
         */
        internal val defaultHeaderIconUIModel = AKLIconUIModel(
            widthInDp = defaultHeaderIconWidthInDp,
            heightInDp = defaultHeaderIconHeightInDp,
            iconColor = defaultHeaderIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultHeaderIconPaddingStartInDp,
                right = defaultHeaderIconPaddingEndInDp,
                top = defaultHeaderIconPaddingTopInDp,
                bottom = defaultHeaderIconPaddingBottomInDp,
            ),
        )

        /**
         * Zero margins on both ends, with the same half-dp thickness and color as the item
         * divider.
         */
        internal val defaultHeaderDividerUIModel = AKLHorizontalDividerUIModel(
            color = defaultHeaderDividerColor,
            sizeInDp = defaultHeaderDividerSizeInDp,
            marginStartInDp = defaultHeaderDividerPaddingStartInDp,
            marginEndInDp = defaultHeaderDividerPaddingEndInDp,
        )

        /**
         * Mirrors the single-item model: one divider instance for top and bottom, no secondary
         * text style, and the three-color disabled UI. This model and defaultSingleListItemUIModel
         * are combined into defaultCustomizerListUIModel below.
         */
        internal val defaultGroupHeaderUIModel = AKSLGroupHeaderUIModel(
            displayTextUIModel = defaultHeaderDisplayTextUIModel,
            iconUIModel = defaultHeaderIconUIModel,
            dividerTopUIModel = defaultHeaderDividerUIModel,
            dividerBottomUIModel = defaultHeaderDividerUIModel,
            secondaryTextUIModel = null,
            disabledUI = defaultHeaderDisabledUI,
        )

        // default recycler view ui model.
        internal val defaultCustomizerListUIModel = AKSLRecyclerViewUIModel(
            paddingInDp = AKLPaddingInDp(
                left = defaultPaddingStartInDp,
                right = defaultPaddingEndInDp,
            ),
            listItemUIModel = AKSLItemUIModel(
                singleItemUIModel = defaultSingleListItemUIModel,
                groupHeaderUIModel = defaultGroupHeaderUIModel,
            ),
        )
    }
}
