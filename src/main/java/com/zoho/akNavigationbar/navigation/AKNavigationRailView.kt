/*
 * Drives a Material navigation rail from the item list held by an AKNavigationViewModel,
 * rebuilding the rail's menu whenever that list changes and reflecting the view model's selected
 * item. initNavigationRail must run before anything else, because the view model and the counts
 * are only set there. setUpNavigationRail does the first build. updateNavigationRailView then
 * picks one of three paths: a full rebuild, an animated rebuild that slides in a newly added
 * recent item, or an in-place refresh of titles and icons. Every rebuild gives each menu item its
 * list position as its id, and the click listener uses that id to look the item up again. An
 * inflated custom view sits in the last menu slot as the "more" tab and routes taps, double taps
 * and long presses to the listener.
 */
package com.zoho.akNavigationbar.navigation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.animation.doOnEnd

import com.google.android.material.navigationrail.NavigationRailMenuView
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.AKNavigationBarMoreOption
import com.zoho.akNavigationbar.AKNavigationManager
import com.zoho.akNavigationbar.AKNavigationViewModel
import com.zoho.akNavigationbar.R
import com.zoho.akNavigationbar.listeners.AKNavigationInteractionListener
import com.zoho.akNavigationbar.util.AKNBColorUtil
import com.zoho.akNavigationbar.util.AKNBIconDetails
import com.zoho.akNavigationbar.util.AKNBViewUtils
import com.zoho.akNavigationbar.util.AKNavigationUtil

import kotlin.properties.Delegates

internal class AKNavigationRailView : NavigationRailView,AKNavigationView {

    constructor(context: Context) : super(
        context,
        null,
        com.zoho.ma.R.attr.navigationRailStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs, com.zoho.ma.R.attr.navigationRailStyle)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Set to false only by setUpNavigationRailForUpdateRecentItem, and set to true by both full
     * rebuilds; the pending pre-draw animation checks it so that a full rebuild landing before the
     * next frame cancels the recent-item animation.
     */
    private var isRecentItemUpdateInterferedBeforePreDraw = false

    /**
     * Both counts use notNull delegates, so reading them before initNavigationRail throws
     * IllegalStateException.
     */
    private var maxBarCount by Delegates.notNull<Int>()
    private var maxEditableItemsCount by Delegates.notNull<Int>()

    private var interactionListener: AKNavigationInteractionListener? = null

    private lateinit var viewModel: AKNavigationViewModel

    /**
     * Inflated once and reused; every rebuild moves this same instance into the current "more"
     * menu item view.
     */
    private var customRailImageView: View? = null

    /**
     * The menu item id is the item's position in the view model list, so the id indexes straight
     * into a fresh copy of that list; an id outside the list, or the "more" item, returns false,
     * so the rail does not mark it as checked.
     */
    private fun setOnNavigationRailItemSelectedListener() {
        setOnItemSelectedListener { item ->
            var isSelected = false
            val navItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
            if (navItems.size > item.itemId) {
                val clickedItem = navItems[item.itemId]
                val moreItem = viewModel.moreOption.moreItem
                // The "more" entry only notifies the listener and does not change the view model's
                // selection.
                if (clickedItem.id == moreItem.id) {
                    interactionListener?.onMoreOptionClicked(moreOption = viewModel.moreOption)
                    isSelected = false
                } else {
                    viewModel.updateSelectedItem(clickedItem)
                    interactionListener?.onMenuItemClicked(selectedItem = clickedItem)
                    isSelected = true
                }
            }
            isSelected
        }
    }

    /**
     * The "more" entry is expected to be last in the list, so it gets id size - 1, which is the
     * same id the click listener resolves back to the "more" item.
     */
    private fun addMoreTabToNavigationRailView(moreOption : AKNavigationBarMoreOption, navigationBarItems: ArrayList<AKNavigationBarItem>) {
        val moreOptionItem = moreOption.moreItem
        menu.add(0,navigationBarItems.size.minus(other = 1),0,moreOptionItem.id)
        if (customRailImageView == null) {
            customRailImageView = LayoutInflater.from(context)
                .inflate(
                    R.layout.custom_navigation_rail_item_view,
                    this,
                    false)
        }
        // The menu view is expected to be child 0 of the rail; its children are the per-item
        // views, in menu order.
        val bottomNavigationMenuView = this.getChildAt(0) as NavigationRailMenuView
        // If the menu view has no child at the last index yet, no gesture handling or custom view
        // is attached during this call.
        if (navigationBarItems.size - 1 < bottomNavigationMenuView.childCount) {
            val moreOptionView = bottomNavigationMenuView.getChildAt(navigationBarItems.size - 1) as ViewGroup?
            val gestureDetector = GestureDetector(context, AKNavigationManager.DoubleTapGestureListener(object : AKNavigationManager.OnMoreTapListener {

                override fun onSingleTap() {
                    interactionListener?.onMoreOptionClicked(moreOption = moreOption)
                }

                override fun onDoubleTap() {
                    interactionListener?.onMoreOptionDoubleTapped(moreOption = moreOption)
                }

                override fun onLongPress() {
                    interactionListener?.onMoreOptionLongPressed(moreOption = moreOption)
                }
            }))
            // The touch listener returns the detector's result, so single tap, double tap and long
            // press on the "more" tab each reach their own listener method.
            moreOptionView?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            setMoreOptionIcon()
            // A view can have only one parent, and addView throws if it already has one, so the
            // reused view is detached from the previous rebuild's item view first.
            if (customRailImageView?.parent != null) {
                val customRailParent = customRailImageView?.parent as ViewGroup
                customRailParent.removeView(customRailImageView)
            }
            moreOptionView?.addView(customRailImageView)
            return
        }
    }

    /**
     * The rail keeps two slots beyond the editable items; for example, barCount 5 gives
     * maxEditableItemsCount 3, which is passed to every view model query.
     */
    internal fun initNavigationRail(viewModel: AKNavigationViewModel, interactionListener: AKNavigationInteractionListener, barCount: Int) {
        this.viewModel = viewModel
        this.interactionListener = interactionListener
        this.maxBarCount = barCount
        maxEditableItemsCount = barCount - 2
    }

    /**
     * Setting the flag first makes any pending recent-item animation skip itself. Selection is
     * posted so it runs after the current pass, once the rebuilt menu exists, and the item
     * listener is attached again at the end.
     */
    internal fun setUpNavigationRail() {
        isRecentItemUpdateInterferedBeforePreDraw = true
        viewModel.updateRecentItem(maxEditableItemsCount, true)
        val navigationBarItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
        menu.clear()
        navigationBarItems.forEach { item ->
            if (navigationBarItems.indexOf(item) <= maxBarCount && item.id != viewModel.moreOption.moreItem.id) {
                menu.add(0, navigationBarItems.indexOf(item),0,item.displayName)?.setIcon(item.iconRes)
            }
        }

        addMoreTabToNavigationRailView(viewModel.moreOption, navigationBarItems)
        post{
            updateSelection()
        }
        setOnNavigationRailItemSelectedListener()
    }

    //SLIDE OUT AND FADE, REBUILD THE ITEMS, THEN SLIDE BACK IN
    internal fun resetNavigationRailItemsWithAnim() {
        // The starting x is captured once, so the return animation ends at the original position
        // and not wherever a running animation left the rail.
        val currentX = x
        // Half the rail's width to the left; for example, x 0 and width 80 give -40.
        val spaceRequiredX = x - (width/2)
        //SLIDE THE RAIL OUT
        val initialPositionAnim = AKNavigationUtil.createFloatAnimator(from = currentX, to = spaceRequiredX, duration = 150) {
            x = it
        }
        //FADE OUT
        val fadeOutAnim = AKNavigationUtil.createFloatAnimator(from = 1f, to = 0f, duration = 150) {
            alpha = it
        }
        //FADE IN
        val fadeIn = AKNavigationUtil.createFloatAnimator(from = 0f, to = 1f, duration = 150) {
            alpha = it
        }
        //REVERT TO ORIGINAL POSITION
        val finalPositionAnim = AKNavigationUtil.createFloatAnimator(from = spaceRequiredX, to = currentX, duration = 150) {
            x = it
        }
        val reset = AnimatorSet()
        val initialAnimSet = AnimatorSet()
        val finalAnimSet = AnimatorSet()
        reset.playTogether(finalPositionAnim, fadeIn)
        initialAnimSet.playTogether(initialPositionAnim, fadeOutAnim)
        // The menu is rebuilt after the rail has faded to alpha 0, so the item change is not
        // visible while it happens.
        initialAnimSet.doOnEnd {
            setUpNavigationRailWithAnim()
        }
        // setUpNavigationRailWithAnim does not post a selection update, so the checked item is
        // restored here after the slide back in.
        reset.doOnEnd {
            updateSelection()
        }
        finalAnimSet.playSequentially(initialAnimSet, reset)
        finalAnimSet.start()

    }

    /**
     * Same rebuild as setUpNavigationRail but without the posted selection;
     * resetNavigationRailItemsWithAnim applies the selection when its animation ends.
     */
    internal fun setUpNavigationRailWithAnim() {
        isRecentItemUpdateInterferedBeforePreDraw = true
        viewModel.updateRecentItem(maxEditableItemsCount, true)
        val navigationBarItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
        menu.clear()
        navigationBarItems.forEach { item ->
            if (navigationBarItems.indexOf(item) <= maxBarCount && item.id != viewModel.moreOption.moreItem.id) {
                menu.add(0, navigationBarItems.indexOf(item),0,item.displayName)?.setIcon(item.iconRes)
            }
        }

        addMoreTabToNavigationRailView(viewModel.moreOption, navigationBarItems)
        setOnNavigationRailItemSelectedListener()
    }

    // Moves existing items from their previous Y positions and slides the newly added item in from the left
    private fun animateRecentItemAddedInNavigationRailView(prevMenuItemViewsPositionsY: List<Float>, bottomNavigationMenuView: NavigationRailMenuView?) {
        // Runs after the new menu has been laid out, when the old Y positions can be compared with
        // the new ones.
        val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so that the animation is set up only once, on the first frame
                // after the rebuild.
                viewTreeObserver?.removeOnPreDrawListener(this)
                if (!isRecentItemUpdateInterferedBeforePreDraw) {
                    val animators = ArrayList<ValueAnimator>()
                    bottomNavigationMenuView?.let { menuView ->
                        for (itemIndex in 0 until menuView.childCount) {
                            val view = menuView.getChildAt(itemIndex) as ViewGroup?
                            if (view != null) {
                                // Views beyond the old count are new; only the last one (the
                                // "more" tab) is animated, moving from the old last Y to its new
                                // Y.
                                if (itemIndex > prevMenuItemViewsPositionsY.lastIndex) {
                                    if (itemIndex == menuView.childCount - 1) {
                                        animators.add(
                                            AKNavigationUtil.createFloatAnimator(
                                                from = prevMenuItemViewsPositionsY[prevMenuItemViewsPositionsY.lastIndex],
                                                to = view.getY()
                                            ) {
                                                view.y = it
                                            })
                                    }
                                } else if (itemIndex == prevMenuItemViewsPositionsY.lastIndex) {
                                    animators.add(
                                        AKNavigationUtil.createFloatAnimator(
                                            from = -view.right.toFloat(),
                                            to = view.left.toFloat()
                                        ) {
                                            view.x = it
                                        })
                                } else {
                                    animators.add(
                                        AKNavigationUtil.createFloatAnimator(
                                            from = prevMenuItemViewsPositionsY[itemIndex],
                                            to = view.getY()
                                        ) {
                                            view.y = it
                                        })
                                }
                            }

                        }
                        val animatorSet = AnimatorSet().apply {
                            playTogether(animators.toList())
                            doOnEnd {
                                updateSelection()
                            }
                        }
                        animatorSet.start()
                    }
                }
                // Returning false cancels this draw pass.
                return false
            }

        }
        viewTreeObserver?.addOnPreDrawListener(onPreDrawListener)
    }

    /**
     * Records each current item view's Y before the rebuild; a missing child records 0f, so
     * indexes stay aligned with child positions.
     */
    private fun setUpNavigationRailForUpdateRecentItem() {
        isRecentItemUpdateInterferedBeforePreDraw = false
        val bottomNavigationMenuView = this.getChildAt(0) as NavigationRailMenuView?
        val prevMenuItemViewsPositionsY = ArrayList<Float>()
        bottomNavigationMenuView?.let { menuView ->
            for (it in 0 until menuView.childCount) {
                val view = menuView.getChildAt(it) as ViewGroup?
                prevMenuItemViewsPositionsY.add(view?.getY() ?: 0f)
            }
        }

        // This path passes false, while setUpNavigationRail and setUpNavigationRailWithAnim pass
        // true.
        viewModel.updateRecentItem(maxEditableItemsCount, false)
        val navigationBarItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
        menu.clear()
        navigationBarItems.forEach { item ->
            if (navigationBarItems.indexOf(item) <= maxBarCount && item.id != viewModel.moreOption.moreItem.id) {
                menu.add(0, navigationBarItems.indexOf(item),0,item.displayName)?.setIcon(item.iconRes)
            }
        }
        addMoreTabToNavigationRailView(viewModel.moreOption, navigationBarItems)
        setOnNavigationRailItemSelectedListener()
        // Registered after the rebuild so the listener sees the new layout and can compare it with
        // the recorded positions.
        animateRecentItemAddedInNavigationRailView(prevMenuItemViewsPositionsY, bottomNavigationMenuView)

    }

    /**
     * Does nothing if the item is already selected. Otherwise it compares the list size before and
     * after updateRecentItem: a larger list takes the animated insertion path, a smaller one takes
     * a full rebuild, and an equal size only refreshes the existing menu items.
     */
    internal fun updateNavigationRailView(selectedItem: AKNavigationBarItem) {
        val selectedMenuItem = viewModel.selectedItem
        if (selectedMenuItem.id != selectedItem.id) {
            viewModel.updateSelectedItem(selectedItem)
            val prevSelectedItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
            val prevSelectedItemsCount = prevSelectedItems.size
            viewModel.updateRecentItem(maxEditableItemsCount, false)
            val navItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
            if (prevSelectedItemsCount != navItems.size) {
                if (navItems.size > prevSelectedItemsCount) {
                    setUpNavigationRailForUpdateRecentItem()
                } else {
                    setUpNavigationRail()
                }

            } else {
                updateSelectedItem(navItems)
            }
        } else {
            return
        }


    }

    /**
     * Relies on menu position i matching list position i, which each rebuild sets up by adding
     * items in list order; it rewrites the title and icon in place and checks the item whose id
     * matches the selected one.
     */
    private fun updateSelectedItem(navItems: ArrayList<AKNavigationBarItem>) {
        val id = viewModel.selectedItem.id
        navItems.forEachIndexed { menuIndex, navItem ->
            val menuItem = menu.getItem(menuIndex)
            menuItem.setIcon(navItem.iconRes)
            menuItem.title = navItem.displayName
            if (navItem.id == id) {
                menuItem.isChecked = true
            }
        }
        setMoreOptionIcon()
        setOnNavigationRailItemSelectedListener()
    }

    private fun updateSelection() {
        // Used after rebuilds and animations, when the menu may hold fewer items than the list
        // because of the maxBarCount limit.
        val navItems = viewModel.getNavigationBarItems(maxEditableItemsCount)
        val id = viewModel.selectedItem.id
        // The index lookup below is skipped for list positions past the menu's last item.
        navItems.forEachIndexed { index, navItem ->
            if (navItem.id == id && index < menu.size()) {
                menu.getItem(index).isChecked = true
            }
        }
    }

    /**
     * Switches the reused "more" view between three looks: a custom image, custom text, or the
     * "more" item's own icon tinted as inactive. Each branch sets all three views' visibility, so
     * nothing is left over from the previous look.
     */
    private fun setMoreOptionIcon() {
        val moreOptionView = customRailImageView?.findViewById<ImageView>(R.id.custom_navigation_rail_primary_icon)
        val moreOptionText = customRailImageView?.findViewById<TextView>(R.id.custom_navigation_rail_primary_text)
        val moreOptionLabel = customRailImageView?.findViewById<ImageView>(R.id.custom_navigation_rail_secondary_icon)
        val customIcon = viewModel.moreOption.customIcon
        if (customIcon != null) {
            when (customIcon) {
                is AKNBIconDetails.AKNBIconAsImage -> {
                    moreOptionLabel?.visibility = VISIBLE
                    moreOptionView?.visibility = VISIBLE
                    moreOptionText?.visibility = GONE
                    moreOptionView?.let {
                        with(AKNBViewUtils) { it.setAKIcon(customIcon.akIcon) }
                    }
                }

                is AKNBIconDetails.AKNBIconAsText -> {
                    moreOptionLabel?.visibility = VISIBLE
                    moreOptionText?.visibility = VISIBLE
                    moreOptionView?.visibility = GONE
                    // The background is set only when a color is given; otherwise the reused text
                    // view keeps whatever background it had before.
                    if (customIcon.backGroundColor != null) {
                        moreOptionText?.setBackgroundColor(AKNBColorUtil.getColorForTheme(context = context, akColor = customIcon.backGroundColor!!))
                    }
                    moreOptionText?.let {
                        with(AKNBViewUtils) { it.setAKText(customIcon.akText) }
                    }
                }
            }
        } else {
            val moreOptionItem = viewModel.moreOption.moreItem
            moreOptionLabel?.visibility = GONE
            moreOptionView?.visibility = VISIBLE
            moreOptionText?.visibility = GONE
            moreOptionView?.setImageResource(moreOptionItem.iconRes)
            // The default icon always gets the inactive tint, because the "more" tab is never
            // marked as checked.
            moreOptionView?.setColorFilter(context.getColor(R.color.aknl_item_inactive_color))
        }
    }
}
