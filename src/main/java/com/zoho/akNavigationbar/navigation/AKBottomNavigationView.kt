/*
 * Drives a Material bottom navigation bar from an AKNavigationViewModel. Each rebuild asks the
 * view model for the current item list and fills the menu with one entry per item, using the
 * item's index in that list as its menu id. It then appends a more tab, whose item view gets an
 * inflated custom view and a gesture detector. updateBottomNavigation compares list sizes before
 * and after the recent-item update to choose an animated rebuild, a plain rebuild or an in-place
 * refresh, and updateSelection re-checks the selected tab after each rebuild settles.
 */
package com.zoho.akNavigationbar.navigation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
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

class AKBottomNavigationView : BottomNavigationView, AKNavigationView {

    private lateinit var viewModel: AKNavigationViewModel
    /**
     * Inclusive upper bound on the list index that receives a menu entry in the rebuild loops.
     */
    private var maxBarCount by Delegates.notNull<Int>()
    private var interactionListener: AKNavigationInteractionListener? = null

    /**
     * Always maxBarCount - 2 (5 gives 3), passed to every view model query so all methods work on
     * the same item list.
     */
    private var maxEditableItemsCount by Delegates.notNull<Int>()
    /**
     * Cleared only by setUpBottomNavigationForUpdateRecentItem and set by every other rebuild or
     * in-place refresh. The pre-draw callback animates only while it is still false, so any later
     * update between scheduling and drawing drops the pending slide.
     */
    private var isRecentItemUpdateInterferedBeforePreDraw: Boolean = false

    /**
     * Inflated once and then moved between item views on each rebuild, so the more tab reuses one
     * view instead of gaining copies.
     */
    private var customImageView: View? = null

    /**
     * The two shorter constructors apply the library's bottomNavigationStyle attribute as the
     * default style.
     */
    constructor(context: Context) : super(context, null, com.zoho.ma.R.attr.bottomNavigationStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, com.zoho.ma.R.attr.bottomNavigationStyle)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Adds the more tab as the last menu entry and wires its item view to report single tap,
     * double tap and long press through the more option callbacks.
     */
    private fun addMoreTabToBottomNavigationView(moreOption: AKNavigationBarMoreOption, newCollection: ArrayList<AKNavigationBarItem>) {
        val moreItem = moreOption.moreItem
        val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        // The id is the last list index, the same scheme as the other entries, so the selection
        // listener maps it back to the more item when that item is last in the list.
        menu.add(Menu.NONE, newCollection.size - 1, Menu.NONE, moreItem.displayName)
        if (customImageView == null) {
            customImageView = LayoutInflater.from(context)
                .inflate(R.layout.custom_bottom_navigation_item_view, this, false)
        }
        // When the menu view holds fewer item views than this index needs, the touch handling and
        // custom view are skipped.
        if ((newCollection.size - 1) < bottomNavigationMenuView.childCount) {
            val bottomNavigationItemView =
                bottomNavigationMenuView.getChildAt(newCollection.size - 1) as BottomNavigationItemView?

            val trialGestureDetector = GestureDetector(context, AKNavigationManager.DoubleTapGestureListener(object: AKNavigationManager.OnMoreTapListener {
                override fun onDoubleTap() {
                    interactionListener?.onMoreOptionDoubleTapped(moreOption)
                }

                override fun onSingleTap() {
                    interactionListener?.onMoreOptionClicked(moreOption)
                }

                override fun onLongPress() {
                    interactionListener?.onMoreOptionLongPressed(moreOption)
                }
            }))

            // The listener returns the detector's result, so any event the detector reports as
            // handled skips the item view's own touch handling.
            bottomNavigationItemView?.setOnTouchListener { _, event ->
                trialGestureDetector.onTouchEvent(event)
            }


            setMoreOptionIcon()

            // A view can have only one parent, and addView throws otherwise, so the reused view is
            // detached from the previous item view first.
            if (customImageView?.parent != null) {
                (customImageView?.parent as ViewGroup).removeView(customImageView)
            }
            bottomNavigationItemView?.addView(customImageView)
        }
    }

    /**
     * Schedules a one-shot slide of the rebuilt item views from the x positions recorded before
     * the rebuild to their new layout positions, on the next pre-draw pass.
     */
    private fun animateRecentItemAddedInBottomNavigationBar(bottomNavigationMenuView: BottomNavigationMenuView?, menuItemViewInitialXPositions: List<Float>) {
        val globalLayoutListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so the callback runs for a single frame only.
                viewTreeObserver?.removeOnPreDrawListener(this)

                if (!isRecentItemUpdateInterferedBeforePreDraw) {
                    // Without a menu view nothing is animated and the selection is not re-checked
                    // here.
                    bottomNavigationMenuView ?: return false

                    val valueAnimatorList = ArrayList<ValueAnimator>()
                    for (index in 0 until bottomNavigationMenuView.childCount) {
                        val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(index) as BottomNavigationItemView?

                        bottomNavigationItemView ?: continue

                        // Indices past the old item count are new views. Only the last of them
                        // moves, starting at the old last item's x; the first argument of
                        // createFloatAnimator is the start value, as the fade animators below
                        // show.
                        if (index > menuItemViewInitialXPositions.lastIndex) {
                            if(index == bottomNavigationMenuView.childCount - 1) {
                                val destinationXPosition = menuItemViewInitialXPositions[menuItemViewInitialXPositions.lastIndex]
                                val sourceXPosition = bottomNavigationItemView.x
                                val xAnimator = AKNavigationUtil.createFloatAnimator(destinationXPosition, sourceXPosition) {
                                    bottomNavigationItemView.x = it
                                }
                                valueAnimatorList.add(xAnimator)
                            }
                        } else {
                            // The slot at the old last index rises vertically, with y going from
                            // the view's bottom edge, one height below, to its top. Every other
                            // old slot slides along x from its old position. Example: old x [0,
                            // 100, 200, 300] with five new views: views 0 to 2 glide along x, view
                            // 3 rises from below, and view 4 slides from 300 to its own place.
                            val destinationXPosition = if (index == menuItemViewInitialXPositions.lastIndex) bottomNavigationItemView.bottom.toFloat() else menuItemViewInitialXPositions[index]
                            val sourceXPosition = if (index == menuItemViewInitialXPositions.lastIndex) bottomNavigationItemView.top.toFloat() else bottomNavigationItemView.x

                            val xAnimator = AKNavigationUtil.createFloatAnimator(destinationXPosition, sourceXPosition) {
                                if(index == menuItemViewInitialXPositions.lastIndex)
                                    bottomNavigationItemView.y = it
                                else
                                    bottomNavigationItemView.x = it
                            }
                            valueAnimatorList.add(xAnimator)
                        }
                    }
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(valueAnimatorList.toList())
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {}

                        // Re-checks the selected tab once all slides have finished.
                        override fun onAnimationEnd(p0: Animator) {
                            updateSelection()
                        }

                        override fun onAnimationCancel(p0: Animator) {}

                        override fun onAnimationRepeat(p0: Animator) {}

                    })
                    animatorSet.start()
                }

                // Returns false in both branches, which cancels this draw pass.
                return false
            }
        }
        viewTreeObserver?.addOnPreDrawListener(globalLayoutListener)
    }

    /**
     * Fills the reused more view with one of two custom icons, an image or a text badge, each
     * shown with the secondary icon. With no custom icon, it shows only the more item's own icon
     * tinted with the inactive colour. Until addMoreTabToBottomNavigationView has inflated the
     * view, every lookup is null and nothing changes.
     */
    private fun setMoreOptionIcon() {
        val moreOptionPrimaryIcon =
            customImageView?.findViewById<ImageView>(R.id.custom_bottom_navigation_primary_icon)
        val moreOptionPrimaryText =
            customImageView?.findViewById<TextView>(R.id.custom_bottom_navigation_primary_text)
        val moreOptionSecondaryIcon =
            customImageView?.findViewById<ImageView>(R.id.custom_bottom_navigation_secondary_icon)
        val icon = viewModel.moreOption.customIcon
        when (icon) {
            is AKNBIconDetails.AKNBIconAsImage -> {
                moreOptionSecondaryIcon?.visibility = View.VISIBLE
                moreOptionPrimaryIcon?.visibility = View.VISIBLE
                moreOptionPrimaryText?.visibility = View.GONE
                moreOptionPrimaryIcon?.let { imageView ->
                    with(AKNBViewUtils) { imageView.setAKIcon(icon.akIcon) }
                }
            }

            is AKNBIconDetails.AKNBIconAsText -> {
                moreOptionSecondaryIcon?.visibility = View.VISIBLE
                moreOptionPrimaryText?.visibility = View.VISIBLE
                moreOptionPrimaryIcon?.visibility = View.GONE

                // The text background is set only when a colour resource is given; otherwise any
                // earlier background stays.
                icon.backGroundColor?.let { colorResource ->
                    moreOptionPrimaryText?.setBackgroundColor(
                        AKNBColorUtil.getColorForTheme(this@AKBottomNavigationView.context, colorResource)
                    )
                }

                moreOptionPrimaryText?.let { textView ->
                    with(AKNBViewUtils) { textView.setAKText(icon.akText) }
                }
            }

            null -> {
                val moreOptionMoreItem = viewModel.moreOption.moreItem
                moreOptionSecondaryIcon?.visibility = View.GONE
                moreOptionPrimaryIcon?.visibility = View.VISIBLE
                moreOptionPrimaryText?.visibility = View.GONE
                moreOptionPrimaryIcon?.setImageResource(moreOptionMoreItem.iconRes)
                moreOptionPrimaryIcon?.setColorFilter(context.getColor(R.color.aknl_item_inactive_color))
            }

            else -> {}
        }
    }

    /**
     * Maps a tapped entry back to the list through its id, which is its index in a list fetched
     * fresh on each tap.
     */
    private fun setOnBottomNavItemSelectedListener() {
        setOnItemSelectedListener { item ->
            val newCollection = viewModel.getNavigationBarItems(maxEditableItemsCount)

            // Ids at or past the current list size are rejected without touching the view model.
            if (newCollection.size > item.itemId) {
                val navigationItem = newCollection[item.itemId]

                // Returning false for the more tab keeps it from becoming the selected tab; only
                // the more-clicked callback fires.
                if(navigationItem.id == viewModel.moreOption.moreItem.id) {
                    interactionListener?.onMoreOptionClicked(viewModel.moreOption)
                    false
                }else {
                    viewModel.updateSelectedItem(navigationItem)
                    interactionListener?.onMenuItemClicked(navigationItem)
                    true
                }
            } else false
        }
    }

    /**
     * Used when the list grew: records each item view's x, rebuilds the menu, and then animates
     * from the recorded places.
     */
    private fun setUpBottomNavigationForUpdateRecentItem() {
        isRecentItemUpdateInterferedBeforePreDraw = false

        // The positions must be read before menu.clear rebuilds the item views; a missing view
        // records 0.
        val menuItemViewInitialXPositions = ArrayList<Float>()
        val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView?
        bottomNavigationMenuView?.let {
            for (index in 0 until bottomNavigationMenuView.childCount) {
                val bottomNavigationItemView =
                    bottomNavigationMenuView.getChildAt(index) as BottomNavigationItemView?
                menuItemViewInitialXPositions.add(bottomNavigationItemView?.x ?: 0.0F)
            }
        }
        viewModel.updateRecentItem(maxEditableItemsCount, false)

        val newCollection = viewModel.getNavigationBarItems(maxEditableItemsCount)
        this.menu.clear()
        // Entries with a list index up to maxBarCount inclusive get a menu entry, except the more
        // item, which is appended afterwards. indexOf gives the first equal element's index, so
        // equal entries would share an id.
        newCollection.forEach { item ->
            if (newCollection.indexOf(item) <= maxBarCount && item.id != viewModel.moreOption.moreItem.id) {
                this.menu.add(Menu.NONE, newCollection.indexOf(item), Menu.NONE, item.displayName)
                    ?.setIcon(item.iconRes)
            }
        }
        addMoreTabToBottomNavigationView(viewModel.moreOption, newCollection)

        updateBottomNavigationTextPadding()

        // Reinstalled after every rebuild so taps resolve against the updated list.
        setOnBottomNavItemSelectedListener()

        animateRecentItemAddedInBottomNavigationBar(
            bottomNavigationMenuView,
            menuItemViewInitialXPositions
        )
    }

    /**
     * Sets 16 pixels of left and right padding, not density-scaled, on both labels of each item
     * view. The labels are taken as the first two children of a BaselineLayout at child index 1;
     * item views with another structure are skipped.
     */
    private fun updateBottomNavigationTextPadding(){
        val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        for (index in 0 until bottomNavigationMenuView.childCount) {
            val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(index) as BottomNavigationItemView?

            if (bottomNavigationItemView != null && bottomNavigationItemView.childCount >= 2) {
                val second = bottomNavigationItemView.getChildAt(1)
                if (second is BaselineLayout && second.childCount >= 2) {
                    val smallText = second.getChildAt(0)
                    val largeText = second.getChildAt(1)
                    if (smallText is android.widget.TextView) {
                        smallText.setPadding(16, 0, 16, 0)
                    }
                    if (largeText is android.widget.TextView) {
                        largeText.setPadding(16, 0, 16, 0)
                    }
                }
            }
        }
    }

    /**
     * In-place refresh for an unchanged list size: retitles and re-icons menu entries by position
     * and checks the one whose item matches the selected id. getItem throws for an index past the
     * menu's end, so the menu must hold at least as many entries as the list.
     */
    private fun updateSelectedItem(newCollection: java.util.ArrayList<AKNavigationBarItem>) {
        // Drops any slide still pending from an earlier growth.
        isRecentItemUpdateInterferedBeforePreDraw = true

        val selectedId = viewModel.selectedItem.id
        newCollection.forEachIndexed { index, item ->
            val menuItem = this.menu.getItem(index)
            menuItem.setIcon(item.iconRes)
            menuItem.title = item.displayName
            if (item.id == selectedId) {
                menuItem.isChecked = true
            }
        }

        // Re-applies the more option's icon to the custom view, then reinstalls the selection
        // listener.
        setMoreOptionIcon()

        setOnBottomNavItemSelectedListener()
    }

    /**
     * Checks the menu entry at the selected item's list index. Nothing happens when the menu has
     * more entries than the list, and a selected index past the menu's end is skipped.
     */
    private fun updateSelection() {
        val newCollection = viewModel.getNavigationBarItems(maxEditableItemsCount)
        val selectedId = viewModel.selectedItem.id

        if(this.menu.size() <= newCollection.size)
            newCollection.forEachIndexed { index, item ->
                if (item.id == selectedId && index < this.menu.size()) {
                    val menuItem = this.menu.getItem(index)
                    menuItem.isChecked = true
                }
            }
    }

    /**
     * A maxBarItemCount below 2 makes maxEditableItemsCount negative, and that value is passed on
     * unchanged to the view model.
     */
    internal fun initBottomNavigation(
        viewModel: AKNavigationViewModel,
        interactionListener: AKNavigationInteractionListener,
        maxBarItemCount: Int
    ) {
        this.viewModel = viewModel
        this.interactionListener = interactionListener
        this.maxBarCount = maxBarItemCount
        this.maxEditableItemsCount =
            maxBarCount - 2
    }

    /**
     * Runs two phases of 150 ms each: the bar slides down by half its height while fading out,
     * then slides back while fading in. Example: y 1000 and height 121 drop the bar to 1060,
     * because height / 2 is integer division.
     */
    internal fun resetBottomNavigationItemsWithAnim() {
        val sourceYPos = this@AKBottomNavigationView.y
        val destinationYPos = this@AKBottomNavigationView.y + this@AKBottomNavigationView.height / 2

        val yPositionAnimator = AKNavigationUtil.createFloatAnimator(sourceYPos, destinationYPos, 150L) {
            this@AKBottomNavigationView.y = it
        }
        val fadeOutAnimator =
            AKNavigationUtil.createFloatAnimator(1.0F, 0.0F, 150L) { value ->
                this@AKBottomNavigationView.alpha = value
            }

        val fadeInAnimator =
            AKNavigationUtil.createFloatAnimator(0.0F, 1.0F, 150L) { value ->
                this@AKBottomNavigationView.alpha = value
            }

        val yPositionReverseAnimator =
            AKNavigationUtil.createFloatAnimator(destinationYPos, sourceYPos, 150L) {
                this@AKBottomNavigationView.y = it
            }

        val yPositionChildSet = AnimatorSet()
        yPositionChildSet.playTogether(yPositionAnimator, fadeOutAnimator)
        yPositionChildSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The menu is rebuilt at the end of the first phase, while alpha is 0.
                setupBottomNavigationWithAnim()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        val yPositionReverseChildSet = AnimatorSet()
        yPositionReverseChildSet.playTogether(yPositionReverseAnimator, fadeInAnimator)

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(yPositionChildSet, yPositionReverseChildSet)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Re-checks the selected tab once both phases have ended.
                updateSelection()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()

    }

    /**
     * Plain rebuild used when the list shrank; setting the flag drops any pending slide.
     */
    internal fun setupBottomNavigation() {
        isRecentItemUpdateInterferedBeforePreDraw = true

        viewModel.updateRecentItem(maxEditableItemsCount, false)

        val newCollection = viewModel.getNavigationBarItems(maxEditableItemsCount)
        this.menu.clear()

        newCollection.forEach { item ->
            if (newCollection.indexOf(item) <= maxBarCount && item.id != viewModel.moreOption.moreItem.id) {
                this.menu.add(Menu.NONE, newCollection.indexOf(item), Menu.NONE, item.displayName)
                    ?.setIcon(item.iconRes)
            }
        }

        addMoreTabToBottomNavigationView(viewModel.moreOption, newCollection)

        updateBottomNavigationTextPadding()

        // Posted rather than called directly, so the selection is applied on a later main-thread
        // turn instead of inside the rebuild.
        this.post {
            updateSelection()
        }

        setOnBottomNavItemSelectedListener()
    }

    /**
     * Same rebuild as setupBottomNavigation but without the selection step;
     * resetBottomNavigationItemsWithAnim runs updateSelection when its animation ends.
     */
    internal fun setupBottomNavigationWithAnim() {
        isRecentItemUpdateInterferedBeforePreDraw = true

        viewModel.updateRecentItem(maxEditableItemsCount, false)

        val newCollection = viewModel.getNavigationBarItems(maxEditableItemsCount)
        this.menu.clear()

        newCollection.forEach { item ->
            if (newCollection.indexOf(item) <= maxBarCount && item.id != viewModel.moreOption.moreItem.id) {
                this.menu.add(Menu.NONE, newCollection.indexOf(item), Menu.NONE, item.displayName)
                    ?.setIcon(item.iconRes)
            }
        }

        addMoreTabToBottomNavigationView(viewModel.moreOption, newCollection)

        updateBottomNavigationTextPadding()

        setOnBottomNavItemSelectedListener()
    }

    /**
     * Ignores a selection equal to the current one. Otherwise growth (for example 4 to 5) rebuilds
     * with the slide, shrinkage rebuilds without it, and equal sizes refresh in place.
     */
    internal fun updateBottomNavigation(selectedItem: AKNavigationBarItem) {
        if (viewModel.selectedItem.id != selectedItem.id) {
            viewModel.updateSelectedItem(selectedItem)
            // Measured after the selection change but before updateRecentItem, so the comparison
            // reflects only that update's effect on the size.
            val previousCollectionItemCount = viewModel.getNavigationBarItems(maxEditableItemsCount).size

            viewModel.updateRecentItem(maxEditableItemsCount, false)
            val newCollection = viewModel.getNavigationBarItems(maxEditableItemsCount)
            val newCollectionItemCount = newCollection.size

            if (newCollectionItemCount != previousCollectionItemCount) {
                if (newCollectionItemCount > previousCollectionItemCount) {
                    setUpBottomNavigationForUpdateRecentItem()
                } else {
                    setupBottomNavigation()
                }
            } else updateSelectedItem(newCollection)
        }
    }
}
