/*
 * Turns the library's TrackListener callbacks into calls on a DisplayFieldsTracker built from the
 * app's optional DFTracker. Most callbacks pass straight through, some under a different tracker
 * method name. Others convert their values first: a corner radius becomes a shape, a profile type
 * becomes a readable label, a seekbar position becomes a size string, row keys become the client's
 * cell titles, and a drop onto an empty slot is reported as a move instead of a swap.
 */
package com.zoho.displayfields.EventTracker

import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.helper.CellTitle
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileTypeInfo

internal class DisplayFieldsTrackHelper(track: DFTracker?, val cellTitle: CellTitle) : TrackListener {

    /**
     * A single tracker is created per helper, and every callback below reports through it.
     */
    private val displayFieldsTracker: DisplayFieldsTracker = DisplayFieldsTracker(track)

    /**
     * Only the three built-in row keys are swapped for titles from cellTitle. When the matching
     * title is null, or the key is any other value, the raw key is returned. For example
     * "DE_CHIPS" with a subItemsTitle of "Tags" gives "Tags".
     */
    private fun getClientDefinedRowName(rawRowName: String): String {
        return when (rawRowName) {
            "DE_HEADER" -> cellTitle.headerTitle ?: rawRowName
            "DE_SUBHEADER" -> cellTitle.subHeaderTitle ?: rawRowName
            "DE_CHIPS" -> cellTitle.subItemsTitle ?: rawRowName
            else -> rawRowName
        }
    }

    override fun onDFAdvanceOptionActionDisabled() {
        displayFieldsTracker.onDFAdvanceOptionActionDisabled()
    }

    override fun onDFAdvanceOptionActionEnabled() {
        displayFieldsTracker.onDFAdvanceOptionActionEnabled()
    }

    override fun onDFAdvanceOptionCardTypeEnabled() {
        displayFieldsTracker.onDFAdvanceOptionCardTypeEnabled()
    }

    override fun onDFAdvanceOptionCornerRadiusChanged(corner: Int) {
        // Only exactly 100 counts as a circle. Any other radius, for example 0 or 99, is reported
        // as a square.
        if (corner == 100) {
            displayFieldsTracker.onDFAdvanceOptionImageShapeChanged(DisplayElementProfile.Companion.Shape.CIRCLE)
        } else {
            displayFieldsTracker.onDFAdvanceOptionImageShapeChanged(DisplayElementProfile.Companion.Shape.SQUARE)
        }
    }

    override fun onDFAdvanceOptionIconsDisabled() {
        displayFieldsTracker.onDFAdvanceOptionIconsDisabled()
    }

    override fun onDFAdvanceOptionIconsEnabled() {
        displayFieldsTracker.onDFAdvanceOptionIconsEnabled()
    }

    override fun onDFAdvanceOptionImageAlignmentChanged(alignment: DisplayElementProfile.Companion.Alignment) {
        displayFieldsTracker.onDFAdvanceOptionImageAlignmentChanged(alignment)
    }

    override fun onDFAdvanceOptionImageSelected(id: String, profileType: DFProfileTypeInfo) {
        // The when has no else branch, so as an expression it compiles only while these branches
        // cover every DFProfileTypeInfo type. A new type needs its own label here.
        val imageType = when (profileType) {
            is DFProfileTypeInfo.CallType -> "Call Type"
            is DFProfileTypeInfo.CheckBox -> "Check Box"
            is DFProfileTypeInfo.Clock -> "Clock"
            is DFProfileTypeInfo.Custom -> "Custom"
            is DFProfileTypeInfo.Image -> "Image"
            is DFProfileTypeInfo.None -> "None"
            is DFProfileTypeInfo.Owner -> "Owner"
            is DFProfileTypeInfo.PlainText -> "Plain Text"
            is DFProfileTypeInfo.ProbabilityPercent -> "Probability Percent"
            is DFProfileTypeInfo.StageCompletion -> "Stage Completion"
        }
        // The tracker receives the readable label, not the type object.
        displayFieldsTracker.onDFAdvanceOptionImageTypeSelected(id, imageType)
    }

    override fun onDFAdvanceOptionListTypeEnabled() {
        displayFieldsTracker.onDFAdvanceOptionListTypeEnabled()
    }

    override fun onDFFieldsDropDownFieldSelected(fieldId: String) {
        displayFieldsTracker.onDFFieldsDropDownFieldSelected(fieldId)
    }

    override fun onDFFieldsDropDownMultipleFieldsSelected(fields: List<String>) {
        displayFieldsTracker.onDFFieldsDropDownMultipleFieldsSelected(fields)
    }

    override fun onDFFieldsDropDownSearchInitiated() {
        displayFieldsTracker.onDFFieldsDropDownSearchInitiated()
    }

    override fun onDFResetClicked() {
        displayFieldsTracker.onDFResetClicked()
    }

    override fun onDFSettingsViewBottomSheetListSelectionClicked(id: String, displayName: String) {
        // A selection in the bottom sheet list is reported as a view switcher option click. It
        // pairs with the view switcher tap being reported as the menu bar dropdown.
        displayFieldsTracker.onDFSettingsViewSwitcherOptionClicked(id, displayName)
    }

    override fun onDFSettingsViewCloseClicked() {
        displayFieldsTracker.onDFSettingsViewCloseClicked()
    }

    override fun onDFSettingsViewDidTapAdvanceOption() {
        displayFieldsTracker.onDFSettingsViewDidTapAdvanceOption()
    }

    override fun onDFSettingsViewDidTapModeSwitcher() {
        // A tap on the mode switcher is reported as a tap on the top bar popup. Its option clicks
        // are reported as mode switcher options.
        displayFieldsTracker.onDFSettingsViewDidTapTopBarPopup()
    }

    override fun onDFSettingsViewDidTapViewSwitcher() {
        displayFieldsTracker.onDFSettingsViewDidTapMenuBarDropDown()
    }

    override fun onDFSettingsViewDragFieldCanceled(sourceId: String) {
        displayFieldsTracker.onDFSettingsViewDragFieldCancelled(sourceId)
    }

    override fun onDFSettingsViewDragInitiated(fieldId: String) {
        displayFieldsTracker.onDFSettingsViewDragInitiated(fieldId)
    }

    override fun onDFSettingsViewDragToSwapDone(sourceId: String, destinationId: String) {
        // A destination id containing the "!_EMPTY_FIELD" marker means the field was dropped into
        // an empty slot. The check is case-sensitive. That drop is reported as a move with only
        // the source id, and any other drop is reported as a swap with both ids.
        if (destinationId.contains("!_EMPTY_FIELD", false)) {
            displayFieldsTracker.onDFSettingsViewFieldDragToMove(sourceId)
        } else {
            displayFieldsTracker.onDFSettingsViewDragToSwapDone(sourceId, destinationId)
        }
    }

    override fun onDFSettingsViewDropToRemoveField(fieldId: String) {
        displayFieldsTracker.onDFSettingsViewDropToRemoveFieldSuccess(fieldId)
    }

    override fun onDFSettingsViewFieldClicked(fieldName: String?) {
        // A null name stands for a tap on the add slot, so it is tracked as an add click and not
        // as a field click.
        if (fieldName == null) {
            displayFieldsTracker.onDFSettingsViewAddClicked()
        } else {
            displayFieldsTracker.onDFSettingsViewFieldClicked(fieldName)
        }
    }

    override fun onDFSettingsViewLayoutReorderDone(sourceRowType: String, to: Int, from: Int) {
        // The row key is converted to the client's title before reporting, and to and from are
        // passed on in the same order.
        val updatedName = getClientDefinedRowName(sourceRowType)
        displayFieldsTracker.onDFSettingsViewLayoutReorderDone(updatedName, to, from)
    }

    override fun onDFSettingsViewLayoutReorderInitiated(sourceRowType: String, to: Int) {
        val updatedName = getClientDefinedRowName(sourceRowType)
        displayFieldsTracker.onDFSettingsViewLayoutReorderInitiated(updatedName, to)
    }

    override fun onDFSettingsViewPopupOptionClicked(id: String, displayName: String) {
        displayFieldsTracker.onDFSettingsViewModeSwitcherOptionClicked(id, displayName)
    }

    override fun onDFSettingsViewRenderingSuccess() {
        displayFieldsTracker.onDFSettingsViewRenderingSuccess()
    }

    override fun onDFSettingsViewReorderingDone(fieldId: String, to: Int) {
        displayFieldsTracker.onDFSettingsViewDragToReorderDone(fieldId, to)
    }

    override fun onDFSettingsViewResetDiscarded() {
        // A discarded reset is reported as a failure and a completed one as a success.
        displayFieldsTracker.onDFSettingsViewResetFailed()
    }

    override fun onDFSettingsViewResetDone() {
        displayFieldsTracker.onDFSettingsViewResetSuccess()
    }

    override fun onDFSettingsViewRowReorderCanceled(sourceRowType: String, to: Int) {
        // Cancels use the client-defined row name as well, so every reorder event for a row
        // carries the same name.
        val clientDefinedName = getClientDefinedRowName(sourceRowType)
        displayFieldsTracker.onDFSettingsViewRowReorderCanceled(clientDefinedName, to)
    }

    override fun onDFSettingsViewSaveClicked() {
        displayFieldsTracker.onDFSettingsViewSaveClicked()
    }

    override fun onImageSeekbarProgressed(progress: Int) {
        // Positions 0 and 1 map to sizes "1" and "1.5". Every other value, including 2, negatives
        // and larger numbers, is reported as "2".
        when (progress) {
            0 -> {
                displayFieldsTracker.onDFAdvanceOptionImageSizeChanged("1")
            }

            1 -> {
                displayFieldsTracker.onDFAdvanceOptionImageSizeChanged("1.5")
            }

            else -> {
                displayFieldsTracker.onDFAdvanceOptionImageSizeChanged("2")
            }
        }

    }

}
