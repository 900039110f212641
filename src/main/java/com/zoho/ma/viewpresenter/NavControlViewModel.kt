/*
 * Holds the nav-bar and FAB state that MainActivity observes: a NavVisibilityItem stream, a plain
 * Boolean for bar visibility and a FAB flag, plus a snackbar signal flow.
 */
package com.zoho.ma.viewpresenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class NavControlViewModel : ViewModel() {
    /**
     * Returns the current item, or a default NavVisibilityItem when none is set, so the copy-based
     * setters start from the existing flags.
     */
    private fun getInitalStateValue(): NavVisibilityItem {
        return when (mutableNavState.value) {
            null -> NavVisibilityItem()
            else -> mutableNavState.value!!
        }
    }

    private val mutableNavState = MutableLiveData<NavVisibilityItem?>(null)
    private val newMutableNavState = MutableLiveData(false)
    private val mutableFabState = MutableLiveData(false)
    /**
     * No replay: an emission with no collector is dropped.
     */
    val showSnackBar = MutableSharedFlow<Unit>()

    /**
     * Replaces the whole item with a default carrying only hideFabAlone, dropping other flags;
     * MainActivity's isNavVisible ignores any item whose hideFabAlone is non-null.
     */
    fun hideFabAlone(){
        mutableNavState.value = NavVisibilityItem(hideFabAlone = true)
    }

    fun showFabAlone(){
        mutableNavState.value = NavVisibilityItem(hideFabAlone = false)
    }

    fun setFabVisibility(fabState: Boolean) {
        mutableFabState.value = fabState
    }

    fun hideNavIfMobile() {
        mutableNavState.value = getInitalStateValue().copy(false, false, true, null)
    }

    fun hideNavIfTablet() {
        mutableNavState.value = getInitalStateValue().copy(false, true)
    }

    fun setNavVisibility(boolean: Boolean) {
        newMutableNavState.value = boolean
    }

    fun showNav() {
        mutableNavState.value = getInitalStateValue().copy(true, false, false, null)
    }

    fun hideNav() {
        mutableNavState.value = getInitalStateValue().copy(false, true, true, null)
    }

    fun getFabState(): LiveData<Boolean> {
        return mutableFabState
    }

    fun getNavState(): LiveData<NavVisibilityItem?> {
        return mutableNavState
    }

    fun getNewNavState(): LiveData<Boolean> {
        return newMutableNavState
    }
}
