/*
 * Connects a navigation view, either a bottom bar or a navigation rail, to a shared
 * AKNavigationViewModel that holds the item lists, the selection, the recent item and the More
 * option. The constructor seeds the view model only the first time it is created for the given
 * ViewModelStoreOwner, then binds it to whichever view type it was given. Later calls write into
 * the view model first and then ask the matching view to rebuild or refresh; isTabletWindow picks
 * rail or bottom bar. It also builds the edit-navigation fragment from the current lists and
 * offers a gesture listener that forwards single, double and long taps.
 */
package com.zoho.akNavigationbar

import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.akNavigationbar.editnavigation.EditNavigationFragment
import com.zoho.akNavigationbar.editnavigation.EditNavigationViewArgs
import com.zoho.akNavigationbar.editnavigation.listeners.AKEditNavigationInteractionListener
import com.zoho.akNavigationbar.listeners.AKNavigationDataProvider
import com.zoho.akNavigationbar.listeners.AKNavigationInteractionListener
import com.zoho.akNavigationbar.navigation.AKBottomNavigationView
import com.zoho.akNavigationbar.navigation.AKNavigationRailView
import com.zoho.akNavigationbar.navigation.AKNavigationView
import com.zoho.akNavigationbar.util.AKNavigationUtil

import java.util.ArrayList

class AKNavigationManager(
    val context: Context,
    private val navigationView: AKNavigationView,
    val dataProvider: AKNavigationDataProvider,
    val navBarInteractionListener: AKNavigationInteractionListener,
    selectedItem: AKNavigationBarItem,
    viewModelStoreOwner: ViewModelStoreOwner,
    moreOption: AKNavigationBarMoreOption,
    private val isTabletDevice: Boolean
) {
    companion object {
        /**
         * Editable slots per bar; two more slots go to the recent item and More, so the mobile bar
         * holds 3 + 2 = 5 entries and the tablet bar 5 + 2 = 7.
         */
        const val MAX_EDITABLE_ITEMS_MOBILE = 3
        const val MAX_EDITABLE_ITEMS_TABLET = 5
    }

    /**
     * Scoped to viewModelStoreOwner, so a recreated manager gets the same instance and its stored
     * state.
     */
    private val viewModel: AKNavigationViewModel =
        ViewModelProvider.create(viewModelStoreOwner)[AKNavigationViewModel::class.java]

    init {
        // Seeding runs once per view model, so on recreation the constructor's lists, selectedItem
        // and moreOption are ignored. moreOption is set before the editable list because
        // updateEditableItemsList strips moreOption.moreItem from that list.
        if (!viewModel.isInitialised) {
            viewModel.moreOption = moreOption
            viewModel.updateFullItemsList(dataProvider.allItems)
            // Throws IllegalArgumentException if the provider gives more editable items than the
            // limit (3 on mobile, 5 on tablet) once More is removed.
            viewModel.updateEditableItemsList(dataProvider.editableItems, getMaxEditableItemsCount())
            viewModel.updateSelectedItem(selectedItem)
            viewModel.isInitialised = true
        }
        // Runs on every construction, so a recreated view is rebound to the surviving view model;
        // other AKNavigationView types are not initialised.
        if (navigationView is AKBottomNavigationView) {
            navigationView.initBottomNavigation(viewModel, navBarInteractionListener, AKNavigationUtil.MAX_BOTTOM_NAVIGATION_COUNT)
        } else if (navigationView is AKNavigationRailView) {
            navigationView.initNavigationRail(viewModel, navBarInteractionListener, AKNavigationUtil.MAX_NAVIGATION_RAIL_COUNT)
        }
    }

    private fun getMaxEditableItemsCount(): Int {
        return getMaxNavigationBarCount() - 2
    }

    private fun getMinEditableItemsCount(): Int {
        return 1
    }

    private fun getMaxNavigationBarCount(): Int {
        return if (isTabletDevice) MAX_EDITABLE_ITEMS_TABLET + 2 else MAX_EDITABLE_ITEMS_MOBILE + 2
    }

    /**
     * Replaces state in this order. If the editable list exceeds the limit, the exception comes
     * after the full list was replaced, leaving selection, recent item and More unchanged.
     */
    private fun updateData(
        fullList: ArrayList<AKNavigationBarItem>,
        list: ArrayList<AKNavigationBarItem>,
        selectedItem: AKNavigationBarItem,
        recentItem: AKNavigationBarItem?,
        moreOption: AKNavigationBarMoreOption
    ) {
        viewModel.updateFullItemsList(fullList)
        viewModel.updateEditableItemsList(list, getMaxEditableItemsCount())
        viewModel.updateSelectedItem(selectedItem)
        viewModel.resetRecentItem(recentItem)
        viewModel.moreOption = moreOption
    }

    /**
     * Reads only the first element of the view model's recent pair.
     */
    val recentlySelectedItem: AKNavigationBarItem?
        get() = viewModel.getRecentlySelectedItem()

    /**
     * True only when the is_tablet boolean resource is set and the view is a NavigationRailView. A
     * bottom bar therefore always counts as non-tablet, and a rail under a non-tablet
     * configuration matches neither branch below, so it is left untouched.
     */
    private fun isTabletWindow(): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet) && navigationView is NavigationRailView
    }

    /**
     * Fails fast unless the activity implements AKEditNavigationInteractionListener. The fragment
     * receives the view model's own list objects, the provider's toolbar title, the More item and
     * the limits, 1 to 3 editable items on mobile or 1 to 5 on tablet.
     */
    fun getNewEditFragmentInstance(activity: Activity): EditNavigationFragment {
        if (activity !is AKEditNavigationInteractionListener) {
            throw IllegalArgumentException(
                "The activity must implement the AKEditNavigationInteractionListener interface to use this fragment."
            )
        }
        return EditNavigationFragment().also {
                it.onCreateNewInstance(
                    EditNavigationViewArgs(
                        viewModel.getEditableItemsList(),
                        viewModel.getFullItemsList(),
                        dataProvider.getEditNavigationToolBarTitle(),
                        viewModel.moreOption.moreItem,
                        getMaxEditableItemsCount(),
                        getMinEditableItemsCount(),
                        isTabletDevice
                    )
                )
            }
    }

    /**
     * Replaces all view model state, then either plays the view's animated reset or, by default,
     * fully rebuilds through setUpNavigationBar.
     */
    fun resetNavigationBar(
        fullItemsList: ArrayList<AKNavigationBarItem>,
        editableItemsList: ArrayList<AKNavigationBarItem>,
        selectedItem: AKNavigationBarItem,
        recentItem: AKNavigationBarItem?,
        moreOption: AKNavigationBarMoreOption,
        animate: Boolean = false
    ) {
        updateData(fullItemsList, editableItemsList, selectedItem, recentItem, moreOption)
        if (animate) {
            if (isTabletWindow() && this.navigationView is AKNavigationRailView) {
                this.navigationView.resetNavigationRailItemsWithAnim()
            } else if (!isTabletWindow() && this.navigationView is AKBottomNavigationView) {
                this.navigationView.resetBottomNavigationItemsWithAnim()
            }
        } else {
            setUpNavigationBar()
        }
    }

    /**
     * Only toggles between VISIBLE and GONE: an INVISIBLE view, or one already in the requested
     * state, is left as is.
     */
    fun setNavigationBarVisibility(visible: Boolean) {
        if (!visible && this.navigationView is AKBottomNavigationView && this.navigationView.getVisibility() == View.VISIBLE) {
            this.navigationView.setVisibility(View.GONE)
        } else if (!visible && this.navigationView is AKNavigationRailView && this.navigationView.getVisibility() == View.VISIBLE) {
            this.navigationView.setVisibility(View.GONE)
        } else if (visible && this.navigationView is AKBottomNavigationView && this.navigationView.getVisibility() == View.GONE) {
            this.navigationView.setVisibility(View.VISIBLE)
        } else if (visible && this.navigationView is AKNavigationRailView && this.navigationView.getVisibility() == View.GONE) {
            this.navigationView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Asks the view matching the current window type to rebuild its items from the view model.
     */
    fun setUpNavigationBar() {
        if (isTabletWindow() && this.navigationView is AKNavigationRailView) {
            this.navigationView.setUpNavigationRail()
        } else if (!isTabletWindow() && this.navigationView is AKBottomNavigationView) {
            this.navigationView.setupBottomNavigation()
        }
    }

    /**
     * Passes the selection to the view only; this overload does not write selectedItem into the
     * view model.
     */
    fun updateNavigationBar(selectedItem: AKNavigationBarItem) {
        if (isTabletWindow() && this.navigationView is AKNavigationRailView) {
            this.navigationView.updateNavigationRailView(selectedItem)
        } else if (!isTabletWindow() && this.navigationView is AKBottomNavigationView) {
            this.navigationView.updateBottomNavigation(selectedItem)
        }
    }

    /**
     * The caller's list itself is stored after More is removed from it; a list over the editable
     * limit throws before the bar is rebuilt.
     */
    fun updateNavigationBar(editableItems: ArrayList<AKNavigationBarItem>) {
        viewModel.updateEditableItemsList(editableItems, getMaxEditableItemsCount())
        setUpNavigationBar()
    }

    /**
     * Turns touch gestures into the three OnMoreTapListener callbacks when passed to a
     * GestureDetector.
     */
    class DoubleTapGestureListener(
        private val listener: OnMoreTapListener
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Claiming the down event lets the detector go on to recognise taps and long presses for
         * this gesture.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener.onDoubleTap()
            return true
        }

        /**
         * Fires only after the double-tap timeout passes without a second tap, so a double tap
         * never also reports a single tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener.onSingleTap()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            listener.onLongPress()
            super.onLongPress(e)
        }
    }

    interface OnMoreTapListener {
        fun onSingleTap()
        fun onLongPress()
        fun onDoubleTap()
    }
}
