/*
 * Builds a one-row search bar: a leading search icon, a text field and a trailing clear icon
 * inside a ConstraintLayout, all styled from an AKLSearchViewConfig. The constructor steps run in
 * a fixed order: resolve a UI model, create and add the children, link them with a ConstraintSet,
 * then apply margins, background and icons. The clear icon starts hidden. Callers toggle it with
 * showClearSearchIcon and hideClearSearchIcon, and empty the field with clearSearch.
 */
package com.zoho.mobile.aklist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.config.AKLSearchViewConfig
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.selectionList.ui.AKSLEditTextView
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchViewUIModel
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.aklist.util.setAKLIcon

@SuppressLint("ViewConstructor")
class AKLSearchView : ConstraintLayout {
    private val searchViewConfig: AKLSearchViewConfig
    private val searchUIModel: AKLSearchViewUIModel
    private val searchIconView: AKLIconView
    val searchEditTextView: AKSLEditTextView
    val clearSearchIconView: AKLIconView

    constructor(
        context: Context,
        searchViewConfig: AKLSearchViewConfig
    ) : this(context, 0, searchViewConfig)

    private constructor(
        context: Context,
        defStyleAttr: Int,
        searchViewConfig: AKLSearchViewConfig
    ) : super(context, null as AttributeSet?, defStyleAttr) {
        this.searchViewConfig = searchViewConfig
        // The id must exist before setUpConstraints, because the children are connected to this
        // view's id.
        setId()
        // initMargin casts layoutParams to MarginLayoutParams, so params must be present;
        // ConstraintLayout.LayoutParams passes that cast.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // When the config supplies a model, the default model updated with it through
        // getUpdatedCopy is used; otherwise the default is used as is.
        searchUIModel = searchViewConfig.searchViewUIModel?.let {
            AKLSearchViewConfig.defaultSearchUIModel.getUpdatedCopy(it)
        } ?: AKLSearchViewConfig.defaultSearchUIModel

        searchIconView = AKLIconView(
            context, searchUIModel.searchIconUIModel ?: AKLSearchViewConfig.defaultSearchIconUIModel
        )

        searchEditTextView = AKSLEditTextView(
            context, searchViewConfig.searchHint,
            searchUIModel.searchTextUIModel ?: AKLSearchViewConfig.defaultSearchTextUIModel,
            searchUIModel.searchHintTextColor, searchViewConfig.cursor
        )
        clearSearchIconView = AKLIconView(
            context, searchUIModel.clearSearchIconUIModel ?: AKLSearchViewConfig.defaultClearSearchIconUIModel
        )
        // While the icon is GONE, ConstraintLayout collapses it onto its end anchor, so the text
        // field that ends at its start stretches to this view's end.
        hideClearSearchIcon()
        // Children must be added before setUpConstraints, because ConstraintSet.clone captures
        // only views already in the layout.
        addView(searchIconView)
        addView(searchEditTextView)
        addView(clearSearchIconView)
        setUpConstraints()
        initMargin()
        // Without a background in the resolved model, the view keeps whatever background it
        // already has.
        searchUIModel.background?.let {
            this.setAKLBackground(it)
        }
        initIcons()
    }

    /**
     * Icons come from the config, not the UI model. Only the clear icon is marked important for
     * accessibility and given a localized description for screen readers.
     */
    private fun initIcons() {
        searchIconView.setAKLIcon(searchViewConfig.searchIcon)
        clearSearchIconView.setAKLIcon(searchViewConfig.clearSearchIcon)
        clearSearchIconView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        clearSearchIconView.contentDescription =
            context.getString(R.string.akl_vo_clear_search)
    }

    /**
     * Overrides only the margins the model defines; each dp value is converted to pixels and
     * truncated, so 12.7 px becomes 12.
     */
    private fun initMargin() {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val topMarginInPx =
            searchUIModel.marginTopInDp?.let { convertDpToPixel(it.toFloat()).toInt() }
        val startMarginInPx =
            searchUIModel.marginStartInDp?.let { convertDpToPixel(it.toFloat()).toInt() }
        val endMarginInPx =
            searchUIModel.marginEndInDp?.let { convertDpToPixel(it.toFloat()).toInt() }
        topMarginInPx?.let { layoutParams.topMargin = it }
        startMarginInPx?.let { layoutParams.marginStart = it }
        endMarginInPx?.let { layoutParams.marginEnd = it }
        setLayoutParams(layoutParams)
    }

    private fun setId() {
        id = generateViewId()
    }

    private fun setUpClearSearchIconConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(clearSearchIconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(clearSearchIconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(clearSearchIconView.id, ConstraintSet.END, id, ConstraintSet.END)
    }

    /**
     * Clone, modify, apply: the clone starts from the current layout, the helpers add links, and
     * applyTo pushes them onto the children.
     */
    private fun setUpConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        setUpSearchIconConstraints(constraintSet)
        setUpSearchEditTextViewConstraints(constraintSet)
        setUpClearSearchIconConstraints(constraintSet)
        constraintSet.applyTo(this)
    }

    /**
     * Places the field horizontally between the two icons and centers it vertically.
     */
    private fun setUpSearchEditTextViewConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(searchEditTextView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(searchEditTextView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(searchEditTextView.id, ConstraintSet.START, searchIconView.id, ConstraintSet.END)
        constraintSet.connect(searchEditTextView.id, ConstraintSet.END, clearSearchIconView.id, ConstraintSet.START)
    }

    /**
     * Pins the icon to the start edge; linking both top and bottom to the parent centers it
     * vertically.
     */
    private fun setUpSearchIconConstraints(constraintSet: ConstraintSet) {
        constraintSet.connect(searchIconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(searchIconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.connect(searchIconView.id, ConstraintSet.START, id, ConstraintSet.START)
    }

    /**
     * Only the text changes here; the clear icon's visibility is left for the caller to update.
     */
    fun clearSearch() {
        searchEditTextView.setText("")
    }

    fun hideClearSearchIcon() {
        clearSearchIconView.visibility = GONE
    }

    fun showClearSearchIcon() {
        clearSearchIconView.visibility = VISIBLE
    }
}
