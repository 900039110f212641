/*
 * Builds the advanced-options panel for a display-field profile: a ViewPager2 with up to three
 * pages (image options, card style, action) and a TabLayout whose titles come from a list built
 * from the same flags. The constructor inflates the root layout, and the init block then assembles
 * the pages and wires click, switch, seek-bar and gesture listeners. Each listener writes the
 * chosen value into properties this class inherits (selected field id, alignment, corner-radius
 * percent, width) and pushes it to dfCustomizer's preview layout and tracker. Most methods find
 * views again by id inside imageOptionPageLayout, cardStylePageLayout or actionPageLayout, and do
 * nothing when that page was never built. The size seek bar maps step n to the multiplier n * 0.5
 * + 1, and setFieldWidthMultiplierProgress inverts that mapping with the listener detached, so
 * programmatic changes do not echo back.
 */
package com.zoho.displayfields.profileselection.ui

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.GestureDetector
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.card.MaterialCardView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.R
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.profileselection.DFProfile
import com.zoho.displayfields.profileselection.SeekBarWithProgressTickMark
import com.zoho.displayfields.profileselection.initializer.DFAdvanceOptionsInitializer
import com.zoho.displayfields.profileselection.initializer.DFCardStyleControls
import com.zoho.displayfields.profileselection.initializer.DFImageOptionAlignmentUI
import com.zoho.displayfields.profileselection.initializer.DFImageOptionControls
import com.zoho.displayfields.profileselection.initializer.DFImageOptionShapeUI
import com.zoho.displayfields.profileselection.initializer.DFProfileRepresentationType
import com.zoho.displayfields.profileselection.initializer.helper.DFActionData
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileData
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileTypeInfo
import com.zoho.displayfields.profileselection.ui.component.AKPairedRadioButton
import com.zoho.displayfields.profileselection.ui.component.util.PairedRadioButtonHelper
import com.zoho.displayfields.profileselection.ui.util.AnimationUtil
import com.zoho.displayfields.util.INT_DP
import com.zoho.displayfields.util.convertDpToPixel
import com.zoho.displayfields.util.convertPixelsToDp
import com.zoho.displayfields.util.customimage.setDFIcon
import com.zoho.displayfields.util.dpToPx
import com.zoho.displayfields.util.pxToDp
import com.zoho.displayfields.util.listadapter.FieldListAdapter
import com.zoho.displayfields.util.listadapter.ItemClickListener

import unnamed.ViewListAdapter

/**
 * Takes the initializer that decides which pages and controls exist, the field id to preselect
 * among the profile types, and the profile types offered as choices on the image page. When
 * fieldId is null, the last type in profileFieldTypes is preselected.
 */
internal class DFPremiumProfileSelection(
    dfCustomizer: DFCustomizer,
    private val dfAdvanceOptionsInitializer: DFAdvanceOptionsInitializer,
    private val fieldId: String?,
    private val profileFieldTypes: List<DFProfileData>
) : DFProfile(dfCustomizer.context, dfCustomizer) {


    /**
     * Set when the alignment control is built in getViewList: false when it came from a custom
     * alignment UI, true for the default layout.
     */
    private var isDefaultAlignmentUI: Boolean = true

    /**
     * Page roots stay null when their page is not built, so every later lookup through them with
     * ?. becomes a no-op instead of failing.
     */
    private var cardStylePageLayout: ConstraintLayout? = null
    private var imageOptionPageLayout: ConstraintLayout? = null

    /**
     * These hold the whole alignment and shape components added to the image page's row. The
     * enable and disable helpers change their alpha and clickability as one unit.
     */
    private var imageOptionLayoutShapeView: View? = null
    private var imageOptionLayoutAlignmentView: View? = null
    /**
     * These hold the individual circle and square option views inside the shape component. Their
     * isSelected state is kept in step with staticCornerRadiusPercent by selectProfileShape.
     */
    private var imageOptionLayoutCircleShapeView: View? = null
    private var imageOptionLayoutRectShapeView: View? = null

    /**
     * Assigned only when exactly one action exists. That is why selectInitialActionState and the
     * action icon animations only reach real views in that case.
     */
    private var actionPageLayout: ConstraintLayout? = null

    /**
     * These hold the start and end options inside the alignment component. In the custom UI they
     * are ImageViews whose icons are also swapped on selection.
     */
    private var imageOptionLayoutRightAlignmentView : View ?= null
    private var imageOptionLayoutLeftAlignmentView : View?=null
    /**
     * Assigned only by the custom builders. When non-null, the select methods swap selected and
     * unselected icons in addition to setting isSelected.
     */
    private var imageOptionAlignmentUI : DFImageOptionAlignmentUI?=null
    private var imageOptionShapeUI : DFImageOptionShapeUI?=null

    /**
     * Captured from the initializer during setup. It is passed as fallBackLoaders on the selection
     * callbacks and gates the action page.
     */
    private var actions: List<DFActionData>? = null

    /**
     * Alpha given to controls that are disabled; the enable helpers restore 1.
     */
    private val disabledAlphaPercent = 0.3f

    /**
     * Set by setEqualSpacingBetweenProfiles when the profile chips overflow the available width.
     * It is read on every touch-down by the profile gesture detector to decide whether the pager
     * may swipe.
     */
    var isProfileScrollable: Boolean = false

    /**
     * Inflated as a property initializer, so it already exists when the init block below reads it.
     */
    val dfProfileSettingsLayout = getDFProfileLayout()

    /**
     * Holds the id of the action item found in the preview config, or null when there is none. It
     * is written by selectInitialActionState and used to preselect the action drop-down list.
     */
    private var selectedActionItemId: String? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every field above
     * is already set here. A property with an initializer placed below this block would overwrite
     * whatever setDFProfileSettingsLayout stored in it.
     */
    init {
        setDFProfileSettingsLayout()
    }

    /**
     * Builds the pages and their matching titles, hands them to the pager, keeps the pager's
     * height matched to the current page, and binds the tabs.
     */
    private fun setDFProfileSettingsLayout() {
        val viewPager =
            dfProfileSettingsLayout.findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager)
        val tabLayout =
            dfProfileSettingsLayout.findViewById<TabLayout>(R.id.ak_profile_settings_tabs_layout)
        val dfDFImageOptionControls = dfAdvanceOptionsInitializer.imageOptionControls
        val dfCardStyleControls = dfAdvanceOptionsInitializer.cardStyleControls
        actions = dfAdvanceOptionsInitializer.actions
        // The style page exists when at least one of the two card-style modifiers is enabled.
        val isStyleLayoutEnabled =
            dfCardStyleControls.cardCornerModifierEnabled || dfCardStyleControls.iconVisibilityModifierEnabled
        // The action tab is requested whenever the initializer supplies a non-null action list.
        val isActionEnabled = actions != null
        // This needs at least one profile type, plus either a choice between types or one image
        // control to adjust. For example, a single type with shape, resizing and alignment all
        // disabled gives false and no image page, while two types always give an image page.
        val isAnyProfileTypeAvailable =
            profileFieldTypes.isNotEmpty() && (profileFieldTypes.size > 1 || dfDFImageOptionControls.imageOptionShapeControl.imageShapeEnabled || dfDFImageOptionControls.imageResizingEnabled || dfDFImageOptionControls.alignmentControl.isAlignmentEnabled)
        // Pages are appended in the order image, style, action. getTitleList uses the same three
        // flags in the same order, which is what lets the mediator name each tab with
        // titleList[position].
        val dfSettingsPages = getViewList(
            isAnyProfileTypeAvailable,
            isStyleLayoutEnabled,
            isActionEnabled,
            dfDFImageOptionControls,
            dfCardStyleControls,
            profileFieldTypes,
            actions
        )
        val titleList = getTitleList(
            isAnyProfileTypeAvailable,
            isStyleLayoutEnabled,
            isActionEnabled
        )
        viewPager.adapter = ViewListAdapter(dfSettingsPages)
        // The pager has no fixed height, so the selected page decides it each time the user
        // changes page.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Resizes the pager to the height of the selected page.
                val page = dfSettingsPages[position]
                // post defers the work until the page has been laid out, so page.width holds its
                // real width. Measuring with that exact width and an unspecified height yields the
                // content height, which then becomes the pager height so shorter or taller pages
                // are neither padded nor clipped.
                page.post {
                    page.measure(
                        View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val pager =
                        dfProfileSettingsLayout.findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager)
                    pager.layoutParams = pager.layoutParams.also { it.height = page.measuredHeight }
                }
            }
        })
        (viewPager.children.find {
            it is RecyclerView
        } as RecyclerView?)?.setNestedScrollingEnabled(false)
        // The third argument (autoRefresh) rebuilds the tabs when the adapter's data changes. Each
        // tab takes its title from titleList at the same position.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            true
        ) { tab, position ->
            tab.text = titleList[position]
        }.attach()

        // This walks TabLayout's child hierarchy: the tab strip, then its first tab view, then
        // that tab's second child as the label. Only the first tab's text receives the style, and
        // the casts assume this exact hierarchy.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val childLayout = tabStrip.getChildAt(0) as LinearLayout
        val textView = childLayout.getChildAt(1) as TextView
        textView.setTextAppearance(R.style.ak_font_secondary_medium)
        // Only a new selection gives a haptic tick; unselect and reselect do nothing.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabLayout.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * dfCustomizer supplies layout params for the root, and attachToRoot false leaves the view
     * detached so the caller decides where to add it.
     */
    private fun getDFProfileLayout(): View {
        return LayoutInflater.from(dfCustomizer.context)
            .inflate(R.layout.ak_profile_settings_layout, dfCustomizer, false)
    }

    /**
     * Returns the pages in display order and, as a side effect, assigns the page-root and
     * option-view fields that the rest of the class looks up through.
     */
    private fun getViewList(
        isAnyProfileTypeAvailable: Boolean,
        isStyleLayoutEnabled: Boolean,
        isActionEnabled: Boolean,
        dfImageOptionControls: DFImageOptionControls,
        dfCardStyleControls: DFCardStyleControls,
        profileFieldTypes: List<DFProfileData>,
        actions: List<DFActionData>?
    ): MutableList<View> {
        val viewList = mutableListOf<View>()
        if (isAnyProfileTypeAvailable) {
            // A throwaway ConstraintLayout parent gives the page root layout params during
            // inflation, while attachToRoot false leaves it detached for the pager adapter to
            // host.
            imageOptionPageLayout = LayoutInflater.from(dfCustomizer.context)
                .inflate(
                    R.layout.ak_profile_settings_image_option_page_layout,
                    ConstraintLayout(
                        dfCustomizer.context
                    ),
                    false
                ) as ConstraintLayout
            viewList.add(imageOptionPageLayout!!)
            val layout =
                imageOptionPageLayout!!.findViewById<LinearLayout>(R.id.ak_profile_align_shape_container)
            // A custom alignment UI takes precedence over the default layout. Both builders store
            // the start and end option views that selectFieldAlignment toggles.
            if (dfImageOptionControls.alignmentControl.isAlignmentEnabled) {
                val customUI =
                    dfImageOptionControls.alignmentControl.customAlignmentUI
                val alignmentView = if (customUI != null) {
                    isDefaultAlignmentUI = false
                    getCustomAlignmentUI(layout, customUI)
                } else {
                    isDefaultAlignmentUI = true
                    getDefaultAlignmentUI(layout)
                }
                imageOptionLayoutAlignmentView = alignmentView
                layout.addView(alignmentView)
            }
            // The shape control follows the same pattern: a custom shape UI wins, otherwise the
            // default component is used, and both builders record the circle and square views.
            if (dfImageOptionControls.imageOptionShapeControl.imageShapeEnabled) {
                val customUI = dfImageOptionControls.imageOptionShapeControl.customShapeUI
                val shapeView = if (customUI != null) {
                    getCustomShapeUI(layout, customUI)
                } else {
                    getDefaultShapeUI(layout)
                }
                imageOptionLayoutShapeView = shapeView
                layout.addView(shapeView)
            }
            // The divider between alignment and shape is removed when either control is off, so a
            // lone control has no separator beside it.
            if (!dfImageOptionControls.alignmentControl.isAlignmentEnabled) {
                imageOptionPageLayout!!.findViewById<View>(R.id.align_shape_divider).visibility =
                    View.GONE
            }
            if (!dfImageOptionControls.imageOptionShapeControl.imageShapeEnabled) {
                imageOptionLayoutShapeView?.visibility = View.GONE
                imageOptionPageLayout!!.findViewById<View>(R.id.align_shape_divider).visibility =
                    View.GONE
            }
            // Turning resizing off hides the whole size row, which also hides the seek bar and its
            // label inside it.
            if (!dfImageOptionControls.imageResizingEnabled) {
                imageOptionPageLayout!!.findViewById<View>(R.id.ak_profile_settings_image_size).visibility =
                    View.GONE
            }
            // This runs after imageOptionPageLayout is assigned, because onSizeSeekBarChange and
            // the touch helpers find their views through that field.
            setProfileTypesDemo(dfImageOptionControls, profileFieldTypes, imageOptionPageLayout!!)
            setClickEventsForImageOptionLayout(imageOptionPageLayout!!)
        }
        if (isStyleLayoutEnabled) {
            cardStylePageLayout = LayoutInflater.from(dfCustomizer.context)
                .inflate(
                    R.layout.ak_profile_settings_card_style_page_layout,
                    ConstraintLayout(
                        dfCustomizer.context
                    ),
                    false
                ) as ConstraintLayout

            // The layout_direction string resource drives mirroring. The value "RTL" flips the
            // inner preview card horizontally with rotationY 180; any other value resets it to 0.
            val direction = dfCustomizer.resources.getString(R.string.layout_direction)
            if (direction == "RTL") {
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                    ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.rotationY = 180F
            } else {
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                    ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.rotationY = 0F
            }

            // The icon-visibility preview card and its label are shown or hidden together.
            if (!dfCardStyleControls.iconVisibilityModifierEnabled) {
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                    ?.visibility = View.GONE
                cardStylePageLayout?.findViewById<TextView>(R.id.ak_profile_settings_field_icons_text)
                    ?.visibility = View.GONE
            } else {
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                    ?.visibility = View.VISIBLE
                cardStylePageLayout?.findViewById<TextView>(R.id.ak_profile_settings_field_icons_text)
                    ?.visibility = View.VISIBLE
            }
            // The list/card style section and its divider follow the card-corner modifier.
            if (!dfCardStyleControls.cardCornerModifierEnabled) {
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_layout_style)
                    ?.visibility = View.GONE
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_layout_style_divider)
                    ?.visibility = View.GONE

            } else {
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_layout_style)
                    ?.visibility = View.VISIBLE
                cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_layout_style_divider)
                    ?.visibility = View.VISIBLE

            }
            viewList.add(cardStylePageLayout!!)

            // This shifts the inner preview card 10 pixels toward the left edge; translationX is
            // measured in pixels.
            cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.translationX = -10F

            setClickEventsForCardStyleLayout(cardStylePageLayout!!)
        }
        if (isActionEnabled) {
            // The !! cannot fail because isActionEnabled means actions is non-null. More than one
            // action gives a list picker page, exactly one gives a switch card, and an empty list
            // adds no page.
            if (actions!!.size > 1) {
                val actionPageAlternateLayout = LayoutInflater.from(dfCustomizer.context)
                    .inflate(
                        R.layout.ak_action_page_multiple_option,
                        ConstraintLayout(
                            dfCustomizer.context
                        ),
                        false
                    )
                setActionDropDownAdapter(actionPageAlternateLayout, actions)
                viewList.add(actionPageAlternateLayout)
            } else if (actions.size == 1) {
                actionPageLayout = LayoutInflater.from(dfCustomizer.context)
                    .inflate(
                        R.layout.ak_profile_settings_action_page_layout,
                        ConstraintLayout(
                            dfCustomizer.context
                        ),
                        false
                    ) as ConstraintLayout
                // The single action's display name and representation icon fill the switch card.
                actionPageLayout?.findViewById<TextView>(R.id.ak_profile_settings_action_page_layout_text)?.text = actions[0].displayName
                val direction = dfCustomizer.resources.getString(R.string.layout_direction)
                if (direction == "RTL") {
                    actionPageLayout?.findViewById<View>(R.id.ak_profile_settings_action_card)
                        ?.findViewById<View>(R.id.ak_profile_action_inner_card)?.rotationY = 180F
                } else {
                    actionPageLayout?.findViewById<View>(R.id.ak_profile_settings_action_card)
                        ?.findViewById<View>(R.id.ak_profile_action_inner_card)?.rotationY = 0F
                }
                actionPageLayout!!.findViewById<ImageView>(R.id.ak_profile_settings_action_button_rep).setImageDrawable(
                    actions[0].representationIcon
                )
                viewList.add(actionPageLayout!!)
                actionPageLayout?.findViewById<View>(R.id.ak_profile_settings_action_card)
                    ?.findViewById<View>(R.id.ak_profile_action_inner_card)?.translationX = -10F
                // Listeners are attached only after the page exists and actionPageLayout is
                // assigned, because selectInitialActionState reads that field.
                setClickEventsForActionsLayout(actionPageLayout!!, actions[0])
            }
        }
        return viewList
    }

    /**
     * This detector handles touch-down on the profile-image touch helper. Pager swiping is turned
     * off exactly when the chip list is scrollable, so a horizontal drag there scrolls the chips
     * instead of changing page.
     */
    private fun getProfileGestureDetector(layout: ConstraintLayout): GestureDetector {
        return GestureDetector(layout.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                dfProfileSettingsLayout.findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager).isUserInputEnabled = !isProfileScrollable
                return super.onDown(e)
            }
        })
    }

    /**
     * A touch-down on the rest of the image page turns pager swiping back on, undoing what the
     * profile detector may have switched off.
     */
    private fun getImageOptionLayoutGestureDetector(layout: ConstraintLayout): GestureDetector {
        return GestureDetector(layout.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                dfProfileSettingsLayout.findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager).isUserInputEnabled = true
                return super.onDown(e)
            }
        })
    }

    /**
     * The lint suppression covers touch listeners that never call performClick. Each touch
     * listener returns the result of its detector's onTouchEvent.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleImageOptionProfileScroll(layout: ConstraintLayout) {
        (layout.findViewById<View>(R.id.ak_profile_settings_image) as RecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Once the chip list actually scrolls, pager input is turned back on.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    dfProfileSettingsLayout.findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager).isUserInputEnabled = true
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        val profileImageGesture = getProfileGestureDetector(layout)
        layout.findViewById<View>(R.id.ak_profile_settings_image_touch_helper)
            .setOnTouchListener { _, event ->
                profileImageGesture.onTouchEvent(event)
            }
        val imageOptionLayoutGesture = getImageOptionLayoutGestureDetector(layout)
        layout.findViewById<View>(R.id.ak_profile_settings_touch_helper)
            .setOnTouchListener { _, event ->
                imageOptionLayoutGesture.onTouchEvent(event)
            }
    }

    /**
     * Returns the index of the first entry whose fieldId matches, or the last index when none
     * does. For example, ids [a, b, c] searched for "x" give 2.
     */
    private fun getSelectedIndex(list: List<DFProfileData>, fieldId: String): Int {
        list.forEachIndexed { index, _ ->
            if (list[index].fieldId == fieldId) {
                return index
            }
        }
        return list.size - 1
    }

    private fun setProfileTypesDemo(
        dfDFImageOptionControls: DFImageOptionControls,
        list: List<DFProfileData>,
        layout: ConstraintLayout
    ) {
        // A null fieldId also selects the last entry, the same result as an id that does not
        // match.
        val selectedIndex =
            fieldId?.let { getSelectedIndex(list, it) } ?: list.size.minus(1)
        val shapeType: DFProfileRepresentationType =
            dfDFImageOptionControls.profileRepresentationType
        val dPImageOptionAdapter = DFProfileSheetImageOptionAdapter(
            shapeType,
            list,
            getProfileClickListener(),
            selectedIndex
        )
        val profileFieldList =
            layout.findViewById<RecyclerView>(R.id.ak_profile_settings_image)
        // The chips are laid out as a single horizontal row.
        profileFieldList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Spacing is decided, and isProfileScrollable set, before the gesture detectors that read
        // it are attached.
        setEqualSpacingBetweenProfiles(layout, list, 72.pxToDp(context).toInt().INT_DP)
        profileFieldList.adapter = dPImageOptionAdapter
        onSizeSeekBarChange()
        handleImageOptionProfileScroll(layout)
    }

    /**
     * Decides whether the chips fit the sheet's usable width. If they do, it adds an even margin
     * decoration; if not, it adds a fixed-gap decoration and marks the row scrollable. All sizes
     * are in the units produced by the conversion helpers at the call site.
     */
    private fun setEqualSpacingBetweenProfiles(
        layout: ConstraintLayout,
        list: List<DFProfileData>,
        fieldWidth: Int,
        fieldSpace: Int = 20.pxToDp(context).toInt().INT_DP
    ) {
        // The usable width is the screen width minus the left and right spacing percentages. For
        // example, 360 with 5 and 5 percent gives (90 / 100) * 360 = 324.
        val containerWidth = dfCustomizer.screenDimensions.screenWidthInDp.toInt()
        val containerSize =
            dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.first.toFloat() + dfCustomizer.bottomSheetContainerLeftVsRightSpacingPercent.second.toFloat()
        val availableWidth = 100f

        val containerAvailableWidth =
            (((availableWidth - containerSize) / availableWidth) * containerWidth).toInt()

        val normalizedProfileSpace = fieldSpace * list.size
        val normalizedProfileSize = fieldWidth * list.size

        // Example: if a field width of 72 and a gap of 20 come through, 4 chips need 288 + 80 =
        // 368, which exceeds 324. The row then scrolls with a fixed gap decoration and the method
        // returns early.
        if (normalizedProfileSize + normalizedProfileSpace > containerAvailableWidth) {
            isProfileScrollable = true
            layout.findViewById<RecyclerView>(R.id.ak_profile_settings_image)
                .addItemDecoration(MarginItemDecoration(fieldSpace.dpToPx(context).toInt()))
            return
        }
        // With 3 chips, 216 + 60 = 276 fits within 324, which leaves 324 - 216 = 108 to spread
        // around the chips.
        val remainingSpaceAfterAdjusting =
            containerAvailableWidth - (normalizedProfileSize)

        // The remainder is split into 2 × n parts with integer division, so 108 / 6 = 18. The list
        // is never empty here, because the image page is only built for a non-empty
        // profileFieldTypes.
        val marginBetweenFields = (remainingSpaceAfterAdjusting / (list.size * 2))

        val rv = layout.findViewById<RecyclerView>(R.id.ak_profile_settings_image)
        rv.setNestedScrollingEnabled(false)

        // An odd margin is rounded down to even, so 19 becomes 18.
        val finalMarginValue = if (marginBetweenFields % 2 != 0) {
            marginBetweenFields - 1
        } else {
            marginBetweenFields
        }

        layout.findViewById<RecyclerView>(R.id.ak_profile_settings_image)
            .addItemDecoration(MarginItemDecoration(finalMarginValue.dpToPx(context).toInt()))
        isProfileScrollable = false
    }

    /**
     * Attaches the size listener to the seek bar; this does nothing when the size row or the image
     * page is absent.
     */
    private fun onSizeSeekBarChange() {
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar)
            ?.setOnSeekBarChangeListener(getProgressChangeListener())
    }

    /**
     * Every progress change, from the user or from code, reports to the tracker, ticks, resizes
     * the preview and relabels the multiplier.
     */
    private fun getProgressChangeListener(): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progressStep: Int, fromUser: Boolean) {
                dfCustomizer.tracker?.onImageSeekbarProgressed(progressStep)
                seekBar?.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                // Step maps to multiplier as n * 0.5 + 1: step 0 gives 1.0, step 1 gives 1.5, step
                // 2 gives 2.0.
                val progress = (progressStep * .5) + 1
                // The resize is skipped when no profile field is selected.
                onProfileSizeMultiplierChanged(selectedProfileFieldId, progress)
                // A missing label ends the callback here, after the size has already been applied.
                val textView =
                    imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
                        ?.findViewById<TextView>(R.id.ak_profile_settings_size_bigger_by)
                        ?: return

                // Whole multipliers print without decimals ("2x") and half steps keep them
                // ("1.5x").
                textView.text =
                    "${if (progress % 1 == 0.5) progress else progress.toInt()}x"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        }
    }

    /**
     * Stores the alignment (null becomes START's value) and, if the image page exists, marks the
     * matching option selected. START selects the start view; any other value selects the end
     * view. Icons are swapped only when a custom alignment UI was built.
     */
    internal fun selectFieldAlignment(alignment: String?, fromUpdatingView: Boolean = false) {
        selectedProfileFieldAlignment =
            alignment ?: DisplayElementProfile.Companion.Alignment.START.value
        if (imageOptionPageLayout != null) {
            if (selectedProfileFieldAlignment == DisplayElementProfile.Companion.Alignment.START.value) {
                imageOptionLayoutLeftAlignmentView?.isSelected = true
                if (imageOptionLayoutLeftAlignmentView is ImageView && imageOptionAlignmentUI != null) {
                    (imageOptionLayoutLeftAlignmentView as ImageView).setDFIcon(imageOptionAlignmentUI!!.leftAlignmentIcon.selectedIcon)
                }
                imageOptionLayoutRightAlignmentView?.isSelected = false
                if (imageOptionLayoutRightAlignmentView is ImageView && imageOptionAlignmentUI != null) {
                    (imageOptionLayoutRightAlignmentView as ImageView).setDFIcon(imageOptionAlignmentUI!!.rightAlignmentIcon.unSelectedIcon)
                }
                return
            }
            imageOptionLayoutRightAlignmentView?.isSelected = true
            if (imageOptionLayoutRightAlignmentView is ImageView && imageOptionAlignmentUI != null) {
                (imageOptionLayoutRightAlignmentView as ImageView).setDFIcon(imageOptionAlignmentUI!!.rightAlignmentIcon.selectedIcon)
            }
            imageOptionLayoutLeftAlignmentView?.isSelected = false
            if (imageOptionLayoutLeftAlignmentView is ImageView && imageOptionAlignmentUI != null) {
                (imageOptionLayoutLeftAlignmentView as ImageView).setDFIcon(imageOptionAlignmentUI!!.leftAlignmentIcon.unSelectedIcon)
            }

        }
    }

    /**
     * Stores the corner-radius percent (null becomes the circle default) and, if the image page
     * exists, marks circle or square selected depending on DisplayElementProfile.isCircle. Icons
     * are swapped only when a custom shape UI was built.
     */
    fun selectProfileShape(cornerRadius: Int?, fromUpdatingView: Boolean = false) {
        staticCornerRadiusPercent = cornerRadius ?: defaultCornerRadiusPercentForCircle
        if (imageOptionPageLayout != null) {
            if (!DisplayElementProfile.isCircle(staticCornerRadiusPercent)) {
                imageOptionLayoutRectShapeView?.isSelected = true
                if (imageOptionLayoutRectShapeView is ImageView && imageOptionShapeUI != null) {
                    (imageOptionLayoutRectShapeView as ImageView).setDFIcon(imageOptionShapeUI!!.squareIcon.selectedIcon)
                }
                imageOptionLayoutCircleShapeView?.isSelected = false
                if (imageOptionLayoutCircleShapeView is ImageView && imageOptionShapeUI != null) {
                    (imageOptionLayoutCircleShapeView as ImageView).setDFIcon(imageOptionShapeUI!!.circleIcon.unSelectedIcon)
                }
            } else {
                imageOptionLayoutRectShapeView?.isSelected = false
                if (imageOptionLayoutRectShapeView is ImageView && imageOptionShapeUI != null) {
                    (imageOptionLayoutRectShapeView as ImageView).setDFIcon(imageOptionShapeUI!!.squareIcon.unSelectedIcon)
                }
                imageOptionLayoutCircleShapeView?.isSelected = true
                if (imageOptionLayoutCircleShapeView is ImageView && imageOptionShapeUI != null) {
                    (imageOptionLayoutCircleShapeView as ImageView).setDFIcon(imageOptionShapeUI!!.circleIcon.selectedIcon)
                }
            }
        }
    }

    /**
     * Both click handlers read the size seek bar through this page when they fire.
     */
    private fun setClickEventsForImageOptionLayout(layout: View) {
        handleAlignClick(layout)
        handleShapeClick(layout)
    }

    private fun handleShapeClick(layout: View) {
        imageOptionLayoutShapeView?.setOnClickListener {
            imageOptionLayoutShapeView?.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            // Toggles between the two defaults: exactly the circle default becomes square, and any
            // other value becomes circle.
            val newCornerRadius = if (staticCornerRadiusPercent == defaultCornerRadiusPercentForCircle) defaultCornerRadiusPercentForSquare else defaultCornerRadiusPercentForCircle
            dfCustomizer.tracker?.onDFAdvanceOptionCornerRadiusChanged(newCornerRadius)

            selectProfileShape(newCornerRadius)
            // The stored percent is re-read from the circle view's selection state that
            // selectProfileShape just set. When no circle view is selected, this resolves to the
            // square default.
            staticCornerRadiusPercent = if (imageOptionLayoutCircleShapeView?.isSelected == true) defaultCornerRadiusPercentForCircle else defaultCornerRadiusPercentForSquare
            // The percent is converted with the current staticWidth, and the multiplier is read
            // from the seek bar as progress * 0.5 + 1.
            onProfileFieldRadiusChanged(
                selectedProfileFieldId,
                DisplayElementProfile.getCornerRadiusAlternate(staticCornerRadiusPercent, staticWidth).toInt(),
                (layout.findViewById<View>(R.id.ak_profile_settings_image_size)
                    .findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar).progress * .5) + 1,
                actions)
        }
    }

    /**
     * Toggles between start and end, updates the option views, reports the alignment to the
     * tracker, and resends the full profile settings.
     */
    private fun handleAlignClick(layout: View) {
        imageOptionLayoutAlignmentView?.setOnClickListener {
            imageOptionLayoutAlignmentView?.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            // The current alignment is compared with the literal "start"; any other value flips to
            // "start".
            val alignment = if (selectedProfileFieldAlignment == "start") "end" else "start"
            selectFieldAlignment(alignment)
            // The tracker receives the enum value that matches the new alignment string.
            if (alignment == DisplayElementProfile.Companion.Alignment.START.value) {
                dfCustomizer.tracker?.onDFAdvanceOptionImageAlignmentChanged(DisplayElementProfile.Companion.Alignment.START)
            } else {
                dfCustomizer.tracker?.onDFAdvanceOptionImageAlignmentChanged(DisplayElementProfile.Companion.Alignment.END)
            }
            onProfileFieldSelected(
                selectedProfileFieldId,
                selectedProfileFieldAlignment,
                DisplayElementProfile.getCornerRadiusAlternate(staticCornerRadiusPercent, staticWidth).toInt(),
                (layout.findViewById<View>(R.id.ak_profile_settings_image_size)
                    .findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar).progress * .5) + 1,
                fallBackLoaders = actions)
        }
    }

    /**
     * A chip tap first re-enables pager swiping and reports the chosen field and its type before
     * applying the selection.
     */
    private fun getProfileClickListener(): ProfileOptionClickListener {
        return object : ProfileOptionClickListener {
            override fun onProfileClick(view: View, profileData: DFProfileData) {
                dfProfileSettingsLayout.findViewById<ViewPager2>(R.id.ak_profile_settings_view_pager).isUserInputEnabled = true
                dfCustomizer.tracker?.onDFAdvanceOptionImageSelected(
                    profileData.fieldId,
                    profileData.dfProfileFieldType
                )
                setClickListenerForImage(
                    view,
                    profileData
                )
            }
        }
    }

    /**
     * Applies a chip selection according to its profile type. Each branch passes the previously
     * selected id as key and then stores the new id, so the assignments must stay after the
     * callbacks.
     */
    private fun setClickListenerForImage(view: View, profileData: DFProfileData) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        when (profileData.dfProfileFieldType) {
            is DFProfileTypeInfo.None -> {
                // Choosing None reports a null field with multiplier 1.0, then disables alignment,
                // shape and size together.
                onProfileFieldSelected(
                    null,
                    selectedProfileFieldAlignment,
                    DisplayElementProfile.getCornerRadiusAlternate(staticCornerRadiusPercent, staticWidth).toInt(),
                    1.0,
                    key = selectedProfileFieldId,
                    fallBackLoaders = actions
                )
                selectedProfileFieldId = profileData.fieldId
                disableProfileAdjustments()
            }

            is DFProfileTypeInfo.Owner, is DFProfileTypeInfo.Image, is DFProfileTypeInfo.Clock, is DFProfileTypeInfo.Custom, is DFProfileTypeInfo.CallType, is DFProfileTypeInfo.CheckBox -> {
                // Image-like types re-apply the stored shape and alignment to the option views,
                // enable every control, and send the current settings. The multiplier falls back
                // to 0.0 when the size seek bar cannot be found.
                selectProfileShape(staticCornerRadiusPercent, true)
                selectFieldAlignment(selectedProfileFieldAlignment, true)
                enableProfileAdjustments()
                onProfileFieldSelected(
                    profileData.fieldId,
                    selectedProfileFieldAlignment,
                    DisplayElementProfile.getCornerRadiusAlternate(staticCornerRadiusPercent, staticWidth).toInt(),
                    (imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
                        ?.findViewById<ProgressBar>(R.id.ak_profile_settings_size_seek_bar)?.progress?.times(
                        .5
                    )?.plus(1)) ?: 0.0, key = selectedProfileFieldId, fallBackLoaders = actions
                )
                selectedProfileFieldId = profileData.fieldId
            }

            is DFProfileTypeInfo.PlainText -> {
                // Plain text sends the same settings, then enables everything and disables shape
                // and size again, which leaves only alignment active.
                selectProfileShape(staticCornerRadiusPercent, true)
                selectFieldAlignment(selectedProfileFieldAlignment, true)
                onProfileFieldSelected(
                    profileData.fieldId,
                    selectedProfileFieldAlignment,
                    DisplayElementProfile.getCornerRadiusAlternate(staticCornerRadiusPercent, staticWidth).toInt(),
                    (imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
                        ?.findViewById<ProgressBar>(R.id.ak_profile_settings_size_seek_bar)?.progress?.times(
                        .5
                    )?.plus(1)) ?: 0.0, key = selectedProfileFieldId, fallBackLoaders = actions
                )
                selectedProfileFieldId = profileData.fieldId
                enableProfileAdjustments()
                disableProfileAdjustmentsForPlainText()
            }

            is DFProfileTypeInfo.StageCompletion, is DFProfileTypeInfo.ProbabilityPercent -> {
                // Stage-completion and probability types are handled like image types: every
                // control is enabled and the current settings are sent.
                selectProfileShape(staticCornerRadiusPercent, true)
                selectFieldAlignment(selectedProfileFieldAlignment, true)
                enableProfileAdjustments()
                onProfileFieldSelected(
                    profileData.fieldId,
                    selectedProfileFieldAlignment,
                    DisplayElementProfile.getCornerRadiusAlternate(staticCornerRadiusPercent, staticWidth).toInt(),
                    (imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
                        ?.findViewById<ProgressBar>(R.id.ak_profile_settings_size_seek_bar)?.progress?.times(
                        .5
                    )?.plus(1)) ?: 0.0, key = selectedProfileFieldId, fallBackLoaders = actions
                )
                selectedProfileFieldId = profileData.fieldId
            }
        }
    }

    /**
     * Dims alignment, shape and size, and makes them unresponsive.
     */
    internal fun disableProfileAdjustments() {
        disableAlignmentAdjustments()
        disableShapeAdjustments()
        disableSizeAdjustments()
    }

    /**
     * Restores full alpha and interactivity for all three groups.
     */
    internal fun enableProfileAdjustments() {
        enableAlignmentAdjustments()
        enableShapeAdjustments()
        enableSizeAdjustments()
    }

    /**
     * The size row is dimmed or restored as a whole, and the seek bar is enabled or disabled to
     * match.
     */
    private fun enableSizeAdjustments() {
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)?.alpha = 1F
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar)?.isEnabled =
            true
    }

    private fun disableSizeAdjustments() {
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)?.alpha = disabledAlphaPercent
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar)?.isEnabled =
            false
    }

    /**
     * Shape and alignment are disabled through alpha and isClickable on their whole components.
     */
    private fun enableShapeAdjustments() {
        imageOptionLayoutShapeView?.alpha = 1F
        imageOptionLayoutShapeView?.isClickable = true
    }

    private fun disableShapeAdjustments() {
        imageOptionLayoutShapeView?.alpha = disabledAlphaPercent
        imageOptionLayoutShapeView?.isClickable = false
    }

    private fun enableAlignmentAdjustments() {
        imageOptionLayoutAlignmentView?.alpha = 1F
        imageOptionLayoutAlignmentView?.isClickable = true
    }

    private fun disableAlignmentAdjustments() {
        imageOptionLayoutAlignmentView?.alpha = disabledAlphaPercent
        imageOptionLayoutAlignmentView?.isClickable = false
    }

    /**
     * Leaves the alignment control in whatever state it already has.
     */
    internal fun disableProfileAdjustmentsForPlainText() {
        disableShapeAdjustments()
        disableSizeAdjustments()
    }

    /**
     * Resizes the preview's profile element for the multiplier and pushes its config to the
     * preview. Nothing happens when no field is selected.
     */
    private fun onProfileSizeMultiplierChanged(
        selectedProfileFieldId: String?,
        sizeMultiplier: Double
    ) {
        selectedProfileFieldId?.let {
            val dfLayout =
                dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout

            // The base size of 40 is scaled by the multiplier, so 1.5 gives 60. The element is set
            // square at that size.
            val profileWidth = (40 * sizeMultiplier).toInt()
            (dfLayout.getDisplayElement(CellIdHandler.profileId) as DisplayElementProfile).apply {
                // staticWidth is stored so later corner-radius conversions in the click handlers
                // use the current size.
                this@DFPremiumProfileSelection.staticWidth = profileWidth
                this.setDimensions(
                    profileWidth,
                    profileWidth
                )
                // The radius is recomputed from the stored percent for the new width.
                this.cornerRadius = DisplayElementProfile.getCornerRadius(profileWidth, this@DFPremiumProfileSelection.staticCornerRadiusPercent).toInt()
            }

            // The update is skipped through the elvis return when the element has no config.
            dfCustomizer.dfConstraintLayoutPreview.updateProfileDisplayFieldViewConfig(
                CellIdHandler.profileId,
                dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.getDisplayElement(
                    CellIdHandler.profileId
                )?.getConfig() ?: return
            )
        }

    }

    /**
     * Syncs the icon switch and preview icons with the preview's showIcons, then wires the switch,
     * the card tap and the list/card style control.
     */
    private fun setClickEventsForCardStyleLayout(layout: View) {
        // The initial state is set before any listener is attached, so building the page neither
        // reports to the tracker nor calls updateConfigData.
        layout.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            .findViewById<MaterialSwitch>(R.id.ak_profile_field_icons_switch).isChecked =
            dfCustomizer.dfConstraintLayoutPreview.showIcons
        if(dfCustomizer.dfConstraintLayoutPreview.showIcons) {
            setShowIconsUI()
        } else {
            setHideIcons()
        }
        // A switch change animates the preview icons, reports to the tracker, stores the flag and
        // refreshes the config.
        layout.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            .findViewById<MaterialSwitch>(R.id.ak_profile_field_icons_switch)
            .setOnCheckedChangeListener { _, isChecked ->
                layout.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                    .findViewById<MaterialSwitch>(R.id.ak_profile_field_icons_switch)
                    .performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                if (isChecked) {
                    setShowIconsUI()
                    dfCustomizer.tracker?.onDFAdvanceOptionIconsEnabled()
                } else {
                    setHideIcons()
                    dfCustomizer.tracker?.onDFAdvanceOptionIconsDisabled()
                }
                dfCustomizer.dfConstraintLayoutPreview.showIcons = isChecked
                dfCustomizer.updateConfigData()
            }
        // Tapping the card flips showIcons and sets the switch to match. Changing isChecked to a
        // new value fires the switch's change listener, which does the animation, tracking and
        // config update.
        layout.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            .setOnClickListener {
                if (dfCustomizer.dfConstraintLayoutPreview.showIcons) {
                    dfCustomizer.dfConstraintLayoutPreview.showIcons = false
                    layout.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                        .findViewById<MaterialSwitch>(R.id.ak_profile_field_icons_switch).isChecked =
                        false
                } else {
                    dfCustomizer.dfConstraintLayoutPreview.showIcons = true
                    layout.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
                        .findViewById<MaterialSwitch>(R.id.ak_profile_field_icons_switch).isChecked =
                        true
                }
            }
        setLayoutStyleUI(layout)
    }

    /**
     * Inflates the custom alignment component, shows both icons unselected, records the views and
     * the UI for later icon swaps, and applies any sizes the UI provides.
     */
    private fun getCustomAlignmentUI(layout: LinearLayout, customUI: DFImageOptionAlignmentUI): View {
        val view = LayoutInflater.from(layout.context).inflate(
            R.layout.ak_profile_settings_custom_align_component,
            layout,
            false
        )
        // Weight 1 and centre gravity let the alignment and shape components share the row
        // equally.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        params.gravity = Gravity.CENTER
        view.layoutParams = params

        val leftView = view.findViewById<ImageView>(R.id.left_align_custom_comp)
        val rightView = view.findViewById<ImageView>(R.id.right_align_custom_comp)
        imageOptionLayoutLeftAlignmentView = leftView
        imageOptionLayoutRightAlignmentView = rightView
        imageOptionAlignmentUI = customUI

        leftView.setDFIcon(customUI.leftAlignmentIcon.unSelectedIcon)
        rightView.setDFIcon(customUI.rightAlignmentIcon.unSelectedIcon)

        val leftViewLayoutParams = leftView.layoutParams
        // Only the dimensions the UI gives are overridden, converted from dp to pixels; missing
        // ones keep the layout's values.
        customUI.leftAlignmentIcon.widthInDp?.let {
            leftViewLayoutParams.width = it.convertDpToPixel().toInt()
        }
        customUI.leftAlignmentIcon.heightInDp?.let {
            leftViewLayoutParams.height = it.convertDpToPixel().toInt()
        }
        leftView.layoutParams = leftViewLayoutParams

        val rightViewLayoutParams = rightView.layoutParams
        customUI.rightAlignmentIcon.widthInDp?.let {
            rightViewLayoutParams.width = it.convertDpToPixel().toInt()
        }
        customUI.rightAlignmentIcon.heightInDp?.let {
            rightViewLayoutParams.height = it.convertDpToPixel().toInt()
        }
        rightView.layoutParams = rightViewLayoutParams
        return view
    }

    /**
     * The default alignment component only records its two option views; selection shows through
     * isSelected, with no icon swapping.
     */
    private fun getDefaultAlignmentUI(layout: LinearLayout): View {
        val view = LayoutInflater.from(layout.context)
            .inflate(R.layout.ak_profile_settings_align_component, layout, false)
        imageOptionLayoutLeftAlignmentView = view.findViewById<View>(R.id.left_align_comp)
        imageOptionLayoutRightAlignmentView = view.findViewById<View>(R.id.right_align_comp)
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        return view
    }

    /**
     * Mirrors getCustomAlignmentUI for the circle and square shape icons.
     */
    private fun getCustomShapeUI(layout: LinearLayout, customUI: DFImageOptionShapeUI): View {
        val view = LayoutInflater.from(layout.context).inflate(
            R.layout.ak_profile_settings_custom_shape_component,
            layout,
            false
        )
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        val circleView = view.findViewById<ImageView>(R.id.ak_profile_settings_custom_shape_circle)
        val rectView = view.findViewById<ImageView>(R.id.ak_profile_settings_custom_shape_square)

        imageOptionLayoutCircleShapeView = circleView
        imageOptionLayoutRectShapeView = rectView
        imageOptionShapeUI = customUI

        circleView.setDFIcon(customUI.circleIcon.unSelectedIcon)
        rectView.setDFIcon(customUI.squareIcon.unSelectedIcon)

        val circleViewLayoutParams = circleView.layoutParams
        customUI.circleIcon.widthInDp?.let {
            circleViewLayoutParams.width = it.convertDpToPixel().toInt()
        }
        customUI.circleIcon.heightInDp?.let {
            circleViewLayoutParams.height = it.convertDpToPixel().toInt()
        }
        circleView.layoutParams = circleViewLayoutParams

        val rectViewLayoutParams = rectView.layoutParams
        customUI.squareIcon.widthInDp?.let {
            rectViewLayoutParams.width = it.convertDpToPixel().toInt()
        }
        customUI.squareIcon.heightInDp?.let {
            rectViewLayoutParams.height = it.convertDpToPixel().toInt()
        }
        rectView.layoutParams = rectViewLayoutParams
        return view
    }

    /**
     * The default shape component only records the circle and square views; selection shows
     * through isSelected alone.
     */
    private fun getDefaultShapeUI(layout: LinearLayout) : View {
        val view = LayoutInflater.from(layout.context)
            .inflate(R.layout.ak_profile_settings_shape_component, layout, false)
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        imageOptionLayoutCircleShapeView = view.findViewById<View>(R.id.ak_profile_settings_shape_circle)
        imageOptionLayoutRectShapeView = view.findViewById<View>(R.id.ak_profile_settings_shape_square)
        return view
    }

    /**
     * Adds titles under the same flags and in the same order as getViewList adds pages.
     */
    private fun getTitleList(isAnyProfileTypeAvailable: Boolean, isStyleLayoutEnabled: Boolean, isActionEnabled: Boolean): List<String> {
        val titleList = mutableListOf<String>()
        if (isAnyProfileTypeAvailable) {
            titleList.add(dfCustomizer.resources.getString(R.string.displayfields_advancedoptions_tab_title_image))
        }
        if (isStyleLayoutEnabled) {
            titleList.add(dfCustomizer.resources.getString(R.string.displayfields_advancedoptions_tab_title_style))
        }
        if (isActionEnabled) {
            titleList.add(dfCustomizer.resources.getString(R.string.displayfields_advancedoptions_tab_title_action))
        }
        return titleList
    }

    /**
     * Animates a view's width and end margin at the same time. It is used to slide an icon in from
     * zero width or collapse it back.
     */
    private fun animateVisibility(iconView: View?, iconWidthStart: Float, iconWidthEnd: Float, iconEndMarginStart: Float, iconEndMarginEnd: Float) {
        val widthAnimator = AnimationUtil.createFloatAnimator(iconWidthStart, iconWidthEnd) { value ->
            iconView?.layoutParams?.let {
                it.width = value.toInt()
                iconView.layoutParams = it
            }
        }
        val endMarginAnimator = AnimationUtil.createFloatAnimator(iconEndMarginStart, iconEndMarginEnd) { value ->
            (iconView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginEnd = value.toInt()
                iconView?.layoutParams = it
            }
        }
        val set = AnimatorSet()
        set.playTogether(widthAnimator, endMarginAnimator)
        set.start()
    }

    /**
     * Outlines the three preview rows and animates them from list look (no radius, 2 margins) to
     * card look.
     */
    private fun setCardLayoutStyle(
        layout: View,
        item1: MaterialCardView,
        item2: MaterialCardView,
        item3: MaterialCardView
    ) {
        // Dimension resources are read in pixels and converted to dp before being animated.
        val sideMargin = layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_horizontal_margin).convertPixelsToDp()
        val cornerRadius = layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_corner_radius).convertPixelsToDp()
        val secondSideMargin = layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_permanent_top_margin).convertPixelsToDp()
        val innerCardTopMargin =  layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_permanent_top_margin).convertPixelsToDp()

        item1.setStrokeColor(layout.context.getColor(R.color.ak_profile_settings_layout_style_comp_inner_card_stroke_color))
        item2.setStrokeColor(layout.context.getColor(R.color.ak_profile_settings_layout_style_comp_inner_card_stroke_color))
        item3.setStrokeColor(layout.context.getColor(R.color.ak_profile_settings_layout_style_comp_inner_card_stroke_color))


        // Each argument pair here is the reverse of the matching call in setListLayoutStyle, so
        // switching styles animates one way and then back.
        AnimationUtil.animateMarginAndRadius(item1, 0f, cornerRadius, 2f, sideMargin, innerCardTopMargin, innerCardTopMargin)
        AnimationUtil.animateMarginAndRadius(item2, 0f, cornerRadius, 2f, sideMargin, 2f, secondSideMargin)
        AnimationUtil.animateMarginAndRadius(item3, 0f, cornerRadius, 2f, sideMargin, 2f, secondSideMargin)
    }

    /**
     * Finds the three preview rows, shows the stored card or list style, and binds the paired
     * radio buttons and the preview tap to switchLayoutStyle.
     */
    private fun setLayoutStyleUI(layout: View) {
        val item1 = layout.findViewById<View>(R.id.ak_profile_settings_layout_style)
            .findViewById<View>(R.id.ak_profile_settings_card_comp)
            .findViewById<View>(R.id.ak_profile_settings_card_inner_card_1) as MaterialCardView
        val item2 = layout.findViewById<View>(R.id.ak_profile_settings_layout_style)
            .findViewById<View>(R.id.ak_profile_settings_card_comp)
            .findViewById<View>(R.id.ak_profile_settings_card_inner_card_2) as MaterialCardView
        val item3 = layout.findViewById<View>(R.id.ak_profile_settings_layout_style)
            .findViewById<View>(R.id.ak_profile_settings_card_comp)
            .findViewById<View>(R.id.ak_profile_settings_card_inner_card_3) as MaterialCardView
        // The initial style is shown without tracking or a config update.
        if(dfCustomizer.dfConstraintLayoutPreview.showAsCards) {
            setCardLayoutStyle(layout, item1, item2, item3)
        } else {
            setListLayoutStyle(layout, item1, item2, item3)
        }

        // The ids "Card" and "List" are what the selection callback and the tap handler compare
        // against.
        val cardOption = PairedRadioButtonHelper.AKRadioPairOptionData(
            "Card", layout.resources.getString(R.string.displayfields_advancedoptions_controls_card))
        val listOption =
            PairedRadioButtonHelper.AKRadioPairOptionData(
                "List", layout.resources.getString(R.string.displayfields_advancedoptions_controls_list))
        val radioButtonPair = layout.findViewById<View>(R.id.radio_button_pair) as AKPairedRadioButton

        // The initial selection follows showAsCards, and any later pick calls switchLayoutStyle
        // with true only for the card id.
        val pairedRadioButtonHelper =
            PairedRadioButtonHelper(
                radioButtonPair,
                listOption,
                cardOption,
                R.style.df_profile_settings_radio_button_checked_font_style,
                R.style.df_profile_settings_radio_button_unchecked_font_style,
                if (dfCustomizer.dfConstraintLayoutPreview.showAsCards) cardOption.id else listOption.id
            ) { selectedId ->
                switchLayoutStyle(
                    selectedId == cardOption.id,
                    layout,
                    item1,
                    item2,
                    item3
                )
            }
        // Tapping the preview selects the opposite option in the radio pair and switches to the
        // opposite style.
        layout.findViewById<View>(R.id.ak_profile_settings_card_comp)
            .setOnClickListener {
                pairedRadioButtonHelper.updateSelection(
                    if (!dfCustomizer.dfConstraintLayoutPreview.showAsCards) cardOption.id else listOption.id
                )
                switchLayoutStyle(
                    !dfCustomizer.dfConstraintLayoutPreview.showAsCards,
                    layout,
                    item1,
                    item2,
                    item3
                )
            }
    }

    /**
     * Clears the outlines and animates the rows from card look back to flat list rows.
     */
    private fun setListLayoutStyle(
        layout: View,
        item1: MaterialCardView,
        item2: MaterialCardView,
        item3: MaterialCardView
    ) {
        val sideMargin = layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_horizontal_margin).convertPixelsToDp()
        val cornerRadius = layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_corner_radius).convertPixelsToDp()
        val secondSideMargin = layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_permanent_top_margin).convertPixelsToDp()
        val innerCardTopMargin =  layout.resources.getDimension(R.dimen.ak_profile_settings_card_inner_comp_permanent_top_margin).convertPixelsToDp()

        // A transparent stroke color removes the visible card outline in list style.
        item1.setStrokeColor(Color.TRANSPARENT)
        item2.setStrokeColor(Color.TRANSPARENT)
        item3.setStrokeColor(Color.TRANSPARENT)

        AnimationUtil.animateMarginAndRadius(item1, cornerRadius, 0f, sideMargin, 2f, innerCardTopMargin, innerCardTopMargin)
        AnimationUtil.animateMarginAndRadius(item2, cornerRadius, 0f, sideMargin, 2f, secondSideMargin, 2f)
        AnimationUtil.animateMarginAndRadius(item3, cornerRadius, 0f, sideMargin, 2f, secondSideMargin, 2f)
    }

    /**
     * Animates the chosen style, stores it in the preview, refreshes the config and reports the
     * choice to the tracker.
     */
    fun switchLayoutStyle(
        isCardStyle: Boolean,
        layout: View,
        item1: MaterialCardView,
        item2: MaterialCardView,
        item3: MaterialCardView
    ) {
        if (isCardStyle) {
            setCardLayoutStyle(layout, item1, item2, item3)
            dfCustomizer.dfConstraintLayoutPreview.showAsCards = true
            dfCustomizer.updateConfigData()
            dfCustomizer.tracker?.onDFAdvanceOptionCardTypeEnabled()
        } else {
            setListLayoutStyle(layout, item1, item2, item3)
            dfCustomizer.dfConstraintLayoutPreview.showAsCards = false
            dfCustomizer.updateConfigData()
            dfCustomizer.tracker?.onDFAdvanceOptionListTypeEnabled()
        }
    }

    /**
     * Fades the icon out over 150 ms, swaps its image, then fades it back in over 150 ms.
     */
    private fun animateVisibilityWithAlpha(iconView: ImageView?, stringResId: Int) {
        val fadeOutAnimator = AnimationUtil.createFloatAnimator(1f, 0f, duration = 150) { value ->
            iconView?.alpha = value
        }
        val fadeInAnimator = AnimationUtil.createFloatAnimator(0f, 1f, duration = 150) { value ->
            iconView?.alpha = value
        }
        // The image changes only after the fade-out ends, so the swap happens while the icon is
        // invisible.
        fadeOutAnimator.doOnEnd {
            iconView?.setImageResource(stringResId)
            fadeInAnimator.start()
        }
        fadeOutAnimator.start()
    }

    /**
     * Shows field icons in the preview card: the first icon grows from zero width, and the second
     * cross-fades to the calendar icon.
     */
    private fun setShowIconsUI() {
        val icon1 = cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.findViewById<ImageView>(R.id.ak_profile_settings_field_icons_inner_card_icon_1)
        animateVisibility(icon1, 0f, icon1?.resources?.getDimension(R.dimen.df_advance_option_show_icons_rep_icon_width) ?: 0f, 0f, 0f)
        val icon2 = cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.findViewById<ImageView>(R.id.ak_profile_settings_field_icons_inner_card_icon_2)
        animateVisibilityWithAlpha(icon2, R.drawable.ic_calendar_field_icon)
    }

    /**
     * Hides them again: the first icon collapses to zero width, and the second cross-fades to the
     * divider drawable.
     */
    private fun setHideIcons() {
        val icon1 = cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.findViewById<ImageView>(R.id.ak_profile_settings_field_icons_inner_card_icon_1)
        animateVisibility(icon1, icon1?.resources?.getDimension(R.dimen.df_advance_option_show_icons_rep_icon_width) ?: 0f, 0f, 0f, 0f)
        val icon2 = cardStylePageLayout?.findViewById<View>(R.id.ak_profile_settings_field_icons_card)
            ?.findViewById<View>(R.id.ak_profile_field_icons_inner_card)?.findViewById<ImageView>(R.id.ak_profile_settings_field_icons_inner_card_icon_2)
        animateVisibilityWithAlpha(icon2, R.drawable.ak_profile_settings_field_icons_inner_card_divider)

    }

    /**
     * Wires the single-action card: the switch adds or removes the action in the preview, and
     * tapping the card flips the switch.
     */
    private fun setClickEventsForActionsLayout(layout: View, actionData: DFActionData) {
        // The initial switch state is set before the listener exists, so opening the page does not
        // add, remove or track the action.
        selectInitialActionState()
        layout.findViewById<View>(R.id.ak_profile_settings_action_card)
            .findViewById<MaterialSwitch>(R.id.ak_profile_action_switch)
            .setOnCheckedChangeListener { _, isChecked ->
                layout.findViewById<View>(R.id.ak_profile_settings_action_card)
                .findViewById<MaterialSwitch>(R.id.ak_profile_action_switch).performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                if(isChecked) {
                    dfCustomizer.tracker?.onDFAdvanceOptionActionEnabled()
                    showActionRepIcon()
                    dfCustomizer.dfConstraintLayoutPreview.setActionInLayout(actionData)
                } else {
                    dfCustomizer.tracker?.onDFAdvanceOptionActionDisabled()
                    hideActionRepIcon()
                    dfCustomizer.dfConstraintLayoutPreview.removeActionInLayout()
                }
        }
        // Flipping isChecked fires the listener above, which does the real work.
        layout.findViewById<View>(R.id.ak_profile_settings_action_card)
            .setOnClickListener {
                layout.findViewById<View>(R.id.ak_profile_settings_action_card)
                    .findViewById<MaterialSwitch>(R.id.ak_profile_action_switch).isChecked =
                    !layout.findViewById<View>(R.id.ak_profile_settings_action_card)
                        .findViewById<MaterialSwitch>(R.id.ak_profile_action_switch).isChecked
            }
    }

    /**
     * Reads whether the preview config already holds an action and mirrors that in the switch and
     * icon. For the multi-action page it only updates selectedActionItemId, because
     * actionPageLayout is null there.
     */
    internal fun selectInitialActionState() {
        val actionDataList =
            dfCustomizer.dfConstraintLayoutPreview.dfConstraintLayout.config.elementsConfig
        var isActionAvailable = false
        // Only the first action config found counts.
        for (config in actionDataList) {
            if(config is DisplayElementAction.Config) {
                selectedActionItemId = config.actionItem.id
                isActionAvailable = true
                break
            }
        }
        (actionPageLayout?.findViewById<View>(R.id.ak_profile_settings_action_card)?.findViewById<MaterialSwitch>(R.id.ak_profile_action_switch) as SwitchCompat?)?.isChecked = isActionAvailable
        // With no action present, the stored id is cleared and the representation icon collapses.
        if(isActionAvailable) {
            showActionRepIcon()
        } else {
            selectedActionItemId = null
            hideActionRepIcon()
        }
    }

    /**
     * Slides the action icon in, growing both its width and its end margin from zero.
     */
    private fun showActionRepIcon() {
        val actionIcon = actionPageLayout?.findViewById<View>(R.id.ak_profile_settings_action_card)
            ?.findViewById<View>(R.id.ak_profile_action_inner_card)?.findViewById<ImageView>(R.id.ak_profile_settings_action_button_rep)
        animateVisibility(actionIcon, 0f, actionIcon?.resources?.getDimension(R.dimen.df_advance_option_enable_action_rep_icon_width) ?: 0f, 0f, actionIcon?.resources?.getDimension(R.dimen.df_advance_option_enable_action_rep_icon_end_margin) ?: 0f)
    }

    /**
     * The reverse of showActionRepIcon: width and end margin animate back to zero.
     */
    private fun hideActionRepIcon() {
        val actionIcon = actionPageLayout?.findViewById<View>(R.id.ak_profile_settings_action_card)
            ?.findViewById<View>(R.id.ak_profile_action_inner_card)?.findViewById<ImageView>(R.id.ak_profile_settings_action_button_rep)
        animateVisibility(actionIcon, actionIcon?.resources?.getDimension(R.dimen.df_advance_option_enable_action_rep_icon_width) ?: 0f, 0f, actionIcon?.resources?.getDimension(R.dimen.df_advance_option_enable_action_rep_icon_end_margin) ?: 0f, 0f)
    }

    /**
     * Sets only the stored field id; no view is updated.
     */
    internal fun selectProfileFieldDemo(fieldId: String?) {
        selectedProfileFieldId = fieldId
    }

    /**
     * A pick that matches an action puts it in the preview. "None", or any other unmatched id,
     * removes the action.
     */
    private fun getItemClickLitener(actions: List<DFActionData>) : ItemClickListener {
        return object : ItemClickListener {
            override fun onItemClick(selectedFieldId: String) {
                getActionFromFieldId(selectedFieldId, actions)?.let {
                    dfCustomizer.dfConstraintLayoutPreview.setActionInLayout(it)
                } ?: run {
                    dfCustomizer.dfConstraintLayoutPreview.removeActionInLayout()
                }
            }
        }
    }

    /**
     * Returns the first action with the given fieldId, or null when there is no match.
     */
    internal fun getActionFromFieldId(fieldId: String, actions: List<DFActionData>): DFActionData? {
        for(action in actions) {
            if(fieldId == action.fieldId) {
                return action
            }
        }
        return null
    }

    /**
     * Builds the multi-action picker list with a "None" row first, preselects the current action
     * or "None", and connects item clicks.
     */
    private fun setActionDropDownAdapter(actionPage: View, actions: List<DFActionData>) {
        val list = mutableListOf<FieldListAdapter.FieldItemInfo>()
        actions.forEach {
            list.add(FieldListAdapter.FieldItemInfo(it.fieldId, it.displayName))
        }
        list.add(0, FieldListAdapter.FieldItemInfo("None", "None"))
        val selectedItems = mutableListOf<String>()
        // This refreshes selectedActionItemId from the preview config before the preselection is
        // chosen.
        selectInitialActionState()
        selectedActionItemId?.let {
            selectedItems.add(it)
        } ?: run {
            selectedItems.add("None")
        }
        val adapter = FieldListAdapter(
            list,
            selectedItems,
            1,
            getItemClickLitener(actions)
        )
        actionPage.findViewById<RecyclerView>(R.id.ak_action_page_recycler).adapter = adapter
    }
    /**
     * Sets the seek bar and label without triggering its listener, then applies the size directly.
     */
    internal fun initialProgressChanges(progressValue: Double) {
        setFieldWidthMultiplierProgress(progressValue)
        onProfileSizeMultiplierChanged(selectedProfileFieldId, progressValue)
    }

    /**
     * The listener is removed before the progress is set, so the change does not report, tick or
     * resize. A fresh listener is attached afterwards.
     */
    fun setFieldWidthMultiplierProgress(progressValue: Double) {
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar)
            ?.setOnSeekBarChangeListener(null)
        // This inverts n * 0.5 + 1: a multiplier of 1.5 gives 1.5 / 0.5 - 2 = 1, and 1.0 gives
        // step 0.
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar)?.progress =
            ((progressValue / .5) - 2).toInt()
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<TextView>(R.id.ak_profile_settings_size_bigger_by)
            ?.text =
            "${if (progressValue % 1 == 0.5) progressValue else progressValue.toInt()}x"
        imageOptionPageLayout?.findViewById<View>(R.id.ak_profile_settings_image_size)
            ?.findViewById<SeekBarWithProgressTickMark>(R.id.ak_profile_settings_size_seek_bar)
            ?.setOnSeekBarChangeListener(getProgressChangeListener())
    }
}
