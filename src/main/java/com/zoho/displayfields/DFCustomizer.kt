/*
 * Hosts the display-field customizer screen as a ConstraintLayout that inflates its own layout and
 * wires together a field table, a live preview, a toolbar primary action, optional mode and view
 * switchers, and selection popups and bottom sheets. Construction reads one XML attribute,
 * inflates the layout and sets up the table and info banner, but most members stay lateinit until
 * the host calls initDisplayFieldCustomizer. That call fills in titles, the tracker, the listener
 * and the provider, builds the preview from a copied config and ends by populating the view. A
 * reset, started from the toolbar button or the public resetToDefault, first goes through a
 * confirmation alert and only then reapplies UI flags and repopulates the preview from the reset
 * config.
 */
package com.zoho.displayfields

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.displayfields.EventTracker.DFTracker
import com.zoho.displayfields.EventTracker.DisplayFieldsTrackHelper
import com.zoho.displayfields.helper.CellTitle
import com.zoho.displayfields.helper.DFAlertData
import com.zoho.displayfields.helper.DFAlertOption
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFInfoBarData
import com.zoho.displayfields.helper.DFLargeScreen
import com.zoho.displayfields.logger.DFLogger
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.preview.DFConstraintLayoutPreview
import com.zoho.displayfields.profileselection.DFCustomizerProfileSelectionManager
import com.zoho.displayfields.profileselection.initializer.DFAdvanceOptionsInitializer
import com.zoho.displayfields.switcher.controller.DFSwitcherController
import com.zoho.displayfields.switcher.helper.SwitcherData
import com.zoho.displayfields.switcher.modeSwitcher.DFModeSwitcher
import com.zoho.displayfields.switcher.viewSwitcher.DFViewSwitcher
import com.zoho.displayfields.table.DECustomizerTable
import com.zoho.displayfields.table.draganddrop.DragViewDisplayLayout
import com.zoho.displayfields.toolbar.DFToolBar
import com.zoho.displayfields.toolbar.MultipleToolBarOptionAdapter
import com.zoho.displayfields.toolbar.MultipleToolBarOptionClickListener
import com.zoho.displayfields.toolbar.primaryAction.ActionItem
import com.zoho.displayfields.toolbar.primaryAction.ToolBarAction
import com.zoho.displayfields.toolbar.primaryAction.UpdateSwitcherUI
import com.zoho.displayfields.util.INT_DP
import com.zoho.displayfields.util.MaxHeightNestedScrollView
import com.zoho.displayfields.util.MaxHeightScrollView
import com.zoho.displayfields.util.ScreenDimensions
import com.zoho.displayfields.util.customimage.setDFIcon
import com.zoho.displayfields.util.modeswitcercomp.TextIconLayout
import com.zoho.displayfields.viewPresenter.DFViewSelectionController
import com.zoho.displayfields.viewPresenter.bottomCustomSelection.DFCustomBottomSheetView
import com.zoho.displayfields.viewPresenter.bottomListSelection.DFListBottomSheetView
import com.zoho.displayfields.viewPresenter.helper.DetailsToBeUpdated
import com.zoho.displayfields.viewPresenter.helper.Switcher
import com.zoho.displayfields.viewPresenter.helper.UtilKt
import com.zoho.displayfields.viewPresenter.popupSelection.DFPopupSelectionView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A customization class that provides various methods to configure table elements, mode switcher, and view switcher. It also handles different events and interactions with the UI components.
 *
 * @property context The context for the [DFCustomizer] view.
 * @property attrs The attributes for the view.
 * @property defStyleAttr The default style attribute for the view.
 *
 */
@SuppressLint("ViewConstructor")
open class DFCustomizer(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Code-only constructor that passes a null AttributeSet, so initAttrs finds no value and
     * showProfileFieldSelector keeps its default of true.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Constructor used for XML inflation; it passes 0 as defStyleAttr, so no theme default style
     * is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Set from the showProfileFieldSelector XML attribute before inflation. When false, init makes
     * the profile element layout INVISIBLE, and populateView passes the value on to the profile
     * selection manager every time the table is filled.
     */
    private var showProfileFieldSelector = true

    /**
     * Inflated with attachToRoot set to true, so LayoutInflater returns this customizer itself,
     * and lookups on view or on this search the same tree.
     */
    private val view: View

    internal var bottomSheetContainerLeftVsRightSpacingPercent = Pair(0f, 0f)
    /**
     * Created eagerly at construction and replaced on every getBottomSheetDialog call, so
     * dismissBottomSheet only ever closes the most recently created dialog.
     */
    private var bottomSheetDialog = BottomSheetDialog(context, R.style.DialogStyle)

    /**
     * The order matters: initAttrs must set showProfileFieldSelector before the visibility check,
     * and setCustomizerView needs the inflated children to exist.
     */
    init {
        initAttrs(attrs)
        view = LayoutInflater.from(context).inflate(R.layout.layout_display_element_selector, this, true)
        if (!showProfileFieldSelector) {
            // INVISIBLE rather than GONE, so the profile element keeps its space in the layout.
            view.findViewById<View>(R.id.item_profile_element_layout).visibility = View.INVISIBLE
        }
        setCustomizerView(view)
    }

    /**
     * Companion members are shared by every DFCustomizer in the process, so assigning
     * previewIconColor affects all instances.
     */
    companion object {
        /**
         * Duration in milliseconds: 250L is a quarter of a second.
         */
        const val ANIMATION_DURATION = 250L
        var previewIconColor: DFColor? = null
        const val MAX_LABEL_ITEMS = 4

        /**
         * String resource ids that setCellTitles falls back to when the caller's CellTitle leaves
         * the matching title null.
         */
        internal val defaultHeadingTitle = R.string.displayfields_elementtype_title_heading
        internal val defaultSubHeaderTitle = R.string.displayfields_elementtype_title_subHeader
        internal val defaultLabelTitle = R.string.displayfields_elementtype_title_chips
    }

    /**
     * customizerTable, dragViewDisplayLayout and dfInfoTextView are assigned during construction
     * by setCustomizerView. The other lateinit fields here are set only inside
     * initDisplayFieldCustomizer, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var customizerTable: DECustomizerTable
    internal lateinit var dfToolBar : DFToolBar
    /**
     * Nullable, and resetToDefault and updateModeSwitcher check it for null, skipping the work or
     * returning false instead of failing.
     */
    internal var dfModeSwitcher : DFModeSwitcher? = null
    /**
     * Created by initViewSwitcher the first time it runs and reused on later calls.
     */
    internal var dfViewSwitcher : DFViewSwitcher? = null
    /**
     * These selection views are optional; resetToDefault calls resetUI on the list and popup views
     * only when they are non-null.
     */
    internal var dfBottomSheetListSelectionView : DFListBottomSheetView? = null
    internal var dfBottomSheetCustomSelectionView : DFCustomBottomSheetView? = null
    internal var dfPopupSelectionView : DFPopupSelectionView? = null
    internal lateinit var dfCustomizerProfileSelectionManager: DFCustomizerProfileSelectionManager
    internal lateinit var dragViewDisplayLayout: DragViewDisplayLayout
    internal lateinit var screenDimensions: ScreenDimensions

    internal lateinit var dfConstraintLayoutPreview: DFConstraintLayoutPreview
    private lateinit var dfInfoTextView: TextView
    internal lateinit var deInteractionListener: DFCustomizerInteractionListener
    internal lateinit var dfCustomizerInfoProvider: DFCustomizerInfoProvider
    internal lateinit var dfAdvanceOptionsInitializer: DFAdvanceOptionsInitializer
    private lateinit var cellTitle : CellTitle
    /**
     * Null until initDisplayFieldCustomizer runs. From then on it always holds a
     * DisplayFieldsTrackHelper, even when the caller passed no DFTracker, so the ?. calls on it go
     * through.
     */
    internal var tracker : DisplayFieldsTrackHelper?  = null
    internal var removedStatusIndexToConfig : Pair<Int, DisplayElement.Config>? = null
    /**
     * Fetched from dfCustomizerInfoProvider.supportLargeScreen() on each
     * initDisplayFieldCustomizer call and handed to checkAndSetLargeScreenSpacing.
     */
    private var largeScreenSupportDataDetails : List<DFLargeScreen.DFCustomizerScreenDetails>? = null

    /**
     * GONE removes the button wrapper from the layout completely; the lookup goes through the
     * tool_bar1 Toolbar.
     */
    private fun hidePrimaryActionButton(){
        findViewById<Toolbar>(R.id.tool_bar1).apply {
            findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).visibility = View.GONE
        }
    }

    private fun showPrimaryActionButton(){
        findViewById<Toolbar>(R.id.tool_bar1).apply {
            findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).visibility = View.VISIBLE
        }
    }

    /**
     * Reads the single custom attribute. Index 0 of the TypedArray corresponds to the only entry
     * in attrsArray, and when the attribute is absent getBoolean returns the default true. Any
     * exception is printed and the field keeps its earlier value.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        try {
            val attrsArray = intArrayOf(
                R.attr.showProfileFieldSelector
            )
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, attrsArray)
            showProfileFieldSelector = typedArray.getBoolean(0, true)
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Initialises the Screen Dimensions
    private fun initScreenDimensions(activity: Activity){
        // Built from the Activity during initDisplayFieldCustomizer, before the preview and the
        // table are set up.
        screenDimensions = ScreenDimensions(activity)
        DFLogger.infoLog("initScreenDimensions Success")
    }

    //To Initialise Toolbar
    private fun setToolBarDemo(modeSwitcherUpdate: DFSwitcherController?){
        // The toolbar receives the listener and the info provider, so this must run after
        // initDisplayFieldCustomizer assigns them. The mode switcher controller may be null.
        dfToolBar = DFToolBar(this, deInteractionListener, dfCustomizerInfoProvider, modeSwitcherUpdate)
    }

    //Shows Popup View UI
    fun initPopupView(dfPopupViewController: DFViewSelectionController.DFPopUpViewController, anchorView: Switcher){
        // Switchers are compared by enum name. MODE_SWITCHER anchors the popup to the toolbar's
        // selection TextIconLayout, and every other Switcher value anchors it to the view-switcher
        // menu bar.
        val selectionAnchorView: ViewGroup = if(anchorView.name == Switcher.MODE_SWITCHER.name){
            dfToolBar.toolBar.findViewById<TextIconLayout>(R.id.tool_bar_selection1)
        }else{
            findViewById<FlexboxLayout>(R.id.menu_bar)
        }
        // Builds a new popup view on each call, and this method does not store it in
        // dfPopupSelectionView.
        DFPopupSelectionView(this, dfPopupViewController, selectionAnchorView).initPopupAdapter(dfPopupViewController)
    }

    //Shows List Selection UI
    fun initBottomSheetListView(dfBottomSheetListController: DFViewSelectionController.DFBottomSheetListController){
        // Builds a new list bottom sheet on each call, and this method does not store it in
        // dfBottomSheetListSelectionView.
        DFListBottomSheetView(this, dfBottomSheetListController).initBottomSheetAdapter(dfBottomSheetListController)
    }

    //Shows Custom View UI
    fun initBottomSheetCustomView(dfBottomSheetCustomController: DFViewSelectionController.DFBottomSheetCustomController){
        // Builds a new custom bottom sheet on each call, and this method does not store it in
        // dfBottomSheetCustomSelectionView.
        DFCustomBottomSheetView(this, dfBottomSheetCustomController).initBottomSheet()
    }

    // Long press on the advanced option toggles scrolling of the preview
    @SuppressLint("ClickableViewAccessibility")
    private fun onAdvanceOptionLongClicked() {
        // The long-press target is the profile element layout found inside the advance option
        // area.
        val itemProfile = this.findViewById<View>(R.id.advance_option_area)
            .findViewById<View>(R.id.item_profile_element_layout)
        // Each long press flips pageScrollable. Starting from false, the first press enables the
        // outer scroll and nested scrolling, sets pageScrollable to true and shows "Preview Scroll
        // Enabled". The second press reverses all of this and shows "Preview Scroll disabled".
        // Returning true consumes the long press, so no click follows it.
        itemProfile.setOnLongClickListener {
            val outerScroll: MaxHeightScrollView? = findViewById(R.id.display_element_customizer_layout_outer_scroll)
            val itemsHolderScroll = findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view)
            if (outerScroll != null) {
                outerScroll.setScrollingEnabled(!pageScrollable)
                outerScroll.smoothScrollTo(0, 0)
                itemsHolderScroll.isNestedScrollingEnabled = !pageScrollable
                pageScrollable = !pageScrollable
                toastString = if (pageScrollable) "Enabled" else "disabled"
                Toast.makeText(context, "Preview Scroll $toastString", Toast.LENGTH_SHORT).show()
            }
            val linearLayout = findViewById<ConstraintLayout>(R.id.linearLayout)
            // Branches on the outer scroll state that was just set. When the whole page scrolls,
            // the inner list stops scrolling and both containers wrap their content, so everything
            // moves as one. Otherwise the inner list scrolls itself, and a height of 0 leaves its
            // size to the parent's layout rules.
            if (outerScroll!!.isScrollable()) {
                itemsHolderScroll.setScrollingEnabled(false)
                itemsHolderScroll.smoothScrollTo(0, 0)
                linearLayout.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                itemsHolderScroll.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            } else {
                itemsHolderScroll.setScrollingEnabled(true)
                linearLayout.updateLayoutParams { height = 0 }
                itemsHolderScroll.updateLayoutParams { height = 0 }
            }
            true
        }
    }

    /**
     * Reset to false at the start of initDisplayFieldCustomizer and checked at its end. If
     * anything during setup sets it to true, the final populateViewWithLoader call is skipped.
     */
    internal var viewPopulated : Boolean = false

    /**
     * Retrieves the customized layout view configuration.
     *
     * @return The [DisplayElementConstraintLayout.Config] configuration of the customized layout view.
     */
    fun getCustomizedLayoutViewConfig(): DisplayElementConstraintLayout.Config = dfConstraintLayoutPreview.dfConstraintLayout.config

    /**
     * Replaces only the null titles with defaults and keeps any title the caller set. It mutates
     * the caller's CellTitle object, the same object that DisplayFieldsTrackHelper receives right
     * afterwards, so the helper sees the filled-in titles.
     */
    private fun setCellTitles(cellTitle: CellTitle){
        if(cellTitle.headerTitle == null){
            cellTitle.headerTitle = resources.getString(defaultHeadingTitle)
            DFLogger.infoLog("Default Header Title Has been Used")
        }
        if(cellTitle.subItemsTitle == null){
            cellTitle.subItemsTitle = resources.getString(defaultLabelTitle)
            DFLogger.infoLog("Default Sub-items Title Has been Used")
        }
        if(cellTitle.subHeaderTitle == null){
            cellTitle.subHeaderTitle = resources.getString(defaultSubHeaderTitle)
            DFLogger.infoLog("Default Sub-header Title Has been Used")
        }
        DFLogger.infoLog("setCellTitles Succeeded")
        this.cellTitle = cellTitle
    }
    /**
     * Sets the DFCustomizer view with the given [view].
     */
    private fun setCustomizerView(view: View) {
        // Runs once during init; DECustomizerTable is given this customizer before
        // initDisplayFieldCustomizer configures it.
        dfInfoTextView = view.findViewById(R.id.info_banner_text)
        customizerTable = DECustomizerTable(this)
        dragViewDisplayLayout = view.findViewById(R.id.elements_selector_drag_view_display_layout)

        val progressBarLayout = findViewById<RelativeLayout>(R.id.progress_bar_layout)
        progressBarLayout.setOnClickListener {
            // Consumes clicks so the views beneath the loader can't be touched while it is shown.
        }
    }

    // Sets up the toolbar primary action button and its click handling
    private fun setToolBarAction(){
        // The tracker call fires on every invocation, before the action is read.
        tracker?.onDFSettingsViewResetDone()
        // The provider chooses the action, and null hides the button. The click listener below
        // captures this value, so a different action only takes effect after setToolBarAction runs
        // again.
        val toolBarAction = dfCustomizerInfoProvider.setToolBarActionButton()
        if (toolBarAction != null) {
            // An action is provided, so the primary button is shown
            showPrimaryActionButton()
            // Each action type decorates the button differently: a custom action sets an icon
            // resource, a reset action keeps the icon from the layout, and multiple actions set
            // the icon through setDFIcon.
            when(toolBarAction){
                is ToolBarAction.ToolBarActionCustom -> {
                    findViewById<Toolbar>(R.id.tool_bar1).apply {
                        findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).apply {
                            findViewById<ImageView>(R.id.tool_bar_primary_button).apply {
                                setImageResource(toolBarAction.representationIconRes)
                            }
                        }
                    }
                }
                is ToolBarAction.ToolBarActionReset -> {
                    // Do Nothing
                }
                is ToolBarAction.ToolBarMultipleActions -> {
                    findViewById<Toolbar>(R.id.tool_bar1).apply {
                        findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).apply {
                            findViewById<ImageView>(R.id.tool_bar_primary_button).apply {
                                setDFIcon(toolBarAction.representationIcon)
                            }
                        }
                    }
                }
            }
        } else {
            hidePrimaryActionButton()
        }
        // The listener is registered even when the button is hidden. If toolBarAction is null, the
        // when matches no branch and a click does nothing.
        findViewById<Toolbar>(R.id.tool_bar1).findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).setDFSafeClickListener({
            //ToolBar Primary Button Click
            when(toolBarAction){
                is ToolBarAction.ToolBarActionCustom -> {
                    // The listener is notified before the icon is reapplied, so the same
                    // representationIconRes is shown again after the callback.
                    deInteractionListener.onCustomToolBarActionClicked()
                    findViewById<Toolbar>(R.id.tool_bar1).apply {
                        findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).apply {
                            findViewById<ImageView>(R.id.tool_bar_primary_button).apply {
                                setImageResource(toolBarAction.representationIconRes)
                            }
                        }
                    }
                }
                is ToolBarAction.ToolBarActionReset -> {
                    // Goes through the confirmation alert; nothing is reset until the user
                    // confirms.
                    onClickResetToDefault(toolBarAction)
                }
                is ToolBarAction.ToolBarMultipleActions -> {
                    // it is the clicked wrapper view, and the popup uses it as its anchor.
                    multipleOptionToolBarActionPopup(it, toolBarAction)
                }
            }
        })
    }

    //Display popup to show multiple actions for this particular toolbar action
    private fun multipleOptionToolBarActionPopup(view: View, multipleActions: ToolBarAction.ToolBarMultipleActions){
        // Creates a fresh popup on each click. Choosing an item forwards its ActionItem to the
        // listener and then dismisses the popup, which is 200dp wide and modal.
        val popupWindow = ListPopupWindow(context)
        val adapter = MultipleToolBarOptionAdapter(multipleActions.actions.toMutableList(), object : MultipleToolBarOptionClickListener{
            override fun onOptionClicked(position: Int, actionItem: ActionItem) {
                deInteractionListener.onMultipleToolBarActionOptionClicked(actionItem)
                popupWindow.dismiss()
            }
        })
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.df_popup_background))
        popupWindow.setAdapter(adapter)
        popupWindow.anchorView = view
        popupWindow.width = 200.INT_DP
        popupWindow.isModal = true
        // show the popup window
        popupWindow.show()
    }

    // Asks the listener to show the reset alert, falling back to the default dialog
    private fun onClickResetToDefault(primaryAction: ToolBarAction.ToolBarActionReset) {
        // The three texts are read from resources on every call and shared by both the listener's
        // alert and the default dialog.
        val alertMessage = resources.getString(R.string.displayfields_options_reset_alert_message)
        val resetButtonText = resources.getString(R.string.reset_to_default_alert_reset_button_text)
        val cancelButtonText = resources.getString(R.string.displayfields_button_cancel)
        // The listener receives the texts plus the confirm and discard callbacks. If it returns
        // USE_DEFAULT, this method shows a MaterialAlertDialog wired to the same callbacks. Any
        // other answer leaves showing the alert to the listener.
        if (DFAlertOption.USE_DEFAULT == deInteractionListener.onAlertDialogInvoked(
                DFAlertData(
                    alertMessage,
                    resetButtonText,
                    cancelButtonText,
                    { resetToDefault(primaryAction) },
                    { tracker?.onDFSettingsViewResetDiscarded() }
                ))) {
            val dialogBuilder = MaterialAlertDialogBuilder(context, R.style.AKCustomDialogTheme)
            dialogBuilder.setMessage(alertMessage)
            dialogBuilder.setPositiveButton(resetButtonText) { _, _ -> resetToDefault(primaryAction) }
            dialogBuilder.setNegativeButton(cancelButtonText) { _, _ -> tracker?.onDFSettingsViewResetDiscarded() }
            dialogBuilder.show()
        }
    }

    /**
     * Toggled only by the long-press handler. Because it starts false, the first long press
     * enables page scrolling.
     */
    internal var pageScrollable = false
    /**
     * Holds the suffix of the last scroll toast, either "Enabled" or "disabled".
     */
    private var toastString = ""

    /**
     * Repeated calls re-run setup on the same DFViewSwitcher instead of creating another.
     */
    internal fun initViewSwitcher(dfViewSwitcherController: DFSwitcherController) {
        if (dfViewSwitcher == null) {
            dfViewSwitcher = DFViewSwitcher(this, dfViewSwitcherController)
            dfViewSwitcher?.initViewSwitcherSetup(dfViewSwitcherController)
        } else {
            dfViewSwitcher?.initViewSwitcherSetup(dfViewSwitcherController)
        }
    }

    /**
     * With the bar visible its coverage view is 40dp tall; hideViewSwitcherBar drops it to 20dp.
     */
    fun showViewSwitcherBar(){
        findViewById<FlexboxLayout>(R.id.menu_bar).visibility = View.VISIBLE
        findViewById<View>(R.id.menu_bar_coverage).layoutParams.height = 40.INT_DP
    }

    fun hideViewSwitcherBar(){
        findViewById<FlexboxLayout>(R.id.menu_bar).visibility = View.GONE
        findViewById<View>(R.id.menu_bar_coverage).layoutParams.height = 20.INT_DP
    }

    /**
     * Hides the toolbar's mode-switcher selection view with GONE, so it leaves no gap.
     */
    fun hideModeSwitcher(){
        findViewById<TextIconLayout>(R.id.tool_bar_selection1).visibility = View.GONE
    }

    fun showModeSwitcher(){
        findViewById<TextIconLayout>(R.id.tool_bar_selection1).visibility = View.VISIBLE
    }

    /**
     * The loader overlay consumes clicks through the listener set in setCustomizerView, which
     * blocks input to the views beneath it while it is shown.
     */
    fun showLoading() {
        findViewById<RelativeLayout>(R.id.progress_bar_layout).visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<RelativeLayout>(R.id.progress_bar_layout).visibility = View.GONE
    }

    /**
     * The start drawable is only set when one is given, so a drawable from an earlier call stays
     * when the new data has none.
     */
    fun showInfoBar(infoBarData: DFInfoBarData) {
        dfInfoTextView.visibility = View.VISIBLE
        dfInfoTextView.text = infoBarData.infoText
        if (infoBarData.starterImageDrawable != null) {
            dfInfoTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                infoBarData.starterImageDrawable,
                null,
                null,
                null
            )
        }
    }

    fun hideInfoBar() {
        dfInfoTextView.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun populateView(viewConfig: DisplayElementConstraintLayout.Config) {
        customizerTable.populateTable(viewConfig)
        dfCustomizerProfileSelectionManager.initProfileSelectionSettingsButton(viewConfig, showProfileFieldSelector)
        tracker?.onDFSettingsViewRenderingSuccess()
    }

    /**
     * Scrolls both the outer page and the inner items holder back to the top.
     */
    fun setScrollPositionToZero(){
        findViewById<MaxHeightScrollView>(R.id.display_element_customizer_layout_outer_scroll).run {
            smoothScrollTo(0, 0)
        }
        findViewById<MaxHeightNestedScrollView>(R.id.elements_selector_items_holder_scroll_view).run {
            smoothScrollTo(0,0)
        }
    }

    /**
     * Maps a field type key to the title shown for it. For example, "DE_CHIPS" returns
     * subItemsTitle, which defaults to the chips string. DE_TEXT and DE_PROFILE return the key
     * itself, and any other string returns "DE_ACTION". The !! asserts hold after setCellTitles,
     * but calling this before init throws because cellTitle is unset.
     */
    internal fun getTitleName(fieldType: String) : String{
        return when(fieldType){
            "DE_HEADER" -> cellTitle.headerTitle!!
            "DE_SUBHEADER" -> cellTitle.subHeaderTitle!!
            "DE_TEXT" -> "DE_TEXT"
            "DE_PROFILE" -> "DE_PROFILE"
            "DE_CHIPS" -> cellTitle.subItemsTitle!!
            else -> "DE_ACTION"
        }
    }


    /**
     * Main setup entry point. Titles and the tracker come first so later steps can report. Table
     * indices and cell id counts are built from the copied config. The listener and provider are
     * assigned before the toolbar, the profile manager and the toolbar action read them, and the
     * preview is created before initCustomizerTable.
     */
    fun initDisplayFieldCustomizer(
        activity: Activity,
        viewConfig: DisplayElementConstraintLayout.Config,
        dfCustomizerInfoProvider: DFCustomizerInfoProvider,
        dfCustomizerInteractionListener: DFCustomizerInteractionListener,
        dfAdvanceOptionsInitializer: DFAdvanceOptionsInitializer,
        modeSwitcherUpdate: DFSwitcherController? = null,
        viewSwitcherUpdate : DFSwitcherController? = null,
        cellTitle: CellTitle = CellTitle(),
        tracker: DFTracker? = null
        ){
            viewPopulated = false
            setCellTitles(cellTitle)
            this.tracker = DisplayFieldsTrackHelper(tracker, cellTitle)
            initScreenDimensions(activity)
            // Copies into a fresh Config, and the table, CellIdHandler and the preview all work on
            // that copy instead of the caller's viewConfig.
            val copiedViewConfig = DisplayElementConstraintLayout.copyFrom(DisplayElementConstraintLayout.Config(), viewConfig)
            customizerTable.initSelectedFieldIdsVsType(copiedViewConfig)
            customizerTable.initHeadingFields(copiedViewConfig)
            customizerTable.initLabelFields(copiedViewConfig)
            customizerTable.initSplitTextField(copiedViewConfig)
            CellIdHandler.initCellIdCounts(copiedViewConfig)
            this.deInteractionListener = dfCustomizerInteractionListener
            this.dfCustomizerInfoProvider = dfCustomizerInfoProvider
            this.dfAdvanceOptionsInitializer = dfAdvanceOptionsInitializer
            largeScreenSupportDataDetails = dfCustomizerInfoProvider.supportLargeScreen()
            // The preview container height is set from the provider's cell types and the copied
            // config before the preview is built inside bg_fill_wrapper_de.
            setPreviewContainerHeight(dfCustomizerInfoProvider.initCellTypesForTable(), copiedViewConfig)
            dfConstraintLayoutPreview = DFConstraintLayoutPreview(this, view.findViewById<FrameLayout>(R.id.bg_fill_wrapper_de), copiedViewConfig)
            customizerTable.initCustomizerTable()
            // Applies large-screen spacing only after the preview and table exist, using the
            // details fetched just above.
            checkAndSetLargeScreenSpacing(largeScreenSupportDataDetails)
            onAdvanceOptionLongClicked()
            dfCustomizerProfileSelectionManager =
                DFCustomizerProfileSelectionManager(
                    this,
                    dfAdvanceOptionsInitializer
                )
            // Must follow the listener and provider assignments because DFToolBar receives both.
            setToolBarDemo(modeSwitcherUpdate)
            viewSwitcherUpdate?.run {
                initViewSwitcher(viewSwitcherUpdate)
            }
            // Reads dfCustomizerInfoProvider and deInteractionListener and fires the tracker, so
            // it has to come after all three are set.
            setToolBarAction()
            if(!viewPopulated){
                populateViewWithLoader(copiedViewConfig)
            }
    }

    /**
     * Replaces the stored dialog on every call so that dismissBottomSheet targets the newest one;
     * earlier dialogs are no longer reachable from here.
     */
    internal fun getBottomSheetDialog() : BottomSheetDialog{
        // Recreated on every call
        bottomSheetDialog = BottomSheetDialog(context, R.style.DialogStyle)
        return bottomSheetDialog
    }

    internal var isBottomSheetShown = false
    internal fun dismissBottomSheet(){
        bottomSheetDialog.dismiss()
    }

    fun setTableCellDragIndicatorVisibility(visibility : Boolean){
        customizerTable.setCellDragIndicatorVisibility(visibility)
    }

    fun setTableCellDividerVisibility(visibility : Boolean){
        customizerTable.setCellDividerVisibility(visibility)
    }

    fun setChipDragControl(toHandle : Boolean){
        customizerTable.chipDrag = toHandle
    }

    fun setCellDragControl(toHandle : Boolean){
        customizerTable.cellDrag = toHandle
    }

    /**
     * Strict mode makes cells drag only in layout order and turns off chip drag and empty-field
     * adding. Cell drag is switched on either way. For example, true gives
     * onlyCellDragWithLayoutOrder true, chipDrag false, cellDrag true and addEmptyFields false,
     * while false turns chip drag and adding back on.
     */
    fun setStrictCellDrag(toHandle : Boolean){
        customizerTable.onlyCellDragWithLayoutOrder = toHandle
        customizerTable.chipDrag = !toHandle
        customizerTable.cellDrag = true
        customizerTable.addEmptyFields = !toHandle
    }

    fun setFieldSelectionControl(toHandle : Boolean){
        customizerTable.fieldSelection = toHandle
    }

    fun setAddEmptyFieldsControl(toHandle : Boolean){
        customizerTable.addEmptyFields = toHandle
    }

    /**
     * Packs the arguments into a ToolBarActionReset and goes through the same confirmation alert
     * as the toolbar reset button. When applied, the disable and remove flags are inverted, so
     * disableChipDrag true becomes chipDrag false.
     */
    fun resetToDefault(resetConfig: DisplayElementConstraintLayout.Config,
                                viewSwitcherUpdate: UpdateSwitcherUI?,
                                modeSwitcherUpdate: UpdateSwitcherUI?,
                                hideModeSwitcher : Boolean,
                                hideViewSwitcher : Boolean,
                                hideInfoBar : Boolean,
                                maintainScrollPosition : Boolean = false,
                                removeAddButtonInFieldSelection : Boolean = false ,
                                disableChipDrag : Boolean = false ,
                                disableCellDrag : Boolean = false ,
                                disableFieldSelection : Boolean = false,
                                representationIconRes : Int? = null
    ){
        onClickResetToDefault(
            ToolBarAction.ToolBarActionReset(
                resetConfig,
                viewSwitcherUpdate,
                modeSwitcherUpdate,
                hideModeSwitcher,
                hideViewSwitcher,
                hideInfoBar,
                maintainScrollPosition,
                removeAddButtonInFieldSelection,
                disableChipDrag,
                disableCellDrag,
                disableFieldSelection,
                representationIconRes
            ))
    }
    // Applies the reset data to the customizer UI and repopulates the preview
    internal fun resetToDefault(resetData: ToolBarAction.ToolBarActionReset) {
        // The listener is notified first, and then the removed-status index is reset against the
        // new config.
        deInteractionListener.onToolBarActionResetDone()
        resetRemovedStatusIndexToConfig(resetData.resetConfig)
        //To Assist Reset UI Data
        if(dfViewSwitcher != null && resetData.viewSwitcherUpdate == null){
            DFLogger.debugLog("ResetUI Data for ViewSwitcher is Null", Throwable("Expected ViewSwitcher ResetUI"))
            DFLogger.errorLog("ResetUI Data for ViewSwitcher is Null", Throwable("Expected ViewSwitcher ResetUI"))
        }else if(dfModeSwitcher != null && resetData.modeSwitcherUpdate == null){
            DFLogger.debugLog("ResetUI Data for ModeSwitcher is Null", Throwable("Expected ModeSwitcher ResetUI"))
            DFLogger.errorLog("ResetUI Data for ModeSwitcher is Null", Throwable("Expected ModeSwitcher ResetUI"))
        }

        // Reset Primary Action Icon Id
        resetData.representationIconRes?.let {
            findViewById<Toolbar>(R.id.tool_bar1).apply {
                findViewById<CardView>(R.id.tool_bar_primary_button_wrapper).apply {
                    findViewById<ImageView>(R.id.tool_bar_primary_button).apply {
                        setImageResource(it)
                    }
                }
            }
        }
        // Info Bar Hide
        if (resetData.hideInfoBar) {
            hideInfoBar()
        }
        // ModeSwitcher Hide
        if (resetData.hideModeSwitcher) {
            hideModeSwitcher()
        }
        // ViewSwitcher Hide
        if (resetData.hideViewSwitcher) {
            hideViewSwitcherBar()
        }
        // Preview View Scroll Position Maintain
        if(!resetData.maintainScrollPosition){
            setScrollPositionToZero()
        }
        //Disable Chip Drag
        setChipDragControl(!resetData.disableChipDrag)
        //Disable Cell Drag
        setCellDragControl(!resetData.disableCellDrag)
        //Hide Add Button
        setAddEmptyFieldsControl(!resetData.removeAddButtonInFieldSelection)
        //Disable Field Selection
        setFieldSelectionControl(!resetData.disableFieldSelection)
        // PopupSelection Views Reset
        dfPopupSelectionView?.resetUI()
        // ListSelection ViewS Reset
        dfBottomSheetListSelectionView?.resetUI()
        // ModeSwitcher Data Update
        dfModeSwitcher?.resetModeSwitcherUI(resetData.modeSwitcherUpdate)
        // ViewSwitcher Data Update
        dfViewSwitcher?.resetViewSwitcherUI(resetData.viewSwitcherUpdate)
        // Preview View Population
        populateViewWithLoader(resetData.resetConfig)
    }
    //User Explicit Custom View Reset
    fun updateConfigData(config : DisplayElementConstraintLayout.Config? = null){
        // Delegates to the preview, so it requires initDisplayFieldCustomizer to have created
        // dfConstraintLayoutPreview.
        dfConstraintLayoutPreview.updateConfigData(config)
    }


    /**
     * Returns false and logs when no view switcher exists. Otherwise
     * getNonNullDetailsToIgnoreUpdate splits the details into a pair: first supplies the config,
     * display name and drawable, and second is passed through. A null config or display name
     * throws at the !! assertions, and true is returned after the update call.
     */
    fun updateViewSwitcher(id : String, detailsToBeUpdated: DetailsToBeUpdated) : Boolean {
        if(dfViewSwitcher == null ){
            DFLogger.debugLog("View Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            DFLogger.errorLog("View Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            return false
        }else {
            UtilKt.getNonNullDetailsToIgnoreUpdate(detailsToBeUpdated).run {
                dfViewSwitcher?.updateViewSwitcher(SwitcherData(
                    id,
                    first.updatedConfig!!,
                    first.displayName!!,
                    first.startDrawable
                ), second)
                return true
            }
        }
    }

    /**
     * Works like updateViewSwitcher but targets dfModeSwitcher: false if it is null, and otherwise
     * true after updating with the same !! assertions on config and display name.
     */
    fun updateModeSwitcher(id : String, detailsToBeUpdated: DetailsToBeUpdated) : Boolean {
        if(dfModeSwitcher == null){
            DFLogger.debugLog("Mode Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            DFLogger.errorLog("Mode Switcher Has Been Not Initialized.Initialize before Update", Throwable("Initialize before Update"))
            return false
        }else{
            UtilKt.getNonNullDetailsToIgnoreUpdate(detailsToBeUpdated).run {
                dfModeSwitcher?.updateModeSwitcher(
                    SwitcherData(
                    id,
                    first.updatedConfig!!,
                    first.displayName!!,
                    first.startDrawable
                ), second
                )
                return true //Returning True for Success Updation Of Switcher
            }
        }
    }

    /**
     * Holds a field id together with the id and config of its parent element.
     */
    class ChangeFieldsReference(
        val fieldId : String,
        val parentFieldId : String,
        val parentElementConfig : DisplayElement.Config,
    )


}
