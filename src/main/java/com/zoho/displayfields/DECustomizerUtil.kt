/*
 * Lays out the customizer screen around its preview. It picks side spacing and preview width for
 * the current screen size class, estimates the preview container height from the chosen layout
 * options and text styles, and switches scrolling between the outer page and the inner element
 * list based on that height. Before population, the first status element config is taken out of
 * the layout config and kept with its index in removedStatusIndexToConfig so
 * appendStatusElementToConfig can put it back. Each change to the element list rebuilds
 * elementIdVsConstraints. Steps that need measured sizes are deferred with post, and the file also
 * holds the profile-options fade animations and a click listener wrapper.
 */
package com.zoho.displayfields

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams

import com.zoho.displayfields.helper.DFLargeScreen.DFCustomizerScreenDetails
import com.zoho.displayfields.helper.DFLargeScreen.DFScreenDetails
import com.zoho.displayfields.helper.DFLayoutOptions
import com.zoho.displayfields.helper.DFScreenSize
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.dpToPx
import com.zoho.displayfields.util.INT_DP
import com.zoho.displayfields.util.INT_SP
import com.zoho.displayfields.util.pxToDp
import com.zoho.displayfields.util.MaxHeightNestedScrollView
import com.zoho.displayfields.util.MaxHeightScrollView

/**
 * Duration in milliseconds handed to DFSafeClickListener by both setDFSafeClickListener overloads
 * when the caller gives none.
 */
internal const val defaultSafeDuration = 500

/**
 * Puts back the status element taken out by removeStatusElementFromConfig and does nothing when
 * none was stored; the stored pair is not cleared here.
 */
internal fun DFCustomizer.appendStatusElementToConfig(viewConfig: DisplayElementConstraintLayout.Config) {
    if (removedStatusIndexToConfig != null) {
        val configElements = viewConfig.elementsConfig.toMutableList()
        configElements.add(
            if (removedStatusIndexToConfig!!.first < configElements.size) {
                removedStatusIndexToConfig!!.first
            } else {
                configElements.size
            }, removedStatusIndexToConfig!!.second
        )
        viewConfig.elementsConfig = configElements
        // The constraints map is keyed to the element list, so it is regenerated after every
        // insert or removal to stay in step with it.
        viewConfig.elementIdVsConstraints = ConstraintsHandler(viewConfig.id).setConstraints(viewConfig)
    }
}

/**
 * Applies the large screen spacing configured for the current screen size.
 * */
internal fun DFCustomizer.checkAndSetLargeScreenSpacing(details: List<DFCustomizerScreenDetails>?) {
    // The first entry whose size class matches the current one is applied, and the whole function
    // then returns from inside the forEach. Each non-matching entry seen before that resets the
    // side spacing to (0, 0). If details is null or empty, the spacing is left as it was.
    val screenWidthInDp = screenDimensions.screenWidthInDp
    val screenHeightInDp = screenDimensions.screenHeightInDp
    val dfScreenSizeAlternate = screenDimensions.getDFScreenSizeAlternate(this)

    details?.forEach { screenDetail ->
        if (screenDetail.dfScreenSize == dfScreenSizeAlternate) {
            when (val screenDetailsObject = screenDetail.dfScreenDetails) {
                is DFScreenDetails.DFFixedScreenDetails -> {
                    // Shows the progress overlay until the posted block below has measured the
                    // view and set the guidelines.
                    findViewById<RelativeLayout>(R.id.progress_bar_layout_internal).visibility =
                        View.VISIBLE
                    // Deferred because width is only known after a layout pass; the return below
                    // runs first, so this block executes later on the UI thread.
                    post {
                        // Uses this view's measured width in dp rather than screenWidthInDp, so
                        // the fixed viewWidthInDp is centred inside the space the customizer
                        // actually got.
                        val leftAndRightSpacingPercent = getFixedSideSpacingPercent(
                            dfScreenSizeAlternate,
                            width.pxToDp(context),
                            screenHeightInDp,
                            context,
                            screenDetailsObject.viewWidthInDp
                        )
                        setCalculatedPreviewWidth(
                            screenDetailsObject.listPreviewPercent,
                            leftAndRightSpacingPercent,
                            screenWidthInDp,
                            this
                        )
                        // Guideline percents are fractions from 0 to 1, so 20% spacing puts start
                        // at 0.2 and end at 0.8; top and bottom are reset to the full height.
                        findViewById<Guideline>(R.id.guideline_start).setGuidelinePercent(
                            leftAndRightSpacingPercent / 100
                        )
                        findViewById<Guideline>(R.id.guideline_end).setGuidelinePercent(
                            (100 - leftAndRightSpacingPercent) / 100
                        )
                        findViewById<Guideline>(R.id.guideline_top).setGuidelinePercent(0f)
                        findViewById<Guideline>(R.id.guideline_bottom).setGuidelinePercent(1f)
                        bottomSheetContainerLeftVsRightSpacingPercent =
                            Pair(
                                leftAndRightSpacingPercent,
                                leftAndRightSpacingPercent
                            )
                        findViewById<RelativeLayout>(R.id.progress_bar_layout_internal).visibility =
                            View.GONE
                    }
                    // A non-local return: later entries in details are not visited, while the
                    // posted block still runs afterwards.
                    return
                }

                is DFScreenDetails.DFDynamicScreenDetails -> {
                    val bottomMarginPercent = screenDetailsObject.screenBottomSpacingPercent
                    val topMarginPercent = screenDetailsObject.screenTopSpacingPercent
                    // Margins are percentages of screen height, for example 5% of 800 dp gives 40
                    // dp, which is truncated to an Int before conversion to px.
                    val topMarginInDp = (topMarginPercent / 100) * screenHeightInDp
                    val bottomMarginInDp = (bottomMarginPercent / 100) * screenHeightInDp
                    findViewById<Toolbar>(R.id.tool_bar1).elevation = 2f
                    (findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        topMarginInDp.toInt().dpToPx(context).toInt()
                    (findViewById<View>(R.id.advance_option_area).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        bottomMarginInDp.toInt().dpToPx(context).toInt()
                    findViewById<Guideline>(R.id.guideline_start).setGuidelinePercent(
                        screenDetailsObject.screenLeftSpacingPercent / 100
                    )
                    // The end guideline is measured from the left edge, so 10% right spacing
                    // places it at 0.9.
                    findViewById<Guideline>(R.id.guideline_end).setGuidelinePercent(
                        (100 - screenDetailsObject.screenRightSpacingPercent) / 100
                    )
                    bottomSheetContainerLeftVsRightSpacingPercent =
                        Pair(
                            screenDetailsObject.screenLeftSpacingPercent,
                            screenDetailsObject.screenRightSpacingPercent
                        )
                    // Only the left percent is passed, and setCalculatedPreviewWidth subtracts
                    // twice that value from the screen width.
                    setCalculatedPreviewWidth(
                        screenDetailsObject.listPreviewPercent,
                        screenDetailsObject.screenLeftSpacingPercent,
                        screenWidthInDp,
                        this
                    )
                    return
                }

                else -> {
                    return
                }
            }
        } else {
            // Runs for each non-matching entry, so a later match overwrites this value with its
            // own spacing.
            bottomSheetContainerLeftVsRightSpacingPercent = Pair(0f, 0f)
        }
    }
}

/**
 * Sizes bg_fill_wrapper_de in dp. Example: a 1000 dp screen with 10% spacing leaves 800 dp; with
 * 40 dp of margins the limit is 760 dp. A 50% preview (500 dp) is used as is, while 80% (800 dp),
 * or a null percent, falls back to match parent with 32 dp side margins.
 */
private fun setCalculatedPreviewWidth(
    listPreviewPercent: Float?,
    leftAndRightSpacingPercent: Float,
    screenWidthInDp: Float,
    customizer: DFCustomizer
) {
    val previewWidthInDp = ((listPreviewPercent
        ?: 0f) / 100) * screenWidthInDp
    val spacingWidth =
        (leftAndRightSpacingPercent * 2 / 100 * screenWidthInDp)
    val containerAllottedWidth = screenWidthInDp - spacingWidth
    // The four margin dimensions come back in px and are divided by density, so the comparison
    // below is done entirely in dp.
    val totalMarginTypeSpacing = (customizer.resources.getDimension(R.dimen.df_preview_start_margin) +
            customizer.resources.getDimension(R.dimen.df_preview_end_margin) +
            customizer.resources.getDimension(R.dimen.df_preview_container_start_margin) +
            customizer.resources.getDimension(R.dimen.df_preview_container_end_margin)) /
            customizer.resources.displayMetrics.density
    if (previewWidthInDp > containerAllottedWidth - totalMarginTypeSpacing ||
        previewWidthInDp == 0f
    ) {
        customizer.findViewById<FrameLayout>(R.id.bg_fill_wrapper_de).layoutParams.width =
            ConstraintLayout.LayoutParams.MATCH_PARENT
        (customizer.findViewById<FrameLayout>(R.id.bg_fill_wrapper_de).layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 32.dpToPx(customizer.context).toInt()
            rightMargin = 32.dpToPx(customizer.context).toInt()
        }
    } else {
        customizer.findViewById<FrameLayout>(R.id.bg_fill_wrapper_de).layoutParams.width =
            previewWidthInDp.toInt().dpToPx(customizer.context).toInt()
    }
}

private typealias Alignment = Layout.Alignment

/**
 * Measures the height a text would occupy by laying it out with StaticLayout at maxWidth px.
 * textSizeDp is assigned to TextPaint.textSize unchanged, and that field is read as pixels.
 */
internal fun getAssumedTextHeightInPx(
    text: CharSequence,
    textSizeDp: Int,
    maxWidth: Int,
    lineSpacingAdd: Int,
    typeface: Typeface?,
): Int {
    val textPaint = TextPaint().apply {
        setTypeface(typeface)
        isAntiAlias = true
        textSize = textSizeDp.toFloat()
    }

    val defaultAlignment = Alignment.ALIGN_NORMAL
    val lineSpacingMultiplier = 1f
    val lineSpacingExtra = lineSpacingAdd.toFloat()

    val staticLayout = StaticLayout(
        text,
        textPaint,
        maxWidth,
        defaultAlignment,
        lineSpacingMultiplier,
        lineSpacingExtra,
        lineSpacingAdd != 0
    )
    return staticLayout.height
}

/**
 * Returns the percent of width to leave on each side so that a view of viewWidthInDp is centred.
 * Example: a 1000 dp screen with a 600 dp view gives (400 / 1000) * 100 / 2 = 20. It returns 0
 * when the screen is narrower than the view, and for size classes outside the listed large or
 * landscape ones.
 */
internal fun getFixedSideSpacingPercent(
    dfScreenSize: DFScreenSize,
    screenWidthInDp: Float,
    screenHeightInDp: Float,
    context: Context,
    viewWidthInDp: Float,
) = when (dfScreenSize) {
    DFScreenSize.SW_600DP, DFScreenSize.SW_720DP, DFScreenSize.LAND_SW_600DP, DFScreenSize.LAND_SW_720DP, DFScreenSize.LAND -> {
        if (screenWidthInDp < viewWidthInDp) {
            0f
        } else {
            (screenWidthInDp - viewWidthInDp) / screenWidthInDp * 100 / 2
        }
    }

    else -> {
        0f
    }
}

/**
 * This function will return value in px.
 * */
internal fun DFCustomizer.getPreviewContainerHeight(
    dfLayouts: List<DFLayoutOptions>,
    layoutConfig: DisplayElementConstraintLayout.Config
): Int {
    // Returns px. Half the configured vertical padding is counted per gap between elements. The
    // per-option text heights are then added for each entry in dfLayouts, so a repeated option is
    // counted repeatedly.
    val interElementPaddingInDp =
        (layoutConfig.interElementsVerticalPadding / 2)
    var totalPreviewHeight = 160
    // n elements have n - 1 gaps, so 5 elements with a padding of 8 add 4 * 4 = 16 before INT_DP;
    // an empty list makes the factor -1.
    totalPreviewHeight += ((layoutConfig.elementsConfig.size - 1) * interElementPaddingInDp).INT_DP
    totalPreviewHeight += layoutConfig.containerBottomPadding.INT_DP
    totalPreviewHeight += layoutConfig.containerTopPadding.INT_DP
    dfLayouts.forEach {
        when (it) {
            DFLayoutOptions.HEADING -> {
                // Text size and typeface come from the configured font styles and fall back to the
                // element's own defaults when either is missing.
                val textSize = layoutConfig.displayFontStyles?.headingTextStyles?.textSize
                    ?: DisplayElementHeading.textSize
                val typeface = layoutConfig.displayFontStyles?.headingTextStyles?.typeface
                    ?: DisplayElementHeading.typeface
                totalPreviewHeight += getAssumedTextHeightInPx(
                    "DemoTextds",
                    textSize.toInt(),
                    5000,
                    2,
                    typeface
                ).INT_SP.times(2)
            }

            DFLayoutOptions.SUB_HEADER -> {
                val textSize = layoutConfig.displayFontStyles?.subHeaderTextStyles?.textSize
                    ?: DisplayElementSplitText.textSize
                val typeface = layoutConfig.displayFontStyles?.subHeaderTextStyles?.typeface
                    ?: DisplayElementSplitText.typeface
                totalPreviewHeight += getAssumedTextHeightInPx(
                    "DemoText",
                    textSize.toInt(),
                    5000,
                    2,
                    typeface
                ).INT_SP
            }

            DFLayoutOptions.SUB_ITEMS -> {
                val textSize = layoutConfig.displayFontStyles?.subItemsTextStyles?.textSize
                    ?: DisplayElementLabel.textSize
                val typeface = layoutConfig.displayFontStyles?.subItemsTextStyles?.typeface
                    ?: DisplayElementLabel.typeface
                totalPreviewHeight += getAssumedTextHeightInPx(
                    "DemoText",
                    textSize.toInt(),
                    5000,
                    2,
                    typeface
                ).INT_SP.times(2)
                // Sub items add one extra half padding on top of their doubled text height.
                totalPreviewHeight += interElementPaddingInDp.INT_DP
            }
        }
    }
    return totalPreviewHeight
}

/**
 * Check if there is enough space to show tabs region in the preview.
 * */
internal fun DFCustomizer.hasEnoughTableSpace(): Boolean {
    // True when the vertical distance from the top of linearLayout to the top of
    // advance_option_area, in dp, is at least half the screen height.
    return (findViewById<View>(R.id.advance_option_area).top.pxToDp(context) -
            findViewById<ConstraintLayout>(R.id.linearLayout).top.pxToDp(context)) >=
            screenDimensions.screenHeightInDp / 2
}

internal fun isPreviewScrollable(previewHeight: Float, dfCustomizer: DFCustomizer): Boolean {
    // With an 800 dp tall screen the threshold is 320 dp, so a preview of 320 dp or more is
    // treated as scrollable.
    val allowedPercent = 40
    return previewHeight >= dfCustomizer.screenDimensions.screenHeightInDp * allowedPercent / 100
}

/**
 * This function is a key function to setup preview container height along with scroll availabilty option.
 * */
internal fun DFCustomizer.setPreviewContainerHeight(
    dfLayouts: List<DFLayoutOptions>,
    layoutConfig: DisplayElementConstraintLayout.Config
) {
    val previewContainerHeight = getPreviewContainerHeight(dfLayouts, layoutConfig)
    // When no alternate size class is found, neither the container height nor the scroll mode is
    // changed; the height is converted from px to dp for the threshold test.
    if (screenDimensions.getDFScreenSizeAlternate(this) != null) {
        findViewById<View>(R.id.ak_display_element_selector_preview_container).layoutParams.height =
            previewContainerHeight
        setScrollForPage(
            isPreviewScrollable(
                previewContainerHeight.pxToDp(context),
                this
            )
        )
    }
}

internal fun DFCustomizer.setScrollForPage(isPreviewScrollable: Boolean) {
    // pageScrollable holds the last applied mode, so repeated calls with the same value skip
    // everything, including the scroll back to the top.
    if (isPreviewScrollable == pageScrollable) {
        return
    }
    if (findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll) != null) {
        findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).setScrollingEnabled(
            isPreviewScrollable
        )
        findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).smoothScrollTo(
            0,
            0
        )
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).setNestedScrollingEnabled(
            isPreviewScrollable
        )
    }
    pageScrollable = isPreviewScrollable
    // The branch reads the outer scroll view's own isScrollable state rather than the argument.
    // When the outer page scrolls, the inner list is stopped, reset to the top and sized to wrap
    // content, so it grows inside the page.
    if (findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).isScrollable()) {
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).setScrollingEnabled(
            false
        )
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).smoothScrollTo(
            0,
            0
        )
        findViewById<ConstraintLayout>(R.id.linearLayout).updateLayoutParams {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).updateLayoutParams {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
    } else {
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).setScrollingEnabled(
            true
        )
        findViewById<ConstraintLayout>(R.id.linearLayout).updateLayoutParams {
            // A height of 0 in ConstraintLayout means match constraints, so the list area fills
            // the space its constraints give it and scrolls on its own.
            height = 0
        }
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).updateLayoutParams {
            height = 0
        }
    }
}

internal fun DFCustomizer.populateViewWithLoader(viewConfig: DisplayElementConstraintLayout.Config) {
    // The status element is stripped first, so the preview, CellIdHandler and populateView all see
    // the config without it.
    removeStatusElementFromConfig(viewConfig)
    viewPopulated = true
    dfConstraintLayoutPreview.showIcons = viewConfig.showIcons
    dfConstraintLayoutPreview.showAsCards = viewConfig.showAsCard
    CellIdHandler.initializeCountFromConfig(viewConfig)
    findViewById<RelativeLayout>(R.id.progress_bar_layout).visibility = View.VISIBLE
    // The overlay is hidden in a deferred block, so it stays visible at least until the current
    // call returns and the queue reaches it.
    findViewById<ConstraintLayout>(R.id.linearLayout).post {
        findViewById<RelativeLayout>(R.id.progress_bar_layout).visibility = View.GONE
    }
    // Preview update and population run together after the current call returns, with the preview
    // updated first.
    post {
        dfConstraintLayoutPreview.updatePreviewLayout(viewConfig)
        populateView(viewConfig)
    }
}

internal fun DFCustomizer.removeStatusElementFromConfig(viewConfig: DisplayElementConstraintLayout.Config) {
    // Only the first status config is recorded. If none is found, a pair stored by an earlier call
    // is kept and is still used below.
    for (i in 0 until viewConfig.elementsConfig.size) {
        if (viewConfig.elementsConfig[i] is DisplayElementStatus.Config) {
            removedStatusIndexToConfig =
                Pair(i, viewConfig.elementsConfig[i] as DisplayElement.Config)
            break
        }
    }
    if (removedStatusIndexToConfig != null) {
        viewConfig.elementsConfig.toMutableList().apply {
            // remove deletes the first element equal to the stored config; the copied list then
            // replaces elementsConfig.
            remove(removedStatusIndexToConfig!!.second)
            viewConfig.elementsConfig = this
        }
        viewConfig.elementIdVsConstraints = ConstraintsHandler(viewConfig.id).setConstraints(viewConfig)
    }
}

internal fun DFCustomizer.resetRemovedStatusIndexToConfig(viewConfig: DisplayElementConstraintLayout.Config) {
    // Recomputes the stored pair from the current list without changing it, and sets it to null
    // when the list holds no status config.
    removedStatusIndexToConfig =
        viewConfig.elementsConfig.indices.firstNotNullOfOrNull { i ->
            val config = viewConfig.elementsConfig[i]
            if (config is DisplayElementStatus.Config)
                Pair(i, config)
            else
                null
        }
}

internal fun DFCustomizer.showProfileOptionsButton() {
    findViewById<View>(R.id.advance_option_area).setBackgroundColor(
        resources.getColor(
            R.color.df_advance_option_area_background,
            null
        )
    )
    findViewById<View>(R.id.table_bottom_gradient).visibility = View.VISIBLE
    // The fade drives alpha directly from interpolatedTime, going from 0 to 1 over 150 ms.
    val fadeIn = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            findViewById<View>(R.id.item_profile_element_layout).alpha = interpolatedTime
        }
    }
    fadeIn.duration = 150
    findViewById<View>(R.id.item_profile_element_layout).startAnimation(fadeIn)
    // Visibility is set right after the animation starts, so the view is shown while its alpha
    // climbs.
    findViewById<View>(R.id.item_profile_element_layout).visibility = View.VISIBLE
}

internal fun DFCustomizer.hideProfileOptionsButton() {
    val fadeOut = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // Alpha goes from 1 to 0 over 250 ms, mirroring the fade-in above.
            findViewById<View>(R.id.item_profile_element_layout).alpha =
                (1 - interpolatedTime)
        }
    }
    fadeOut.duration = 250
    findViewById<View>(R.id.item_profile_element_layout).startAnimation(fadeOut)
    findViewById<View>(R.id.item_profile_element_layout).visibility = View.GONE
}

/**
 * A click listener which will have a default time span in between two click events.
 * Pass duration in ms if needed any customization.
 * */
fun View.setDFSafeClickListener(onClickBlock: (View) -> Unit, duration: Int = defaultSafeDuration) {
    // Wraps the block in a DFSafeClickListener built with the given duration; setOnClickListener
    // replaces any listener set earlier on this view.
    this.setOnClickListener(DFSafeClickListener(duration, onClickBlock))
}

/**
 * Overload for callers passing only the lambda, which uses defaultSafeDuration as the span.
 */
fun View.setDFSafeClickListener(onSafeCLick: (View) -> Unit) = setDFSafeClickListener(onSafeCLick, defaultSafeDuration)
