/*
 * Keeps the UI state of a swipe-action customizer in a ViewModel, split into parallel left and
 * right sets: enabled flag, chosen actions, available items, search text, slot colors and
 * pre-reset lists. initCustomizerFragmentInitialValues takes a one-time snapshot of both enabled
 * flags and chosen action lists, guarded by a private flag. Later calls keep that first snapshot
 * until resetInitialValues or clear drops the guard. setValuesWithInitialValues writes the
 * snapshot back over the live values, and clear returns every field to its declared default.
 */
package com.zoho.mobile.components.akswipelibrary.customization.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel

import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors

class AKSCustomizerViewModel : ViewModel() {
    var selectedTabPosition: Int = 0
    var initialLeftCustomizerEnabled: Boolean = true
    var initialSelectedLeftSwipeActions: List<AKSwipeActionItem> = emptyList()
    /**
     * Guard for the snapshot: only initCustomizerFragmentInitialValues sets it, and only
     * resetInitialValues and clear unset it.
     */
    private var initialValuesInitialized: Boolean = false

    var isCustomizerFragmentInitialised: Boolean = false
    var isPreviewFragmentInitialised: Boolean = false

    var isLeftCustomizerEnabled: Boolean = true
    var initialRightCustomizerEnabled: Boolean = true
    var initialSelectedRightSwipeActions: List<AKSwipeActionItem> = emptyList()
    var isRightCustomizerEnabled: Boolean = true

    var leftCustomizerSearchText: String = ""
    var leftSlotBackgroundColors = SwipeSlotBackgroundColors()
    var selectedLeftSwipeActions: List<AKSwipeActionItem> = emptyList()
    var selectedLeftSwipeActionsBeforeReset: List<AKSwipeActionItem> = emptyList()
    var allLeftSwipeActions: List<AKSCustomizerItem> = emptyList()
    var resetSelectedLeftActions: List<AKSwipeActionItem> = emptyList()

    var rightCustomizerSearchText: String = ""
    var rightSlotBackgroundColors = SwipeSlotBackgroundColors()
    var selectedRightSwipeActions: List<AKSwipeActionItem> = emptyList()
    var selectedRightSwipeActionsBeforeReset: List<AKSwipeActionItem> = emptyList()
    var allRightSwipeActions: List<AKSCustomizerItem> = emptyList()
    var resetSelectedRightActions: List<AKSwipeActionItem> = emptyList()

    /**
     * [isPreviewAlertVisible] is used to check whether the preview alert is visible or not.
     */
    var isPreviewAlertVisible: Boolean = false
    /**
     * stores whether the [isCustomizerAlertVisible] alert is showing on the customizer screen or not.
     */
    var isCustomizerAlertVisible: Boolean = false
    /**
     * stores a boolean consisting whether the [isLeftCustomizerAlertVisible] alert is showing on left customizer screen or not.
     */
    var isLeftCustomizerAlertVisible: Boolean = false
    /**
     * stores a boolean consisting whether the [isRightCustomizerAlertVisible] alert is showing on right customizer screen or not.
     */
    var isRightCustomizerAlertVisible: Boolean = false


    /**
     * Calling this again after the user changes the selected left actions keeps the older
     * snapshot, because the body runs only while the guard is false; the search texts are emptied
     * only on that first call too.
     */
    fun initCustomizerFragmentInitialValues() {
        Log.d("INITIAL_VALUES","initInitialValues = "+initialValuesInitialized)
        if (!initialValuesInitialized) {
            initialLeftCustomizerEnabled = isLeftCustomizerEnabled
            // toList makes a new list, so the snapshot does not share the list object held in
            // selectedLeftSwipeActions at this moment.
            initialSelectedLeftSwipeActions = selectedLeftSwipeActions.toList()
            leftCustomizerSearchText = ""
            initialRightCustomizerEnabled = isRightCustomizerEnabled
            initialSelectedRightSwipeActions = selectedRightSwipeActions.toList()
            rightCustomizerSearchText = ""
            initialValuesInitialized = true
        }
    }

    fun resetInitialValues() {
        initialValuesInitialized = false
    }

    /**
     * No guard check here, so before any snapshot this restores the declared defaults: true and an
     * empty list on each side; the guard and search texts are left untouched.
     */
    fun setValuesWithInitialValues() {
        isLeftCustomizerEnabled = initialLeftCustomizerEnabled
        // Assigns the snapshot list itself, so afterwards the live and initial fields refer to the
        // same list object.
        selectedLeftSwipeActions = initialSelectedLeftSwipeActions

        isRightCustomizerEnabled = initialRightCustomizerEnabled
        selectedRightSwipeActions = initialSelectedRightSwipeActions
    }

    /**
     * Clears all values in the [AKSCustomizerViewModel].
     */
    fun clear() {
        // With the guard cleared below, the next initCustomizerFragmentInitialValues call takes a
        // fresh snapshot.
        isCustomizerFragmentInitialised = false
        isPreviewFragmentInitialised = false
        initialValuesInitialized = false
        selectedTabPosition = 0
        isLeftCustomizerEnabled = true
        // arrayListOf with no arguments gives an empty list, the same content as the emptyList
        // defaults.
        selectedLeftSwipeActions = arrayListOf()
        allLeftSwipeActions = arrayListOf()
        resetSelectedLeftActions = arrayListOf()
        leftSlotBackgroundColors = SwipeSlotBackgroundColors()
        selectedLeftSwipeActionsBeforeReset = emptyList()
        initialSelectedLeftSwipeActions = emptyList()
        initialLeftCustomizerEnabled = true
        leftCustomizerSearchText = ""
        isRightCustomizerEnabled = true
        selectedRightSwipeActions = arrayListOf()
        allRightSwipeActions = arrayListOf()
        resetSelectedRightActions = arrayListOf()
        rightSlotBackgroundColors = SwipeSlotBackgroundColors()
        selectedRightSwipeActionsBeforeReset = emptyList()
        initialSelectedRightSwipeActions = emptyList()
        initialRightCustomizerEnabled = true
        rightCustomizerSearchText = ""
        isPreviewAlertVisible = false
        isCustomizerAlertVisible = false
        isLeftCustomizerAlertVisible = false
        isRightCustomizerAlertVisible = false
    }
}
