/*
 * Holds the settings for a list's search box and the fallback values it is drawn with. The data
 * class carries the caller's choices: hint, icons, no-result settings, cursor, item threshold and
 * an optional UI model. The two icons and the cursor get defaults when a caller omits them. The
 * companion object stores scalar defaults for text, icons, background, margins and the no-result
 * state. It then assembles them into composite text, icon, search-view and no-result UI models, so
 * the order of declarations inside it matters.
 */
package com.zoho.mobile.aklist.config

import android.view.Gravity
import android.widget.ImageView
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLNoResultUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchCursor
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchViewUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLTextUIModel

/**
 * Represents the configuration for the AKList Search View.
 *
 * Properties:
 * - [searchHint] (String): Text for search input hint.
 * - [searchIcon] (AKLIcon): Search icon (default: [AKLSearchViewConfig.defaultSearchIcon]).
 * - [clearSearchIcon] (AKLIcon): Clear search icon (default: [AKLSearchViewConfig.defaultClearSearchIcon]).
 * - [noResultConfig] (AKLNoResultConfig): Configuration for no results display.
 * - [cursor] (AKLSearchCursor?): Cursor for search input (optional).
 * - [minItemsRequiredForSearch] (Int): Minimum items for search functionality (default: 6).
 * - [searchViewUIModel] (AKLSearchViewUIModel?): UI model for search view (optional).
 *
 */
data class AKLSearchViewConfig(
    val searchHint: String,
    val searchIcon: AKLIcon = defaultSearchIcon,
    val clearSearchIcon: AKLIcon = defaultClearSearchIcon,
    val noResultConfig: AKLNoResultConfig,
    val cursor: AKLSearchCursor? = AKLSearchCursor(
        widthInDp = 1.5f,
        color = AKLColor.AKLColorRes(R.color.akl_color_primary)
    ),
    val minItemsRequiredForSearch: Int = 6,
    val searchViewUIModel: AKLSearchViewUIModel? = null
) {

    /**
     * Companion properties are initialised top to bottom the first time the companion is touched.
     * Every composite model below reads scalars declared above it. Moving one above its inputs
     * would make it read them before they are set, and it would see 0f for the floats.
     */
    companion object {

        /**
         * Public because the constructor uses them as defaults for searchIcon and clearSearchIcon;
         * both point to drawable resources.
         */
        val defaultSearchIcon = AKLIcon.AKLIconRes(R.drawable.aks_ic_search)
        val defaultClearSearchIcon = AKLIcon.AKLIconRes(R.drawable.aks_ic_close_small)

        /**
         * The hint shares the content-secondary colour with the icons and the no-result text,
         * while typed text uses content-primary.
         */
        internal val defaultSearchHintTextColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)

        internal val defaultSearchTextSizeInSp = 16f
        internal val defaultSearchTextColor = AKLColor.AKLColorRes(R.color.akl_color_content_primary)
        /**
         * No right padding is added to the typed text, unlike the no-result text, which gets 12 dp
         * on both sides.
         */
        internal val defaultSearchTextPaddingLeftInDp = 12f
        internal val defaultSearchTextPaddingRightInDp = 0f
        internal val defaultSearchTextPaddingTopInDp = 10f
        internal val defaultSearchTextPaddingBottomInDp = 10f

        internal val defaultSearchIconWidthInDp = 24f
        internal val defaultSearchIconHeightInDp = 24f
        internal val defaultSearchIconColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)
        /**
         * The start and end values go into the left and right fields of AKLPaddingInDp. Width plus
         * horizontal padding is 8 + 24 + 0 = 32 dp, and height plus vertical padding is 8 + 24 + 8
         * = 40 dp.
         */
        internal val defaultSearchIconPaddingTopInDp = 8f
        internal val defaultSearchIconPaddingBottomInDp = 8f
        internal val defaultSearchIconPaddingStartInDp = 8f
        internal val defaultSearchIconPaddingEndInDp = 0f

        internal val defaultClearSearchIconWidthInDp = 24f
        internal val defaultClearSearchIconHeightInDp = 24f
        internal val defaultClearSearchIconColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)
        /**
         * The clear icon has 8 dp on all four sides, so it spans 8 + 24 + 8 = 40 dp in each
         * direction.
         */
        internal val defaultClearSearchIconPaddingTopInDp = 8f
        internal val defaultClearSearchIconPaddingBottomInDp = 8f
        internal val defaultClearSearchIconPaddingStartInDp = 8f
        internal val defaultClearSearchIconPaddingEndInDp = 8f

        /**
         * The search box container is a container-secondary fill with 16 dp rounded corners.
         */
        internal val defaultBackground = AKLBackground.AKLBackgroundColor(
            backgroundColor = AKLColor.AKLColorRes(R.color.akl_color_container_secondary),
            cornerRadiusInDp = AKLCornerRadius(16f)
        )

        internal val defaultMarginTopInDp = 8f
        internal val defaultMarginStartInDp = 8f
        internal val defaultMarginEndInDp = 8f

        internal val defaultNoResultsIconColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)
        /**
         * The no-result illustration is a 100 by 100 dp box with no padding at all.
         */
        internal val defaultNoResultsIconWidthInDp = 100f
        internal val defaultNoResultsIconHeightInDp = 100f
        internal val defaultNoResultsIconPaddingStartInDp = 0f
        internal val defaultNoResultsIconPaddingEndInDp = 0f
        internal val defaultNoResultsIconPaddingTopInDp = 0f
        internal val defaultNoResultsIconPaddingBottomInDp = 0f

        internal val defaultNoResultsTextSizeInSp = 16f
        internal val defaultNoResultsTextColor = AKLColor.AKLColorRes(R.color.akl_color_content_secondary)
        internal val defaultNoResultsTextPaddingLeftInDp = 12f
        internal val defaultNoResultsTextPaddingRightInDp = 12f
        internal val defaultNoResultsTextPaddingTopInDp = 0f
        internal val defaultNoResultsTextPaddingBottomInDp = 0f

        /**
         * Typed search text is limited to one line and marked as editable; it is the only text
         * model here with isEditableTextArea set.
         */
        internal val defaultSearchTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultSearchTextSizeInSp,
            textColor = defaultSearchTextColor,
            maxLines = 1,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultSearchTextPaddingLeftInDp,
                right = defaultSearchTextPaddingRightInDp,
                top = defaultSearchTextPaddingTopInDp,
                bottom = defaultSearchTextPaddingBottomInDp
            ),
            isEditableTextArea = true
        )

        /**
         * The start padding maps to left and the end padding to right; AKLPaddingInDp has no
         * start/end fields, so this mapping is fixed regardless of layout direction.
         */
        internal val defaultSearchIconUIModel = AKLIconUIModel(
            widthInDp = defaultSearchIconWidthInDp,
            heightInDp = defaultSearchIconHeightInDp,
            iconColor = defaultSearchIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultSearchIconPaddingStartInDp,
                right = defaultSearchIconPaddingEndInDp,
                top = defaultSearchIconPaddingTopInDp,
                bottom = defaultSearchIconPaddingBottomInDp
            )
        )

        /**
         * Built the same way as the search icon model, but it uses the symmetric clear-icon
         * padding.
         */
        internal val defaultClearSearchIconUIModel = AKLIconUIModel(
            widthInDp = defaultClearSearchIconWidthInDp,
            heightInDp = defaultClearSearchIconHeightInDp,
            iconColor = defaultClearSearchIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultClearSearchIconPaddingStartInDp,
                right = defaultClearSearchIconPaddingEndInDp,
                top = defaultClearSearchIconPaddingTopInDp,
                bottom = defaultClearSearchIconPaddingBottomInDp
            )
        )

        /**
         * Combines the hint colour, the three models above, the rounded background and the
         * margins. Only the top, start and end margins are given; no bottom margin is passed.
         */
        internal val defaultSearchUIModel = AKLSearchViewUIModel(
            searchHintTextColor = defaultSearchHintTextColor,
            searchTextUIModel = defaultSearchTextUIModel,
            searchIconUIModel = defaultSearchIconUIModel,
            clearSearchIconUIModel = defaultClearSearchIconUIModel,
            background = defaultBackground,
            marginTopInDp = defaultMarginTopInDp,
            marginStartInDp = defaultMarginStartInDp,
            marginEndInDp = defaultMarginEndInDp
        )

        /**
         * Public, unlike most defaults here, so code outside the module can reuse it. The text is
         * centred, and maxLines is left to AKLTextUIModel's own default.
         */
        val defaultNoResultTextUIModel = AKLTextUIModel(
            textSizeInSp = defaultNoResultsTextSizeInSp,
            textColor = defaultNoResultsTextColor,
            textPaddingInDp = AKLPaddingInDp(
                left = defaultNoResultsTextPaddingLeftInDp,
                right = defaultNoResultsTextPaddingRightInDp,
                top = defaultNoResultsTextPaddingTopInDp,
                bottom = defaultNoResultsTextPaddingBottomInDp
            ),
            gravity = Gravity.CENTER
        )

        /**
         * Public as well. CENTER_INSIDE shrinks a larger drawable to fit the 100 dp box while
         * keeping its aspect ratio, and never enlarges a smaller one.
         */
        val defaultNoResultsIconUIModel = AKLIconUIModel(
            widthInDp = defaultNoResultsIconWidthInDp,
            heightInDp = defaultNoResultsIconHeightInDp,
            iconColor = defaultNoResultsIconColor,
            iconPaddingInDp = AKLPaddingInDp(
                left = defaultNoResultsIconPaddingStartInDp,
                right = defaultNoResultsIconPaddingEndInDp,
                top = defaultNoResultsIconPaddingTopInDp,
                bottom = defaultNoResultsIconPaddingBottomInDp
            ),
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        )

        /**
         * The 16 dp top margin is written inline rather than taken from a named default, so
         * changing it means editing this line.
         */
        internal val defaultNoResultsUIModel = AKLNoResultUIModel(
            textUIModel = defaultNoResultTextUIModel,
            iconUIModel = defaultNoResultsIconUIModel,
            marginTopInDp = 16f,
        )
    }
}
