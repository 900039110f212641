/*
 * Shows a modal bottom sheet that pairs a caller-supplied preview area with a searchable, grouped
 * list or grid of actions, built on the AKAdvancedList list library. show() creates a new
 * BottomSheetDialog and inflates the layout, then styles the card, preview, list and toolbar
 * before the dialog appears. The list receives the groups converted into the library's item types,
 * plus a config translated from AKSMoreBottomSheetConfig. Once the sheet is shown, a behavior
 * callback drives the transition: as the sheet is dragged toward full height the card's top
 * corners flatten and the toolbar fades in, and each settled state resets those views and reports
 * itself to the listener. List events come back through an adapter that converts library items
 * into AKSMoreListItem types and forwards them to the caller's AKSMoreInteractionListener. When
 * the activity implements AKSwipeTracker, the adapter also records tracking events.
 */
package com.zoho.mobile.components.akswipelibrary.more

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.zoho.mobile.aklist.config.AKLNoResultConfig
import com.zoho.mobile.aklist.config.AKLSearchViewConfig
import com.zoho.mobile.aklist.gridlist.AKALInteractionListener
import com.zoho.mobile.aklist.gridlist.AKAdvancedListItem
import com.zoho.mobile.aklist.gridlist.config.AKALGridViewConfig
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig
import com.zoho.mobile.aklist.gridlist.config.AKAdvancedListViewConfig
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
import com.zoho.mobile.aklist.ui.uimodel.AKLIconUIModel
import com.zoho.mobile.aklist.ui.uimodel.AKLMarginInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLPaddingInDp
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchCursor
import com.zoho.mobile.aklist.ui.uimodel.AKLSearchViewUIModel
import com.zoho.mobile.aklist.util.setAKLBackground
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.accessibility.AccessibilityHelper
import com.zoho.mobile.components.akswipelibrary.databinding.AksMoreBottomSheetDialogLayoutBinding
import com.zoho.mobile.components.akswipelibrary.more.config.AKSMoreBottomSheetConfig
import com.zoho.mobile.components.akswipelibrary.more.datamodel.AKSMoreListItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeEvent
import com.zoho.mobile.components.akswipelibrary.tracking.AKSwipeTracker
import com.zoho.mobile.components.akswipelibrary.util.AKSColorUtil
import com.zoho.mobile.components.akswipelibrary.util.AKSViewUtils
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLColor
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLIconWithColor
import com.zoho.mobile.components.akswipelibrary.util.AKStoAKLConverterUtil.getAKLTextUIModel
import com.zoho.mobile.components.akswipelibrary.util.convertDpToPixel
import com.zoho.mobile.components.akswipelibrary.util.pxToDp

/**
 * Takes the hosting activity, the groups to list, a callback that fills the preview FrameLayout,
 * and styling config with a default. previewArea is invoked on every show() with that call's
 * freshly inflated preview container, so it must populate the container each time.
 */
internal class AKSMoreBottomSheetDialog(
    private val activity: Activity,
    private val items: List<AKSMoreListItem.AKSMoreGroupItem>,
    val previewArea: (FrameLayout) -> Unit,
    private val bottomSheetConfig: AKSMoreBottomSheetConfig = AKSMoreBottomSheetConfig()
) {

    /**
     * Null until the first show(). Each show() that isn't blocked by a visible dialog assigns a
     * new one, and dismiss(), the toolbar handlers and the search-focus hook all act on the latest
     * one.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Non-null only when the hosting activity implements AKSwipeTracker. When null, every tracking
     * call made through ?. is skipped, while forwarding to the interaction listener still happens.
     */
    private var tracker = activity as? AKSwipeTracker

    /**
     * Adapts the list library's callbacks to AKSMoreInteractionListener. Each item or group coming
     * back is converted with toMoreSingleItem or toMoreGroupItem before it is forwarded, so the
     * caller only sees AKSMore types. Where a tracking event exists, it is sent before the
     * listener call.
     */
    private fun getAKALInteractionListener(activity: Activity, interactionListener: AKSMoreInteractionListener): AKALInteractionListener {
        return object : AKALInteractionListener {
            /**
             * Always false, so the first item keeps its top divider.
             */
            override fun hideFirstItemTopDivider() = false

            override fun disableExpandCollapseForGroupItems() = interactionListener.hideExpandCollapseIcon()

            /**
             * Both keyboard hooks hand the library the activity instance rather than a boolean.
             */
            override fun hideKeyBoardOnScroll() = activity

            override fun hideKeyBoardOnSearchDone() = activity

            override fun hideListGridSwitchIcon() = interactionListener.hideListGridSwitchIcon()

            override fun onGroupCollapsed(groupItem: AKAdvancedListItem.AKAGroupItem) {
                interactionListener.onGroupCollapsed(groupItem.toMoreGroupItem(activity))
            }

            override fun onGroupExpanded(groupItem: AKAdvancedListItem.AKAGroupItem) {
                // The group is converted twice, once for the event and once for the listener, so
                // the two receive separate AKSMore objects built from the same data.
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.MoreBottomSheetExpandGroup(groupItem = groupItem.toMoreGroupItem(activity)))
                interactionListener.onGroupExpanded(groupItem.toMoreGroupItem(activity))
            }

            override fun onGroupModifiedToGridView(groupItem: AKAdvancedListItem.AKAGroupItem) {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.MoreBottomSheetCollapseGroup(groupItem = groupItem.toMoreGroupItem(activity)))
                interactionListener.onGroupModifiedToGridView(groupItem.toMoreGroupItem(activity))
            }

            override fun onGroupModifiedToListView(groupItem: AKAdvancedListItem.AKAGroupItem) {
                interactionListener.onGroupModifiedToListView(groupItem.toMoreGroupItem(activity))
            }

            override fun onItemClicked(item: AKAdvancedListItem.AKASingleListItem) {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.MoreBottomSheetItemClicked(item = item.toMoreSingleItem(activity)))
                interactionListener.onItemClicked(item.toMoreSingleItem(activity))
            }

            override fun onSearch(searchText: String) {
                interactionListener.onSearch(searchText)
            }

            override fun onSearchFocusChanged(hasFocus: Boolean) {
                // Gaining focus in the search box forces the sheet fully open, which fires the
                // expanded setup through the behavior callback. Losing focus leaves the state as
                // it is.
                if (hasFocus) bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSearchInvoked() {
                tracker?.onAKSwipeEventTracked(AKSwipeEvent.MoreBottomSheetSearchInvoked())
            }
        }
    }

    /**
     * Converts a library icon back to AKSIcon. mutate() gives each drawable its own state, so
     * later tinting doesn't change other users of the same drawable. A missing dark-mode drawable
     * falls back to the normal one, and the R.bool.isDarkMode resource picks which one is used.
     * Resource ids pass through unchanged.
     */
    private fun getAKSIcon(icon: AKLIcon, context: Context): AKSIcon =
        when (icon) {
            is AKLIcon.AKLIconDrawable -> {
                val drawable = icon.drawable.mutate()
                val darkModeDrawable = icon.darkModeDrawable?.mutate() ?: drawable
                if (context.resources.getBoolean(R.bool.isDarkMode)) AKSIcon.AKSIconDrawable(darkModeDrawable)
                else AKSIcon.AKSIconDrawable(drawable)
            }

            is AKLIcon.AKLIconRes -> {
                AKSIcon.AKSIconRes(icon.resId)
            }
        }

    /**
     * Reads the display height in pixels. If windowManager or its display is null, the metrics
     * keep their default and 0 is returned.
     */
    private fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    // Top corners shrink to square as cornerFactor goes from 0 (collapsed) to 1 (expanded).
    private fun setCardProperties(view: MaterialCardView, cornerFactor: Float, backgroundColor: Int, cornerRadiusPx: Int) {
        view.setCardBackgroundColor(backgroundColor)

        // For a configured radius of 48 px, a factor of 0.5 gives 24 px and a factor of 1 gives 0
        // px, which is square. The bottom corners below are always square because the sheet's
        // lower edge meets the screen.
        val radius = cornerRadiusPx * (1 - cornerFactor)

        // Building from the current shape model keeps any other shape settings and replaces only
        // the four corners.
        view.shapeAppearanceModel = view.shapeAppearanceModel.toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, radius)
            .setTopRightCorner(CornerFamily.ROUNDED, radius)
            .setBottomLeftCornerSize(0f)
            .setBottomRightCornerSize(0f)
            .build()
    }

    /**
     * Applies an optional starting state, then registers the show and dismiss listeners and sets
     * the content view. It must run after setUpBottomSheetView, because setContentView attaches
     * the already-styled root. A state other than expanded or collapsed is still written to the
     * behavior but gets no view setup and no listener call.
     */
    private fun setUpBottomSheetDialog(
        binding: AksMoreBottomSheetDialogLayoutBinding,
        activity: Activity,
        listener: AKSMoreInteractionListener,
        state: Int?
    ) {
        val view = binding.root
        val bottomSheetDialogToolBar = binding.aksMoreBottomSheetDialogToolBar
        val bottomSheetContentViewWrapper = binding.aksMoreBottomSheetContentViewWrapper
        val coLayout = binding.akBottomSheetContentView
        val bottomSheetToExpand = coLayout.aksMoreBottomSheetDragToExpand

        // With a requested state, the views are set to match it at once and the listener hears
        // that state before the dialog appears. With null, the listener hears nothing until the
        // sheet settles after a drag.
        state?.let {
            bottomSheetDialog?.behavior?.state = it
            when (it) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    setUpBottomSheetDialogForExpandedState(binding, activity, listener)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    setUpBottomSheetDialogForCollapsedState(binding, activity, listener)
                }
            }
        }

        // The show listener receives views from this same inflation, so the slide callback
        // animates the card, toolbar and handle of this dialog. The instance is passed in so that
        // the companion helper can reach private members.
        bottomSheetDialog?.setOnShowListener { di ->
            onBottomSheetShown(this, listener, binding, activity, bottomSheetContentViewWrapper, bottomSheetDialogToolBar, bottomSheetToExpand, di)
        }

        // Dismissal only notifies the listener. bottomSheetDialog keeps its reference, and
        // isShowing then guards later calls.
        bottomSheetDialog?.setOnDismissListener { di -> onBottomSheetDismissed(listener, di) }
        bottomSheetDialog?.setContentView(view)
    }

    /**
     * Collapsed look: drag handle visible, card fully rounded (factor 0) and toolbar invisible
     * through alpha 0. onToolbarClicked checks that toolbar alpha to decide whether a tap
     * dismisses. The listener is told STATE_COLLAPSED.
     */
    private fun setUpBottomSheetDialogForCollapsedState(
        binding: AksMoreBottomSheetDialogLayoutBinding,
        context: Context,
        listener: AKSMoreInteractionListener
    ) {
        val bottomSheetDialogToolBar = binding.aksMoreBottomSheetDialogToolBar
        val bottomSheetContentViewWrapper = binding.aksMoreBottomSheetContentViewWrapper
        val coLayout = binding.akBottomSheetContentView
        val bottomSheetToExpand = coLayout.aksMoreBottomSheetDragToExpand

        bottomSheetToExpand.alpha = 1f
        setCardProperties(
            bottomSheetContentViewWrapper,
            0f,
            AKSColorUtil.getColorForTheme(context, bottomSheetConfig.backgroundColor),
            bottomSheetConfig.cornerRadiusInDp.convertDpToPixel().toInt()
        )
        bottomSheetDialogToolBar.alpha = 0f
        listener.onBottomSheetStateChange(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Mirror of the collapsed setup: handle hidden, top corners squared (factor 1), toolbar fully
     * opaque and STATE_EXPANDED reported. It is called when show() requests a starting state and
     * from the behavior callback when the sheet settles expanded.
     */
    private fun setUpBottomSheetDialogForExpandedState(
        binding: AksMoreBottomSheetDialogLayoutBinding,
        context: Context,
        listener: AKSMoreInteractionListener
    ) {
        val bottomSheetDialogToolBar = binding.aksMoreBottomSheetDialogToolBar
        val bottomSheetContentViewWrapper = binding.aksMoreBottomSheetContentViewWrapper
        val coLayout = binding.akBottomSheetContentView
        val bottomSheetToExpand = coLayout.aksMoreBottomSheetDragToExpand

        bottomSheetToExpand.alpha = 0f
        setCardProperties(
            bottomSheetContentViewWrapper,
            1f,
            AKSColorUtil.getColorForTheme(context, bottomSheetConfig.backgroundColor),
            bottomSheetConfig.cornerRadiusInDp.convertDpToPixel().toInt()
        )
        bottomSheetDialogToolBar.alpha = 1f
        listener.onBottomSheetStateChange(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Sizes the root to the full screen height so the sheet can expand to cover the display, then
     * wires clicks. A tap on the root outside the main layout dismisses. Giving the main layout a
     * no-op click listener makes it clickable, so taps inside it are consumed there and never
     * reach the root's dismiss handler.
     */
    private fun setUpBottomSheetView(binding: AksMoreBottomSheetDialogLayoutBinding, activity: Activity, listener: AKSMoreInteractionListener, key: String?) {
        val view = binding.root
        val layoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            getScreenHeight(this.activity)
        )
        view.layoutParams = layoutParam
        view.setOnClickListener { dismissOnRootClicked() }
        binding.aksMoreBottomSheetMainLayout.setOnClickListener { consumeClick() }

        // Content and toolbar both take their colour from bottomSheetConfig.backgroundColor, so
        // the card and the toolbar always match.
        setUpContentView(binding, activity, listener, key)
        setUpToolbar(binding, activity)
    }

    /**
     * Styles the drag handle and the card, lets the caller fill the preview and labels it for
     * accessibility, then initialises the list. The card starts at factor 0, fully rounded, which
     * matches the collapsed look before any state is applied.
     */
    private fun setUpContentView(binding: AksMoreBottomSheetDialogLayoutBinding, activity: Activity, listener: AKSMoreInteractionListener, key: String?) {
        val bottomSheetContentViewWrapper = binding.aksMoreBottomSheetContentViewWrapper
        val bottomSheetContentViewPreview = binding.akBottomSheetContentView.aksMoreContentViewPreviewContainer
        val bottomSheetContentViewList = binding.akBottomSheetContentView.aksMoreContentViewList
        val bottomSheetToExpand = binding.akBottomSheetContentView.aksMoreBottomSheetDragToExpand
        // The drag handle is a pill with a fixed border colour and 4 dp corners that doesn't
        // depend on the config.
        bottomSheetToExpand.setAKLBackground(AKLBackground.AKLBackgroundColor(AKLColor.AKLColorRes(R.color.aks_border_1), cornerRadiusInDp = AKLCornerRadius(4f)))
        setCardProperties(
            bottomSheetContentViewWrapper, 0f,
            AKSColorUtil.getColorForTheme(activity, bottomSheetConfig.backgroundColor),
            bottomSheetConfig.cornerRadiusInDp.convertDpToPixel().toInt()
        )
        // The caller's callback runs synchronously here on this inflation's preview FrameLayout,
        // before the dialog is shown.
        previewArea.invoke(bottomSheetContentViewPreview)
        AccessibilityHelper.setContentDescription(
            binding.akBottomSheetContentView.aksMoreContentViewPreviewContainer,
            activity.getString(R.string.aks_vo_more_bottom_sheet_preview_container_description)
        )
        bottomSheetContentViewList.run {
            // The list background uses listConfig's colour and four separate corner radii. They
            // are passed in the order top-left, top-right, bottom-right, bottom-left.
            setAKLBackground(
                AKLBackground.AKLBackgroundColor(
                    bottomSheetConfig.listConfig.backgroundColor.getAKLColor(),
                    cornerRadiusInDp = AKLCornerRadius(
                        bottomSheetConfig.listConfig.cornerRadiusInDp.topLeftInDp,
                        bottomSheetConfig.listConfig.cornerRadiusInDp.topRightInDp,
                        bottomSheetConfig.listConfig.cornerRadiusInDp.bottomRightInDp,
                        bottomSheetConfig.listConfig.cornerRadiusInDp.bottomLeftInDp
                    )
                )
            )
            // initView receives a new ArrayList of converted groups rather than the caller's list.
            // key is passed through unchanged and may be null.
            initView(
                ArrayList(items.map { it.toAKAdvancedGroupItem(activity) }),
                bottomSheetConfig.toAKAdvancedListViewConfig(activity),
                getAKALInteractionListener(this@AKSMoreBottomSheetDialog.activity, listener),
                key
            )
        }
    }

    /**
     * Paints the toolbar with the sheet background and wires two taps: the close button and the
     * toolbar body. Both handlers read the latest dialog's behavior state at the moment of the
     * tap.
     */
    private fun setUpToolbar(binding: AksMoreBottomSheetDialogLayoutBinding, activity: Activity) {
        binding.aksMoreBottomSheetDialogToolBar.run {
            setBackgroundColor(AKSColorUtil.getColorForTheme(activity, bottomSheetConfig.backgroundColor))
            binding.aksMoreBottomSheetDialogToolBarClose.setOnClickListener { onToolbarCloseClicked() }
            setOnClickListener { onToolbarClicked(this@run) }
        }
    }

    /**
     * Returns at once while a dialog from an earlier call is still showing, so repeated calls
     * don't stack sheets. Otherwise every call builds a new dialog and binding, so no views or
     * listeners carry over from a previous show. state is one of the BottomSheetBehavior state
     * constants or null.
     */
    fun show(interactionListener: AKSMoreInteractionListener, key: String? = null, state: Int? = null) {
        if (bottomSheetDialog?.isShowing == true) return
        bottomSheetDialog = BottomSheetDialog(activity, R.style.AKSBottomSheetDialogStyle)
        val binding = AksMoreBottomSheetDialogLayoutBinding.inflate(LayoutInflater.from(activity))

        // View setup must come before dialog setup, because setUpBottomSheetDialog applies the
        // starting state to these views and then attaches the root as content.
        setUpBottomSheetView(binding, activity, interactionListener, key)
        setUpBottomSheetDialog(binding, activity, interactionListener, state)
        bottomSheetDialog?.show()
    }

    /**
     * While the sheet is fully expanded, a toolbar tap does nothing. Otherwise it dismisses only
     * when the toolbar alpha is exactly 0, which the collapsed setup and any slide offset up to
     * 0.8 produce. During the fade between 0.8 and 1, the tap is ignored.
     */
    private fun onToolbarClicked(toolbar: LinearLayout) {
        if (bottomSheetDialog?.behavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            return
        }
        if (toolbar.alpha == 0f) bottomSheetDialog?.dismiss()
    }

    /**
     * Root taps go through dismiss(), which checks isShowing first.
     */
    private fun dismissOnRootClicked() {
        dismiss()
    }

    /**
     * Closes only when the sheet has settled expanded or collapsed, so taps while it is dragging
     * or settling are ignored. The tracking event is sent before dismissing.
     */
    private fun onToolbarCloseClicked() {
        if (bottomSheetDialog?.behavior?.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetDialog?.behavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            tracker?.onAKSwipeEventTracked(AKSwipeEvent.MoreBottomSheetToolbarCloseClicked())
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * Empty on purpose; the listener exists only to make the main layout consume taps.
     */
    private fun consumeClick() = Unit

    /**
     * Public close. It does nothing when no dialog exists or it is already hidden, so repeated
     * calls are harmless.
     */
    fun dismiss() {
        if (bottomSheetDialog?.isShowing == true) {
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * Converts back to the caller's item type, mapping the icon through getAKSIcon so the
     * dark-mode choice is made at conversion time. A null icon stays null.
     */
    private fun AKAdvancedListItem.AKASingleListItem.toMoreSingleItem(context: Context) =
        AKSMoreListItem.AKSMoreSingleListItem(id, startIcon = startIcon?.let { getAKSIcon(it, context) }, displayName)

    /**
     * Copies the group id, name, expanded flag and grid flag, and converts each child into a new
     * ArrayList.
     */
    private fun AKAdvancedListItem.AKAGroupItem.toMoreGroupItem(context: Context) =
        AKSMoreListItem.AKSMoreGroupItem(groupId, groupDisplayName, ArrayList(items.map { it.toMoreSingleItem(context) }), isExpanded, showItemsAsGrid)

    /**
     * The forward conversion tints the icon through getAKLIconWithColor; items without an icon
     * keep null.
     */
    private fun AKSMoreListItem.AKSMoreSingleListItem.toAKASingleListItem(context: Context) =
        AKAdvancedListItem.AKASingleListItem(id, startIcon = startIcon?.let { it.getAKLIconWithColor(context) }, displayName)

    /**
     * Used by setUpContentView. It pairs with toMoreGroupItem, so a group keeps its id, expanded
     * state and grid flag across the round trip.
     */
    private fun AKSMoreListItem.AKSMoreGroupItem.toAKAdvancedGroupItem(context: Context) =
        AKAdvancedListItem.AKAGroupItem(groupId, groupDisplayName, ArrayList(items.map { it.toAKASingleListItem(context) }), isExpanded, showItemsAsGrid)

    /**
     * Builds the list library config from recycler styling and search settings. Some values come
     * from the config; others are fixed here: transparent grid chips with 16 dp corners and a 0.5
     * dp stroke, 48 dp right padding, a 1.5 dp cursor and a transparent search-icon tint.
     * Dimension resources are read in pixels and converted back to dp, because the library models
     * take dp.
     */
    private fun AKSMoreBottomSheetConfig.toAKAdvancedListViewConfig(context: Context): AKAdvancedListViewConfig {
        // headerIconExpanded feeds backIOS and headerIconCollapsed feeds backAndroid. Below, these
        // become the expanded and collapsed group header icons.
        val backIOS = listConfig.headerItemConfig.headerIconExpanded.getAKLIconWithColor(context)
        val backAndroid = listConfig.headerItemConfig.headerIconCollapsed.getAKLIconWithColor(context)

        // The grid column count is fixed when the config is built: 4 in mobile portrait, 5
        // otherwise. The grid, list and header styling read the dialog's bottomSheetConfig field,
        // which is the same object show() passes as the receiver.
        return AKAdvancedListViewConfig(
            AKALRecyclerViewConfig(
                groupHeaderIconExpanded = backIOS,
                groupHeaderIconCollapsed = backAndroid,
                gridViewConfig = AKALGridViewConfig(if (AKSViewUtils.isMobilePortrait(context)) 4 else 5),
                recyclerViewUIModel = AKALRecyclerViewUIModel(
                    background = AKLBackground.AKLBackgroundColor(AKLColor.AKLColorRes(R.color.aks_container_primary)),
                    marginInDp = AKLMarginInDp(top = context.resources.getDimension(R.dimen.aks_more_bottom_sheet_recycler_view_padding_top).pxToDp(context)),
                    paddingInDp = AKLPaddingInDp(right = 48f),
                    gridViewUIModel = AKALGridViewUIModel(
                        gridItemUIModel =
                            AKALGridItemUIModel(
                                background = AKLBackground.AKLBackgroundColor(
                                    AKLColor.AKLColorInt(Color.TRANSPARENT),
                                    cornerRadiusInDp = AKLCornerRadius(16f),
                                    stroke = AKLStroke(0.5f, AKLColor.AKLColorRes(R.color.aks_chip_stroke_color))
                                ),
                                iconUIModel = AKLIconUIModel(
                                    iconColor = bottomSheetConfig.listConfig.gridItemConfig.startDrawableIconColor.getAKLColor()
                                ),
                                textUIModel = bottomSheetConfig.listConfig.gridItemConfig.textProperties.getAKLTextUIModel()
                            )
                    ),
                    listViewUIModel = AKAListUIModel(
                        listItemUIModel = AKAListItemUIModel(
                            startDrawableIconUIModel = AKLIconUIModel(
                                iconColor = bottomSheetConfig.listConfig.listItemConfig.startDrawableIconColor.getAKLColor()
                            ),
                            displayTextUIModel = bottomSheetConfig.listConfig.listItemConfig.textProperties.getAKLTextUIModel(
                                AKLPaddingInDp(null, 0f)
                            )
                        )
                    ),
                    groupHeaderUIModel = AKALGroupHeaderUIModel(
                        displayTextUIModel = bottomSheetConfig.listConfig.headerItemConfig.headerTextProperties.getAKLTextUIModel()
                    )
                )
            ),
            AKLSearchViewConfig(
                searchHint = bottomSheetConfig.listConfig.searchConfig.hintText,
                searchIcon = bottomSheetConfig.listConfig.searchConfig.searchIcon.getAKLIconWithColor(context),
                clearSearchIcon = bottomSheetConfig.listConfig.searchConfig.clearSearchIcon.getAKLIconWithColor(context),
                noResultConfig = AKLNoResultConfig(
                    text = bottomSheetConfig.listConfig.searchConfig.noResultConfig.text,
                    icon = bottomSheetConfig.listConfig.searchConfig.noResultConfig.icon.getAKLIconWithColor(context)
                ),
                cursor = AKLSearchCursor(widthInDp = 1.5f, color = AKLColor.AKLColorRes(R.color.aks_primary)),
                minItemsRequiredForSearch = bottomSheetConfig.listConfig.searchConfig.minItemsRequiredForSearch,
                searchViewUIModel = AKLSearchViewUIModel(
                    searchHintTextColor = bottomSheetConfig.listConfig.searchConfig.hintTextColor.getAKLColor(),
                    searchTextUIModel = bottomSheetConfig.listConfig.searchConfig.searchTextProperties.getAKLTextUIModel(),
                    searchIconUIModel = AKLIconUIModel(iconColor = AKLColor.AKLColorInt(Color.TRANSPARENT)),
                    clearSearchIconUIModel = AKLIconUIModel(iconColor = AKLColor.AKLColorInt(Color.TRANSPARENT)),
                    background = AKLBackground.AKLBackgroundColor(AKLColor.AKLColorRes(R.color.aks_container_secondary), AKLCornerRadius(16f)),
                    marginTopInDp = context.resources.getDimension(R.dimen.aks_more_bottom_sheet_search_margin_top).pxToDp(context),
                    marginStartInDp = context.resources.getDimension(R.dimen.aks_more_bottom_sheet_search_margin_start).pxToDp(context),
                    marginEndInDp = context.resources.getDimension(R.dimen.aks_more_bottom_sheet_search_margin_end).pxToDp(context)
                )
            )
        )
    }

    companion object {
        /**
         * Runs when the dialog is shown. It finds the Material sheet view, attaches a callback
         * that drives the card, toolbar and handle from the drag, and sets the peek height. It
         * then tells the listener the dialog is shown. Every view it touches comes in as an
         * argument from the binding of the same show() call.
         */
        private fun onBottomSheetShown(
            dialog: AKSMoreBottomSheetDialog,
            listener: AKSMoreInteractionListener,
            binding: AksMoreBottomSheetDialogLayoutBinding,
            activity: Activity,
            contentViewWrapper: MaterialCardView,
            toolbar: LinearLayout,
            dragToExpandView: View,
            di: DialogInterface
        ) {
            when (di) {
                is BottomSheetDialog -> {
                    // design_bottom_sheet is the Material container that carries the
                    // BottomSheetBehavior. If it isn't found, no callback or peek height is set.
                    val bottomSheetContentView =
                        di.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    bottomSheetContentView?.let { bottomSheetView ->

                        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
                        // The callback is added to the behavior of this dialog's own container.
                        bottomSheetBehavior.addBottomSheetCallback(
                            object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                    // slideOffset runs from 0 at peek height to 1 when fully
                                    // expanded, so the corners flatten continuously while
                                    // dragging. The colour and radius are read again from the
                                    // config on every slide.
                                    dialog.setCardProperties(
                                        contentViewWrapper,
                                        slideOffset,
                                        AKSColorUtil.getColorForTheme(activity, dialog.bottomSheetConfig.backgroundColor),
                                        dialog.bottomSheetConfig.cornerRadiusInDp.convertDpToPixel().toInt()
                                    )
                                    // Over the last 20% of the slide, fade the toolbar in and the drag handle out.
                                    if (slideOffset >= 0.8) {
                                        // At slideOffset 0.9 the toolbar alpha is (0.9 - 0.8) /
                                        // 0.2 = 0.5 and the handle alpha is 0.5. At 1.0 they reach
                                        // 1 and 0.
                                        toolbar.alpha = (slideOffset - 0.8f) / 0.2f
                                        dragToExpandView.alpha = 1 - (slideOffset - 0.8f) / 0.2f
                                    } else {
                                        // Below 0.8, including negative offsets while hiding, the
                                        // collapsed look is held: the toolbar stays invisible, so
                                        // toolbar taps can dismiss.
                                        toolbar.alpha = 0f
                                        dragToExpandView.alpha = 1f
                                    }
                                }

                                // Settled states apply the exact end look, since slide events may
                                // stop short of 0 or 1, and report the state to the listener.
                                // Dragging, settling and hidden states are ignored here.
                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    when (newState) {
                                        BottomSheetBehavior.STATE_EXPANDED -> {
                                            // The close button gets a spoken label and action only
                                            // while the sheet is expanded, which is when the
                                            // toolbar is opaque.
                                            AccessibilityHelper.setContentDescription(
                                                binding.aksMoreBottomSheetDialogToolBarClose,
                                                activity.getString(R.string.aks_vo_toolbar_close_button_description)
                                            )
                                            AccessibilityHelper.setActionDescription(
                                                binding.aksMoreBottomSheetDialogToolBarClose,
                                                activity.getString(R.string.aks_vo_more_bottom_sheet_close_button_action_description)
                                            )
                                            dialog.setUpBottomSheetDialogForExpandedState(binding, activity, listener)
                                        }

                                        BottomSheetBehavior.STATE_COLLAPSED -> {
                                            // When the sheet is collapsed the toolbar is
                                            // transparent, so the button's label is cleared and
                                            // its accessibility click is removed.
                                            AccessibilityHelper.setContentDescription(binding.aksMoreBottomSheetDialogToolBarClose, "")
                                            AccessibilityHelper.disableAccessibilityClick(binding.aksMoreBottomSheetDialogToolBarClose)
                                            dialog.setUpBottomSheetDialogForCollapsedState(binding, activity, listener)
                                            // Collapsing also takes focus away from the search box
                                            // and hides the keyboard.
                                            AKSViewUtils.removeFocusAndHideKeyboard(bottomSheet, dialog.activity)
                                        }
                                    }
                                }
                            }
                        )
                    }
                    if (bottomSheetContentView is FrameLayout) {
                        // The peek height is three quarters of the screen height; a 2400 px screen
                        // gives a collapsed height of 1800 px. The is-FrameLayout check also
                        // covers a null container.
                        BottomSheetBehavior.from(bottomSheetContentView).setPeekHeight(dialog.getScreenHeight(dialog.activity) * 3 / 4)
                    }
                }
            }
            // Fires even when di isn't a BottomSheetDialog or the sheet view is missing.
            listener.onMoreDialogShown()
        }

        /**
         * Only forwards the dismissal; the DialogInterface is not used.
         */
        private fun onBottomSheetDismissed(
            listener: AKSMoreInteractionListener,
            di: DialogInterface
        ) {
            listener.onMoreDialogDismissed()
        }
    }
}
