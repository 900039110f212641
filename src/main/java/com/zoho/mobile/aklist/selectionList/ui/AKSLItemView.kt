/*
 * Builds one row of a selection list in code as a ConstraintLayout, placing a check box icon, an
 * optional start icon, a text label and a reorder icon in a single horizontal chain, with a
 * divider along the top and bottom edges. The init block merges the configured single item UI
 * model over the defaults, creates the child views, adds them and only then applies constraints. A
 * recycler adapter is expected to call setData for content and updateViewState for selection, drag
 * and disabled looks. updateViewState switches between a disabled look and a normal look by
 * reapplying colors, alpha and background taken from the merged model.
 */
package com.zoho.mobile.aklist.selectionList.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.aklist.selectionList.model.ListItemState
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLItemDisabledUI
import com.zoho.mobile.aklist.selectionList.uimodel.AKSLSingleItemUIModel
import com.zoho.mobile.aklist.ui.AKLIconView
import com.zoho.mobile.aklist.ui.AKLTextView
import com.zoho.mobile.aklist.ui.uimodel.AKLHorizontalDividerUIModel
import com.zoho.mobile.aklist.util.AKLColorUtil
import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.aklist.util.setAKLIcon

/**
 * The view is built only from code with a list config, so it has no (Context, AttributeSet)
 * constructor and cannot be inflated from XML; the annotation silences the lint warning about
 * that.
 */
@SuppressLint("ViewConstructor")
class AKSLItemView private constructor(context: Context, defStyleAttr: Int, private val listItemConfig: AKSLRecyclerViewConfig) :
    ConstraintLayout(context, null, defStyleAttr) {

    /**
     * The child views are created once in init and reused for every bind; only their icon, text,
     * color and visibility change afterwards.
     */
    private val startIconView: AKLIconView
    val displayTextView: AKLTextView
    internal val reorderIconView: AKLIconView
    private val checkBoxIconView: AKLIconView
    private val dividerTop: View
    private val dividerBottom: View
    /**
     * Configured single item model merged over the defaults; later normal, disabled and drag looks
     * all read from it.
     */
    private val singleListItemUIModel: AKSLSingleItemUIModel
    /**
     * The last state passed to updateViewState, or null until that method is first called.
     */
    internal var listItemState: ListItemState?= null

    /**
     * Public entry point; passes 0 as defStyleAttr, so no default style attribute is applied.
     */
    constructor(context: Context, akListConfig: AKSLRecyclerViewConfig) : this(context, 0, akListConfig)

    init {

        // The row needs its own id before setUpConstraints, because every child is connected to
        // this id as its parent anchor.
        setId()

        // resetView
        resetView()
        // default layout params
        if (layoutParams == null) {
            // Only a default; a parent that assigns its own layout params when the view is
            // attached replaces it.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Create Default Item UI Model
        var listItemUIModel = AKSLRecyclerViewConfig.defaultSingleListItemUIModel
        // Each field of the configured model can override the default; when getUpdatedCopy returns
        // null the plain default model is kept.
        listItemConfig.akRecyclerViewUIModel?.listItemUIModel?.singleItemUIModel?.let {
            listItemUIModel = listItemUIModel.getUpdatedCopy(it) ?: listItemUIModel
        }
        // Must be assigned before setUpDivider runs, since that method reads the divider models
        // from this field.
        this@AKSLItemView.singleListItemUIModel = listItemUIModel

        // create top divider
        dividerTop = View(context)

        // create bottom divider
        dividerBottom = View(context)

        // Layout Set Up
        setUpDivider()
        // Each child falls back to its own default model when the merged model has none for it.
        checkBoxIconView = AKLIconView(context, listItemUIModel.checkBoxIconUIModel ?: AKSLRecyclerViewConfig.defaultCheckBoxUIModel)
        startIconView = AKLIconView(context, listItemUIModel.startDrawableIconUIModel?: AKSLRecyclerViewConfig.defaultStartDrawableIconUIModel)
        reorderIconView = AKLIconView(context, listItemUIModel.reorderIconUIModel?: AKSLRecyclerViewConfig.defaultReorderIconUIModel)
        displayTextView = AKLTextView(context, listItemUIModel.displayTextUIModel?: AKSLRecyclerViewConfig.defaultListItemDisplayTextUIModel)

        // add all views to parent
        addView(startIconView)
        addView(reorderIconView)
        addView(displayTextView)
        addView(checkBoxIconView)
        // Dividers are added last, so they are drawn above the icons and text where they overlap.
        addView(dividerTop)
        addView(dividerBottom)

        // set drawables
        setCheckBoxIcon()
        // Every row starts with the unselected check box until updateViewState sets another state.
        setReorderIcon()

        // set API provided properties
        setUpBackground(listItemUIModel.background)
        // Runs after all addView calls, because ConstraintSet.clone only copies constraints for
        // children already attached.
        setUpConstraints()
    }

    private fun setReorderIcon() {
        reorderIconView.setAKLIcon(listItemConfig.rearrangeAKLIcon)
    }

    private fun setUnCheckedIcon() {
        checkBoxIconView.setAKLIcon(listItemConfig.checkBoxIconUnSelected)
    }

    private fun setCheckedIcon() {
        checkBoxIconView.setAKLIcon(listItemConfig.checkBoxIconSelected)
    }

    /**
     * The initial check box always shows the unselected icon from the list config.
     */
    private fun setCheckBoxIcon() {
        setUnCheckedIcon()
    }

    private fun setDisabledUI() {
        val disabledUIModel = singleListItemUIModel.disabledUI
        // Falls back to the config default when the merged model has no disabled look.
        setDisabledUI(disabledUIModel?: AKSLRecyclerViewConfig.defaultAKSLItemDisabledUI)
    }

    private fun setId() {
        this@AKSLItemView.id = generateViewId()
    }

    private fun setUpBackground(background: AKLBackground?) {
        // With no configured background the row gets none, which also clears any drag or disabled
        // background set earlier.
        if(background!=null) this@AKSLItemView.setAKLBackground(background)
        else this.background = null
    }

    private fun setUpConstraints() {
        // Clone first so the layout params of existing children, such as the divider heights, are
        // kept when the set is applied.
        val param = ConstraintSet()
        param.clone(this)
        // The resulting chain from start to end is: check box, start icon, text, reorder icon.
        // Each item is vertically centered by tying its top and bottom to the parent.
        setCheckBoxViewConstraints(param, Pair(id, START), null)
        setStartIconViewConstraints(
            param,
            Pair(checkBoxIconView.id, END),
            null
        )
        // The text is bounded on both sides, so it sits between the start icon and the reorder
        // icon. When either neighbor is GONE, ConstraintLayout resolves the link through that
        // neighbor's collapsed position.
        setDisplayTextViewConstraints(
            param,
            Pair(startIconView.id, END),
            Pair(reorderIconView.id, START)
        )
        // Only the end is anchored; the reorder icon hugs the parent's end edge.
        setReorderIconViewConstraints(param, null, Pair(id, END))
        setDividerTopConstraints(param)
        setDividerBottomConstraints(param)
        param.applyTo(this)
    }

    private fun setStartIconViewConstraints(
        param: ConstraintSet, start: Pair<Int, Int>?, end: Pair<Int, Int>?
    ) {
        param.connect(startIconView.id, TOP, id, TOP)
        param.connect(startIconView.id, BOTTOM, id, BOTTOM)
        start?.let {
            param.connect(startIconView.id, START, start.first, start.second)
        }
        end?.let {
            param.connect(startIconView.id, END, end.first, end.second)
        }
    }

    private fun setCheckBoxViewConstraints(
        param: ConstraintSet, start: Pair<Int, Int>?, end: Pair<Int, Int>?
    ) {
        param.connect(checkBoxIconView.id, TOP, id, TOP)
        param.connect(checkBoxIconView.id, BOTTOM, id, BOTTOM)
        start?.let {
            param.connect(checkBoxIconView.id, START, start.first, start.second)
        }
        end?.let {
            param.connect(checkBoxIconView.id, END, end.first, end.second)
        }
    }

    private fun setDisplayTextViewConstraints(
        param: ConstraintSet, start: Pair<Int, Int>?, end: Pair<Int, Int>?
    ) {
        param.connect(displayTextView.id, TOP, id, TOP)
        param.connect(displayTextView.id, BOTTOM, id, BOTTOM)
        start?.let {
            param.connect(displayTextView.id, START, start.first, start.second)
        }
        end?.let {
            param.connect(displayTextView.id, END, end.first, end.second)
        }
    }

    private fun setDragActiveBackground() {
        // When no drag background is configured the current background is left as is.
        singleListItemUIModel.activeDragBackground?.let { this.setAKLBackground(it) }
    }

    private fun setDisabledUI(ui: AKSLItemDisabledUI) {
        // Alpha is applied to the whole row, so it dims every child including the dividers.
        ui.alpha?.let { alpha = it.toFloat() }
        ui.background?.let { this.setAKLBackground(it) }

        val iconColor = ui.checkBoxIconColor
        // The colors are passed on even when the disabled model leaves them unset; how a null is
        // handled is up to the icon view and color util.
        checkBoxIconView.setIconColor(iconColor)

        val startIconColor = ui.startIconColor
        startIconView.setIconColor(startIconColor)

        val displayTextColor = ui.displayTextColor
        displayTextView.setTextColor(AKLColorUtil.getColorForTheme(context,displayTextColor))

        val dividerColor = ui.dividerColor
        // Both dividers take the same disabled color, unlike the normal look, where each divider
        // has its own model.
        dividerTop.setBackgroundColor(AKLColorUtil.getColorForTheme(context,dividerColor))
        dividerBottom.setBackgroundColor(AKLColorUtil.getColorForTheme(context,dividerColor))
    }

    private fun setReorderIconViewConstraints(
        param: ConstraintSet,
        start: Pair<Int, Int>?,
        end: Pair<Int, Int>?
    ) {
        param.connect(reorderIconView.id, TOP, id, TOP)
        param.connect(reorderIconView.id, BOTTOM, id, BOTTOM)
        start?.let {
            param.connect(reorderIconView.id, START, start.first, start.second)
        }
        end?.let {
            param.connect(reorderIconView.id, END, end.first, end.second)
        }
    }

    private fun setDividerTopConstraints(param: ConstraintSet) {
        // The top divider has no bottom link, so it keeps its fixed height at the top edge.
        param.connect(dividerTop.id, TOP, id, TOP)
        param.connect(dividerTop.id, START, id, START)
        param.connect(dividerTop.id, END, id, END)
    }

    private fun setDividerBottomConstraints(param: ConstraintSet) {
        param.connect(dividerBottom.id, BOTTOM, id, BOTTOM)
        param.connect(dividerBottom.id, START, id, START)
        param.connect(dividerBottom.id, END, id, END)
    }

    private fun resetView() {
        // Runs in init before any child is added.
        removeAllViews()
    }

    fun hideTopDivider(){
        dividerTop.visibility = GONE
    }

    fun showTopDivider(){
        dividerTop.visibility = VISIBLE
    }

    fun hideBottomDivider(){
        dividerBottom.visibility = GONE
    }

    fun showBottomDivider(){
        dividerBottom.visibility = VISIBLE
    }

    fun hideRearrangeIcon() {
        reorderIconView.visibility = GONE
    }

    fun showRearrangeIcon() {
        reorderIconView.visibility = VISIBLE
    }

    private fun resetUIToNormal() {
        // Undoes the dimming applied by the disabled look.
        alpha = 1f

        // restore the normal background, e.g. after DRAG_ACTIVE
        setUpBackground(singleListItemUIModel.background)

        // Icon and text colors are restored from each child's own UI model, not from the merged
        // row model.
        checkBoxIconView.setIconColor(checkBoxIconView.iconUIModel.iconColor)
        startIconView.setIconColor(startIconView.iconUIModel.iconColor)
        displayTextView.setSCTextColor(displayTextView.textUIModel.textColor)
        // A divider with no configured color keeps whatever color it already has, for example the
        // disabled divider color.
        singleListItemUIModel.dividerTopUIModel?.color?.let {
            dividerTop.setBackgroundColor(AKLColorUtil.getColorForTheme(context,it))
        }

        singleListItemUIModel.dividerBottomUIModel?.color?.let {
            dividerBottom.setBackgroundColor(AKLColorUtil.getColorForTheme(context,it))
        }
    }

    private fun resetBackground(){
        // when drag complete
        setUpBackground(singleListItemUIModel.background)
    }

    /**
     * Both dividers get the same setup from their own model with shared defaults: a height in
     * pixels, an optional color and start/end margins.
     */
    private fun setUpDivider() {
        with(dividerTop) {
            this.id = generateViewId()

            val topDividerUIModel: AKLHorizontalDividerUIModel? = singleListItemUIModel.dividerTopUIModel

            // Dp values are converted to pixels and truncated by toInt, so a converted 1.5 px
            // becomes 1 px.
            val size = convertDpToPixel(
                topDividerUIModel?.sizeInDp ?: AKSLRecyclerViewConfig.defaultListItemDividerSizeInDp
            ).toInt()
            val color: AKLColor? = singleListItemUIModel.dividerTopUIModel?.color
            val padStart = convertDpToPixel(
                topDividerUIModel?.marginStartInDp
                    ?: AKSLRecyclerViewConfig.defaultListItemDividerPaddingStartInDp
            ).toInt()
            val padEnd = convertDpToPixel(
                topDividerUIModel?.marginEndInDp
                ?: AKSLRecyclerViewConfig.defaultListItemDividerPaddingEndInDp
            ).toInt()
            // ConstraintLayout.LayoutParams extends MarginLayoutParams, so the cast below always
            // succeeds.
            this.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            color?.let {
                setBackgroundColor(AKLColorUtil.getColorForTheme(context,it))
            }

            (dividerTop.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = padStart
                marginEnd = padEnd
            }.also {
                dividerTop.layoutParams = it
            }
        }

        with(dividerBottom) {
            this.id = generateViewId()

            // The bottom divider mirrors the top one, but reads its own model, so the two can
            // differ in size, color and margins.
            val bottomDividerUIModel: AKLHorizontalDividerUIModel? = singleListItemUIModel.dividerBottomUIModel

            val size = convertDpToPixel(
                bottomDividerUIModel?.sizeInDp ?: AKSLRecyclerViewConfig.defaultListItemDividerSizeInDp
            ).toInt()
            val color: AKLColor? = singleListItemUIModel.dividerBottomUIModel?.color
            val padStart = convertDpToPixel(
                bottomDividerUIModel?.marginStartInDp
                    ?: AKSLRecyclerViewConfig.defaultListItemDividerPaddingStartInDp
            ).toInt()
            val padEnd = convertDpToPixel(
                bottomDividerUIModel?.marginEndInDp
                ?: AKSLRecyclerViewConfig.defaultListItemDividerPaddingEndInDp
            ).toInt()
            this.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            color?.let {
                setBackgroundColor(AKLColorUtil.getColorForTheme(context,it))
            }
            (dividerBottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = padStart
                marginEnd = padEnd
            }.also {
                dividerBottom.layoutParams = it
            }
        }
    }

    fun setData(akSingleListItem: AKSListItem.AKSSingleListItem) {
          // Only content is bound here; colors and check state come from updateViewState.
          displayTextView.text = akSingleListItem.displayName

          // A null start icon collapses the view, so the text's start edge moves up to the check
          // box.
          if(akSingleListItem.startIcon==null)  startIconView.visibility = GONE
          else startIconView.visibility = VISIBLE

          startIconView.setAKLIcon(akSingleListItem.startIcon)
    }

    /**
     * isFixed and totalItems are only read in the SELECTED_ACTIVE branch.
     */
    fun updateViewState(listItemState:ListItemState,isFixed:Boolean,totalItems: Int) {
        this.listItemState = listItemState
        // States not listed fall to the empty else branch and change nothing apart from the stored
        // listItemState.
        when (listItemState) {
            // An inactive row is unchecked, dimmed or recolored and can never be reordered.
            ListItemState.UNSELECTED_INACTIVE -> {
                setUnCheckedIcon()
                setDisabledUI()
                hideRearrangeIcon()
            }
            ListItemState.DRAG_ACTIVE -> {
                // Only the background changes during a drag; check box, colors and the reorder
                // icon keep their current look.
                setDragActiveBackground()
            }
            ListItemState.DRAG_INACTIVE -> {
                // After a drag only the background is restored; anything else is expected to be
                // set by a later state.
                resetBackground()
            }
            ListItemState.UNSELECTED_ACTIVE -> {
                // Resets any disabled look from an earlier bind of this reused view before it is
                // shown as a normal unchecked row.
                setUnCheckedIcon()
                resetUIToNormal()
                hideRearrangeIcon()
            }
            ListItemState.SELECTED_ACTIVE -> {
                // With isFixed false and totalItems 3 the reorder icon is shown; with totalItems 1
                // or isFixed true it is hidden.
                setCheckedIcon()
                resetUIToNormal()
                // Reordering needs a movable item and at least two items, so the icon stays hidden
                // when totalItems is 1. Otherwise the icon is hidden, whatever its earlier
                // visibility.
                if (!isFixed && totalItems > 1) {
                    showRearrangeIcon()
                } else {
                    hideRearrangeIcon()
                }
            }
            else -> {}
        }
    }


}
