/*
 * Holds the configuration for the grouped grid/list recycler view, along with the default values
 * used when a caller leaves a field out. The companion object builds these defaults from the
 * bottom up. Plain dp, sp and color-resource values go into icon and text UI models, those go into
 * the grid item, list item and group header models, and those go into the one
 * defaultAKALRecyclerViewUIModel that the data class uses as its parameter default. Companion
 * properties are initialized in the order they are declared, so a composite default has to come
 * after every value it reads, or it will see an uninitialized field. Every config that keeps a
 * default points to the same companion instance, and callers change single parts with copy() or by
 * passing their own models.
 */
package com.zoho.mobile.aklist.gridlist.config

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridItemUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridViewUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGroupHeaderUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKALRecyclerViewUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKAListItemUIModel
import com.zoho.mobile.aklist.gridlist.uimodel.AKAListUIModel
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.model.AKLStroke
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * A data class which has all the configuration to customise the elements in [AKALRecyclerView].
 *
 */
data class AKALRecyclerViewConfig(

    /**
     * [AKLIcon] Icon to indicate that the group header view is expanded.
     */
    val groupHeaderIconExpanded: AKLIcon = defaultExpandedGroupHeaderIcon,

    /**
     * [AKLIcon] Icon to indicate that the group header view is collapsed.
     */
    val groupHeaderIconCollapsed: AKLIcon = defaultCollapsedGroupHeaderIcon,

    /**
     * [AKLIcon] Icon to switch from Grid view to List view.
     */
    val showAsListIcon: AKLIcon = defaultShowAsListIcon,

    /**
     * [AKLIcon] Icon to switch from List view to Grid view.
     */
    val showAsGridIcon: AKLIcon = defaultShowAsGridIcon,

    /**
     * Data class which contains initial config values to configure the [com.zoho.mobile.aklist.gridlist.uimodel.AKALGridViewUIModel].
     */
    val gridViewConfig: AKALGridViewConfig = AKALGridViewConfig(),

    /**
     * A ui config model which has the config to customise [AKALRecyclerView]
     */
    val recyclerViewUIModel: AKALRecyclerViewUIModel = defaultAKALRecyclerViewUIModel,
){

    /**
     * The defaults are internal, so code in the same module can reuse the exact instances the data
     * class falls back on, while other modules only see them through the constructor defaults.
     */
    companion object{

        /**
         * Outer margins of the recycler view, all zero. They are read into the marginInDp of
         * defaultAKALRecyclerViewUIModel, where start goes to left and end goes to right.
         */
        internal val defaultMarginStartInDp: Float = 0f
        internal val defaultMarginEndInDp: Float = 0f
        internal val defaultMarginTopInDp: Float = 0f
        internal val defaultMarginBottomInDp: Float = 0f

        /**
         * Outer paddings of the recycler view, all zero. They are mapped start to left and end to
         * right in the paddingInDp of defaultAKALRecyclerViewUIModel.
         */
        internal val defaultPaddingStartInDp: Float = 0f
        internal val defaultPaddingEndInDp: Float = 0f
        internal val defaultPaddingTopInDp: Float = 0f
        internal val defaultPaddingBottomInDp: Float = 0f

        /**
         * This is the only private default. The grid item, list item and group header text models
         * all share it, so their single line of text is cut at the end.
         */
        private val defaultTextTruncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.END

        /**
         * Used as the default for groupHeaderIconExpanded. It is a drawable resource wrapped in
         * AKLIcon.AKLIconRes, so it is loaded from the library's own resources.
         */
        internal val defaultExpandedGroupHeaderIcon: AKLIcon.AKLIconRes = AKLIcon.AKLIconRes(
            R.drawable.aks_aknb_arrow_up
        )

        /**
         * Used as the default for groupHeaderIconCollapsed. It is the counterpart of the expanded
         * arrow above.
         */
        internal val defaultCollapsedGroupHeaderIcon: AKLIcon.AKLIconRes = AKLIcon.AKLIconRes(
            R.drawable.aks_ic_arrow_down
        )

        /**
         * Used as the default for showAsGridIcon.
         */
        internal val defaultShowAsGridIcon: AKLIcon.AKLIconRes = AKLIcon.AKLIconRes(
            R.drawable.ak_ic_show_as_grid
        )

        /**
         * Used as the default for showAsListIcon. The list and grid switch icons are separate
         * fields, so a caller can replace one without the other.
         */
        internal val defaultShowAsListIcon: AKLIcon.AKLIconRes = AKLIcon.AKLIconRes(
            R.drawable.ak_ic_show_as_list
        )

        // recyclerView uiModel defaults
        internal val defaultBackGround:AKLBackground.AKLBackgroundColor = AKLBackground.AKLBackgroundColor(
                backgroundColor = AKLColor.AKLColorRes(
                    colorRes = R.color.akl_color_container_primary
                )
            )

        // grid view uiModel defaults

        internal val defaultMarginStartInDpInSearchState: Float = 16f
        /**
         * The search-state margins are 16dp at start and end and 0 at top and bottom. They feed
         * marginInDpInSearchState, which is kept apart from the zero marginInDp of the normal
         * state.
         */
        internal val defaultMarginEndInDpInSearchState: Float = 16f
        internal val defaultMarginTopInDpInSearchState: Float = 0f
        internal val defaultMarginBottomInDpInSearchState: Float = 0f

        /**
         * The grid view has a 16dp margin on all four sides. These four values become the
         * AKLMarginInDp of defaultGridViewUIModel.
         */
        internal val defaultGridViewMarginTopInDp: Float = 16f
        internal val defaultGridViewMarginBottomInDp: Float = 16f
        internal val defaultGridViewMarginStartInDp: Float = 16f
        internal val defaultGridViewMarginEndInDp: Float = 16f

        internal val defaultGridViewDividerPaddingStartInDp: Float = 0f
        internal val defaultGridViewDividerPaddingEndInDp: Float = 0f

        internal val defaultGridViewDividerColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_border_1
        )

        internal val defaultGridViewDividerSizeInDp: Float = 0.5f

        /**
         * Each grid item has a fixed width of 76dp. The width is set on the item model itself, not
         * on the grid view.
         */
        internal val defaultGridItemWidthInDp: Float = 76f

        /**
         * Spacing between a grid item's icon and its text, passed as iconToTextPaddingInDp in
         * defaultGridItemUIModel.
         */
        internal val defaultIconToTextPaddingInDp: Float = 6f

        /**
         * The grid item card has the primary container color and 16dp rounded corners. It also has
         * a 0.5dp border in the same border color as the dividers and a ripple in the selected
         * color for touch feedback.
         */
        internal val defaultGridItemBackground: AKLBackground.AKLBackgroundColor =
            AKLBackground.AKLBackgroundColor(
                backgroundColor = AKLColor.AKLColorRes(R.color.akl_color_container_primary),
                cornerRadiusInDp = AKLCornerRadius(16f),
                stroke = AKLStroke(
                    sizeInDp = 0.5f,
                    color = AKLColor.AKLColorRes(R.color.akl_border_1)
                ),
                rippleColor = AKLColor.AKLColorRes(R.color.akl_color_selected)
            )

        /**
         * The grid item icon is a 24dp by 24dp square.
         */
        internal val defaultGridItemIconWidthInDp: Float = 24f
        internal val defaultGridItemIconHeightInDp: Float = 24f

        /**
         * The grid item icon is tinted with the primary content color, the same color resource as
         * the grid item text.
         */
        internal val defaultGridItemIconColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_content_primary
        )

        /**
         * Only the top icon padding is nonzero, at 16dp. The matching 16dp on the bottom is set on
         * the grid item's text padding instead, not here.
         */
        internal val defaultGridItemIconPaddingStartInDp: Float = 0f
        internal val defaultGridItemIconPaddingEndInDp: Float = 0f
        internal val defaultGridItemIconPaddingTopInDp: Float = 16f
        internal val defaultGridItemIconPaddingBottomInDp: Float = 0f

        /**
         * Groups the grid item icon's size, tint and padding. Left and right take the start and
         * end values, which are both 0.
         */
        internal val defaultGridItemIconUIModel: AKLIconUIModel = AKLIconUIModel(
            widthInDp = defaultGridItemIconWidthInDp,
            heightInDp = defaultGridItemIconHeightInDp,
            iconColor = defaultGridItemIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultGridItemIconPaddingStartInDp,
                right = defaultGridItemIconPaddingEndInDp,
                top = defaultGridItemIconPaddingTopInDp,
                bottom = defaultGridItemIconPaddingBottomInDp
            )
        )

        /**
         * Grid item text is 14sp. That is smaller than the 16sp used for list items and group
         * headers.
         */
        internal val defaultGridItemDisplayTextSizeInSp: Float = 14f

        internal val defaultGridItemDisplayTextColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_content_primary
        )

        /**
         * The grid item text has 8dp on each side, 0 on top and 16dp on the bottom. The top is 0
         * because the gap above the text is already given by iconToTextPaddingInDp.
         */
        internal val defaultGridItemDisplayTextPaddingTopInDp: Float = 0f
        internal val defaultGridItemDisplayTextPaddingBottomInDp: Float = 16f
        internal val defaultGridItemDisplayTextPaddingStartInDp: Float = 8f
        internal val defaultGridItemDisplayTextPaddingEndInDp: Float = 8f

        /**
         * Grid item text is one line, bold and cut at the end. CENTER_HORIZONTAL or
         * CENTER_VERTICAL combines the two bit flags, which gives the same value as
         * Gravity.CENTER. This is the only text model here that sets gravity, so the list and
         * header text models keep whatever default AKLTextUIModel gives them.
         */
        internal val defaultGridItemTextUIModel: AKLTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultGridItemDisplayTextSizeInSp,
            textColor = defaultGridItemDisplayTextColor,
            maxLines = 1,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultGridItemDisplayTextPaddingStartInDp,
                right = defaultGridItemDisplayTextPaddingEndInDp,
                top = defaultGridItemDisplayTextPaddingTopInDp,
                bottom = defaultGridItemDisplayTextPaddingBottomInDp
            ),
            textStyle = android.graphics.Typeface.BOLD,
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
            truncateAt = defaultTextTruncateAt
        )

        /**
         * Builds one grid item from the card background, the 76dp width, the 6dp icon-to-text gap
         * and the icon and text models above. Changing any of those values changes this object,
         * because it reads them when the companion is initialized.
         */
        internal val defaultGridItemUIModel: AKALGridItemUIModel = AKALGridItemUIModel(
            background = defaultGridItemBackground,
            widthInDp = defaultGridItemWidthInDp,
            iconToTextPaddingInDp = defaultIconToTextPaddingInDp,
            iconUIModel = defaultGridItemIconUIModel,
            textUIModel = defaultGridItemTextUIModel
        )

        /**
         * The grid view model combines the 16dp margins on all sides with the shared grid item
         * model. It is passed as gridViewUIModel in defaultAKALRecyclerViewUIModel.
         */
        internal val defaultGridViewUIModel: AKALGridViewUIModel = AKALGridViewUIModel(
            marginInDp = AKLMarginInDp(
                left = defaultGridViewMarginStartInDp,
                right = defaultGridViewMarginEndInDp,
                top = defaultGridViewMarginTopInDp,
                bottom = defaultGridViewMarginBottomInDp
            ),
            gridItemUIModel = defaultGridItemUIModel
        )

        // list view uiModel defaults
        internal val defaultListViewBackground: AKLBackground.AKLBackgroundColor = AKLBackground.AKLBackgroundColor(
            backgroundColor = AKLColor.AKLColorRes(
                colorRes = R.color.akl_color_container_primary
            )
        )

        /**
         * The list view gets 16dp margins at the bottom, start and end, but 0 at the top.
         */
        internal val defaultListViewMarginBottomInDp:  Float = 16f
        internal val defaultListViewMarginStartInDp: Float = 16f
        internal val defaultListViewMarginEndInDp: Float = 16f
        internal val defaultListViewMarginTopInDp: Float = 0f

        /**
         * Builds the list view margin once so defaultListViewUIModel can use it directly. Start
         * goes to left and end goes to right.
         */
        internal val defaultListViewMarginInDp: AKLMarginInDp = AKLMarginInDp(
            left = defaultListViewMarginStartInDp,
            right = defaultListViewMarginEndInDp,
            top = defaultListViewMarginTopInDp,
            bottom = defaultListViewMarginBottomInDp
        )

        /**
         * The list item's start icon matches the grid item icon at 24dp by 24dp.
         */
        internal val defaultListItemStartDrawableIconWidthInDp: Float = 24f
        internal val defaultListItemStartDrawableIconHeightInDp: Float = 24f

        /**
         * The list item's start icon is tinted with the primary content color, the same as the
         * list item text.
         */
        internal val defaultListItemStartDrawableIconColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_content_primary
        )

        /**
         * The icon has 16dp padding above and below, 8dp at the start and 10dp at the end. The
         * list text has 0 start padding, so the gap between icon and text comes from this 10dp end
         * padding.
         */
        internal val defaultListItemStartDrawableIconPaddingTopInDp: Float = 16f
        internal val defaultListItemStartDrawableIconPaddingBottomInDp: Float = 16f
        internal val defaultListItemStartDrawableIconPaddingStartInDp: Float = 8f
        internal val defaultListItemStartDrawableIconPaddingEndInDp: Float = 10f

        /**
         * The list item divider has a thickness of 0, so by default it takes no height even though
         * it still has a color and 16dp margins. A caller only needs to raise sizeInDp to make it
         * visible.
         */
        internal val defaultListItemDividerSizeInDp: Float = 0f
        internal val defaultListItemDividerColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_border_1
        )
        /**
         * The divider is inset 16dp from each side. These values are passed as marginStartInDp and
         * marginEndInDp, even though they are named as padding.
         */
        internal val defaultListItemDividerPaddingStartInDp: Float = 16f
        internal val defaultListItemDividerPaddingEndInDp: Float = 16f

        /**
         * List item text is 16sp, the same size as the group header text.
         */
        internal val defaultListItemDisplayTextSizeInSp: Float = 16f

        /**
         * List item text uses the primary content color. Group headers use the secondary color
         * instead.
         */
        internal val defaultListItemDisplayTextColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_content_primary
        )

        /**
         * The text has 16dp on the top, bottom and end, and 0 at the start. The start gap is left
         * to the icon's end padding.
         */
        internal val defaultListItemDisplayTextPaddingStartInDp: Float = 0f
        internal val defaultListItemDisplayTextPaddingTopInDp: Float = 16f
        internal val defaultListItemDisplayTextPaddingBottomInDp: Float = 16f
        internal val defaultListItemDisplayTextPaddingEndInDp: Float = 16f

        /**
         * Groups the list item's start icon size, tint and padding into one icon model.
         */
        internal val defaultListItemStartDrawableIconUIModel: AKLIconUIModel = AKLIconUIModel(
            widthInDp = defaultListItemStartDrawableIconWidthInDp,
            heightInDp = defaultListItemStartDrawableIconHeightInDp,
            iconColor = defaultListItemStartDrawableIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultListItemStartDrawableIconPaddingStartInDp,
                right = defaultListItemStartDrawableIconPaddingEndInDp,
                top = defaultListItemStartDrawableIconPaddingTopInDp,
                bottom = defaultListItemStartDrawableIconPaddingBottomInDp
            )
        )

        /**
         * List item text is one line, bold and cut at the end. No gravity is passed, so the
         * AKLTextUIModel default is used.
         */
        internal val defaultListItemDisplayTextUIModel: AKLTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultListItemDisplayTextSizeInSp,
            textColor = defaultListItemDisplayTextColor,
            maxLines = 1,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultListItemDisplayTextPaddingStartInDp,
                right = defaultListItemDisplayTextPaddingEndInDp,
                top = defaultListItemDisplayTextPaddingTopInDp,
                bottom = defaultListItemDisplayTextPaddingBottomInDp
            ),
            textStyle = android.graphics.Typeface.BOLD,
            truncateAt = defaultTextTruncateAt
        )

        /**
         * The list item's bottom divider uses the zero thickness, the border color and the 16dp
         * margins above.
         */
        internal val defaultListItemItemDividerUIModel = AKLHorizontalDividerUIModel(
            color = defaultListItemDividerColor,
            sizeInDp = defaultListItemDividerSizeInDp,
            marginStartInDp = defaultListItemDividerPaddingStartInDp,
            marginEndInDp = defaultListItemDividerPaddingEndInDp
        )

        /**
         * The list item background is a transparent color integer with a ripple in the selected
         * color. The list view's own background shows through while touches still get feedback.
         */
        internal val defaultListItemUIModel: AKAListItemUIModel = AKAListItemUIModel(
            startDrawableIconUIModel = defaultListItemStartDrawableIconUIModel,
            displayTextUIModel = defaultListItemDisplayTextUIModel,
            dividerBottomUIModel = defaultListItemItemDividerUIModel,
            background = AKLBackground.AKLBackgroundColor(
                backgroundColor = AKLColor.AKLColorInt(Color.TRANSPARENT),
                rippleColor = AKLColor.AKLColorRes(R.color.akl_color_selected)
            )
        )

        /**
         * The list view model combines the primary container background, the list margins and the
         * shared list item model. It is passed as listViewUIModel in the root default.
         */
        internal val defaultListViewUIModel: AKAListUIModel = AKAListUIModel(
            background = defaultListViewBackground,
            marginInDp = defaultListViewMarginInDp,
            listItemUIModel = defaultListItemUIModel
        )

        //group header uiModel defaults
        internal val defaultHeaderDisplayTextSizeInSp: Float = 16f

        /**
         * Header text uses the secondary content color.
         */
        internal val defaultHeaderDisplayTextColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_content_secondary
        )

        /**
         * The header text has 16dp at the start, top and bottom, and 10dp at the end. The end
         * value matches the list icon's end padding.
         */
        internal val defaultHeaderDisplayTextPaddingStartInDp: Float = 16f
        internal val defaultHeaderDisplayTextPaddingTopInDp: Float = 16f
        internal val defaultHeaderDisplayTextPaddingBottomInDp: Float = 16f
        internal val defaultHeaderDisplayTextPaddingEndInDp: Float = 10f

        /**
         * Header text is a single bold line cut at the end, at 16sp in the secondary color. No
         * gravity is passed.
         */
        internal val defaultHeaderDisplayTextUIModel: AKLTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultHeaderDisplayTextSizeInSp,
            textColor = defaultHeaderDisplayTextColor,
            maxLines = 1,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultHeaderDisplayTextPaddingStartInDp,
                right = defaultHeaderDisplayTextPaddingEndInDp,
                top = defaultHeaderDisplayTextPaddingTopInDp,
                bottom = defaultHeaderDisplayTextPaddingBottomInDp
            ),
            textStyle = android.graphics.Typeface.BOLD,
            truncateAt = defaultTextTruncateAt
        )

        /**
         * The header's expand/collapse icon is a 24dp square.
         */
        internal val defaultHeaderExpandCollapseIconWidthInDp: Float = 24f
        internal val defaultHeaderExpandCollapseIconHeightInDp: Float = 24f

        /**
         * The expand/collapse icon is tinted with the primary accent color, not the content color
         * used on item icons.
         */
        internal val defaultHeaderExpandCollapseIconColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_primary
        )

        /**
         * The expand/collapse icon has 8dp of padding on every side.
         */
        internal val defaultHeaderExpandCollapseIconPaddingTopInDp: Float = 8f
        internal val defaultHeaderExpandCollapseIconPaddingBottomInDp: Float = 8f
        internal val defaultHeaderExpandCollapseIconPaddingStartInDp: Float = 8f
        internal val defaultHeaderExpandCollapseIconPaddingEndInDp: Float = 8f

        /**
         * The icon model for the header's expand/collapse arrow. It sets only size, tint and
         * padding. The drawables themselves come from groupHeaderIconExpanded and
         * groupHeaderIconCollapsed.
         */
        internal val defaultHeaderExpandCollapseIconUIModel: AKLIconUIModel = AKLIconUIModel(
            widthInDp = defaultHeaderExpandCollapseIconWidthInDp,
            heightInDp = defaultHeaderExpandCollapseIconHeightInDp,
            iconColor = defaultHeaderExpandCollapseIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultHeaderExpandCollapseIconPaddingStartInDp,
                right = defaultHeaderExpandCollapseIconPaddingEndInDp,
                top = defaultHeaderExpandCollapseIconPaddingTopInDp,
                bottom = defaultHeaderExpandCollapseIconPaddingBottomInDp
            )
        )

        /**
         * The header's grid/list switch icon is also a 24dp square.
         */
        internal val defaultHeaderGridListSwitcherIconWidthInDp: Float = 24f
        internal val defaultHeaderGridListSwitcherIconHeightInDp: Float = 24f

        /**
         * The switch icon uses the same primary accent color as the expand/collapse icon.
         */
        internal val defaultHeaderGridListSwitcherIconColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(
            colorRes = R.color.akl_color_primary
        )

        /**
         * The switch icon has 8dp on every side, the same as the expand/collapse icon.
         */
        internal val defaultHeaderGridListSwitcherIconPaddingTopInDp: Float = 8f
        internal val defaultHeaderGridListSwitcherIconPaddingBottomInDp: Float = 8f
        internal val defaultHeaderGridListSwitcherIconPaddingStartInDp: Float = 8f
        internal val defaultHeaderGridListSwitcherIconPaddingEndInDp: Float = 8f

        /**
         * The icon model for the header's grid/list switch. The drawables come from showAsGridIcon
         * and showAsListIcon.
         */
        internal val defaultHeaderGridListSwitcherIconUIModel: AKLIconUIModel = AKLIconUIModel(
            widthInDp = defaultHeaderGridListSwitcherIconWidthInDp,
            heightInDp = defaultHeaderGridListSwitcherIconHeightInDp,
            iconColor = defaultHeaderGridListSwitcherIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultHeaderGridListSwitcherIconPaddingStartInDp,
                right = defaultHeaderGridListSwitcherIconPaddingEndInDp,
                top = defaultHeaderGridListSwitcherIconPaddingTopInDp,
                bottom = defaultHeaderGridListSwitcherIconPaddingBottomInDp
            )
        )

        /**
         * The header divider is 0.5dp thick in the border color and has no inset. That matches the
         * grid item card stroke.
         */
        internal val defaultHeaderDividerSizeInDp: Float = 0.5f
        internal val defaultHeaderDividerColor: AKLColor.AKLColorRes = AKLColor.AKLColorRes(R.color.akl_border_1)
        internal val defaultHeaderDividerPaddingStartInDp: Float = 0f
        internal val defaultHeaderDividerPaddingEndInDp: Float = 0f

        /**
         * This one instance is passed as both dividerTopUIModel and dividerBottomUIModel, so the
         * top and bottom header dividers look the same unless a caller replaces one of them.
         */
        internal val defaultHeaderDividerUIModel = AKLHorizontalDividerUIModel(
            color = defaultHeaderDividerColor,
            sizeInDp = defaultHeaderDividerSizeInDp,
            marginStartInDp = defaultHeaderDividerPaddingStartInDp,
            marginEndInDp = defaultHeaderDividerPaddingEndInDp
        )

        /**
         * Builds the group header from its text, the two icon models and the shared divider for
         * the top and bottom.
         */
        internal val defaultGroupHeaderUIModel: AKALGroupHeaderUIModel = AKALGroupHeaderUIModel(
            displayTextUIModel = defaultHeaderDisplayTextUIModel,
            listGridIconUIModel = defaultHeaderGridListSwitcherIconUIModel,
            expandCollapseIconUIModel = defaultHeaderExpandCollapseIconUIModel,
            dividerTopUIModel = defaultHeaderDividerUIModel,
            dividerBottomUIModel = defaultHeaderDividerUIModel
        )

        /**
         * This is the root default and the constructor default for recyclerViewUIModel. It puts
         * together the zero outer margins and paddings, the grid, list and header models, and the
         * separate 16dp horizontal search-state margins. shouldShowGroupHeader is false here, but
         * a full groupHeaderUIModel is still supplied.
         */
        internal val defaultAKALRecyclerViewUIModel: AKALRecyclerViewUIModel = AKALRecyclerViewUIModel(
            background = defaultBackGround,
            marginInDp = AKLMarginInDp(
                left = defaultMarginStartInDp,
                right = defaultMarginEndInDp,
                top = defaultMarginTopInDp,
                bottom = defaultMarginBottomInDp
            ),
            paddingInDp = AKLPaddingInDp(
                left = defaultPaddingStartInDp,
                right = defaultPaddingEndInDp,
                top = defaultPaddingTopInDp,
                bottom = defaultPaddingBottomInDp
            ),
            shouldShowGroupHeader = false,
            gridViewUIModel = defaultGridViewUIModel,
            listViewUIModel = defaultListViewUIModel,
            groupHeaderUIModel = defaultGroupHeaderUIModel,
            marginInDpInSearchState = AKLMarginInDp(
                left = defaultMarginStartInDpInSearchState,
                right = defaultMarginEndInDpInSearchState,
                top = defaultMarginTopInDpInSearchState,
                bottom = defaultMarginBottomInDpInSearchState
            )
        )
    }
}
