/*
 * Wires up the contact list screen's listeners: config-update results, toolbar and sort clicks,
 * the filter switch, pull-to-refresh, error retry, field observers and field-property errors.
 * Loading always calls getContactsFromViewModel at offset 0 with INITIAL_LIMIT. Pull-to-refresh
 * passes true as the third argument and retry passes false. Errors from the view model reach
 * setErrorInUi through showCommonError, and a null error is skipped.
 */
package com.zoho.ma.viewpresenter.contactsv3

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.data.search.SearchModule
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.ifInternetAvailable
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.show
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.CommonError
import kotlinx.coroutines.launch

fun ContactListV3Fragment.setupContactListV3Fragment(savedInstanceState: Bundle?) {
    // The block runs only while isViewInflated is false, so listeners are not attached again
    // once it reports true.
    if (!isViewInflated) {
        // On each "on_config_updated" result, onConfigUpdated shows the navigation again and then
        // reapplies the config. The listener uses the lifecycle owner that
        // getBackStackEntryObserver returns for the contactListFragment destination.
        parentFragmentManager.setFragmentResultListener(
            "on_config_updated", getBackStackEntryObserver(R.id.contactListFragment)
        ) { _, _ -> onConfigUpdated() }

        // The right pane is only shown on tablets
        binding.rightView.visibility = if (isTablet()) View.VISIBLE else View.GONE
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        binding.filterSwitchLayout.apply {
            this.setSwitchClickListener { _ ->
                this.animateSwitchUp()
                // The switch animates first, and then showSheetState is set to true, so anything
                // observing that state reacts after the animation starts.
                this@setupContactListV3Fragment.contactListViewModel.showSheetState.value = true
            }
            //sort list
            this.setImageClickListener { onSortClick(it) }
        }

        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener {
            // A refresh loads contacts only when ifInternetAvailable allows it, and the layout is
            // passed in so that call can act on it.
            ifInternetAvailable({
                loadContacts()
            }, swipeRefreshLayout)
        }

        binding.errorStateView.setOnRefreshClickListener {
            onRetryClick(
                it
            )
        }

        // observeFields runs in a coroutine on the fragment's lifecycleScope, so it is cancelled
        // when that scope ends.
        lifecycleScope.launch {
            ContactListViewCreatedObservers(savedInstanceState, this@setupContactListV3Fragment).observeFields()
        }

        contactListViewModel.fieldPropertiesErrorObserver.observe(
            getBackStackEntryObserver(R.id.contactListFragment)
        ) {
            showCommonError(it)
        }
    }
}

fun ContactListV3Fragment.onConfigUpdated() {
    navControlViewModel.showNav()
    onUpdateConfig()
}

/**
 * Always returns true, so the toolbar treats every menu click as handled, even when no branch
 * matches the id.
 */
fun ContactListV3Fragment.onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
        R.id.searchView -> {
            EventsUtil.addEvent(
                group = Group.CONTACT, event = Event.SEARCH_CLICKED, emptyMap()
            )
            findNavController().navigate(
                NavGraphDirections.toSearch(
                    SearchModule.CONTACT
                )
            )
            // The navigation is hidden only after moving to the contact search screen, and only on
            // mobile, as the method name says.
            navControlViewModel.hideNavIfMobile()
        }
        R.id.sort -> {
            onSortClicked()
        }
    }
    return true
}

/**
 * The clicked view is ignored, so the sort icon and the sort menu item take the same path.
 */
fun ContactListV3Fragment.onSortClick(it: View) {
    onSortClicked()
}

fun ContactListV3Fragment.onRetryClick(it: View) {
    // Without a network a retry does nothing and the error view stays. Otherwise the error view is
    // swapped for the shimmer, the filter bar is shown, and loading starts again from offset 0.
    if (hasActiveNetwork()) {
        binding.errorStateView.gone()
        binding.shimmerLayout.show()
        binding.filterSwitchLayout.visibility = View.VISIBLE
        getContactsFromViewModel(
            0, INITIAL_LIMIT, false
        )
    }
}

fun ContactListV3Fragment.loadContacts() {
    getContactsFromViewModel(
        0, INITIAL_LIMIT, true
    )
}

/**
 * When the error is null nothing happens. Otherwise its fullScreenError flag and empty-state data
 * are passed to setErrorInUi.
 */
fun ContactListV3Fragment.showCommonError(error: CommonError?) {
    error?.apply {
        setErrorInUi(this.fullScreenError, this.toEmptyStateData())
    }
}
