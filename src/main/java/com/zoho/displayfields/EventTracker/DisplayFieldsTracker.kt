/*
 * Turns user actions on a display-fields settings screen into analytics calls on an optional
 * DFTracker, sending a DFEvent and, where there is detail to report, a HashMap keyed by
 * DFTrackerValueType enum names. The only state is the tracker reference, and every method routes
 * through dfTracker?.onEventTracked, so a null tracker makes each call a no-op. No call order is
 * required, since each method is independent and keeps nothing between calls.
 */
package com.zoho.displayfields.EventTracker

import com.zoho.displayfields.DisplayElementProfile

/**
 * The tracker is nullable so callers can build this wrapper without analytics.
 */
internal class DisplayFieldsTracker(private val dfTracker: DFTracker?) {

    /**
     * Events with no detail use the single-argument onEventTracked form and send no payload map.
     */
    fun onDFAdvanceOptionActionDisabled(){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsActionDisabled)
    }

    fun onDFAdvanceOptionActionEnabled(){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsActionEnabled)
    }

    fun onDFAdvanceOptionCardTypeEnabled(){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsCardTypeEnabled)
    }

    fun onDFAdvanceOptionIconsDisabled(){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsIconsDisabled)
    }

    fun onDFAdvanceOptionIconsEnabled(){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsIconsEnabled)
    }

    /**
     * The payload key is the enum constant's name ("alignment"), while the value is the
     * Alignment's value property, not its name.
     */
    fun onDFAdvanceOptionImageAlignmentChanged(alignment: DisplayElementProfile.Companion.Alignment){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsProfileAlignmentChanged, hashMapOf(DFTrackerValueType.alignment.name to alignment.value))
    }

    fun onDFAdvanceOptionImageShapeChanged(shape: DisplayElementProfile.Companion.Shape){
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsProfileShapeChanged, hashMapOf(DFTrackerValueType.shape.name to shape.value))
    }

    /**
     * The size arrives as a string and is forwarded unchanged under the "size" key.
     */
    fun onDFAdvanceOptionImageSizeChanged(size: String){
        dfTracker?.onEventTracked(type = DFEvent.DFAdvancedOptionsProfileSizeChanged, hashMapOf(DFTrackerValueType.size.name to size))
    }

    /**
     * Sends two entries, the image field id under "id" and the image type under "type".
     */
    fun onDFAdvanceOptionImageTypeSelected(imageFieldId : String, imageType : String){
        dfTracker?.onEventTracked(type = DFEvent.DFAdvancedOptionsProfileSelected, hashMapOf(
                DFTrackerValueType.id.name to imageFieldId,
                DFTrackerValueType.type.name to imageType))
    }

    fun onDFAdvanceOptionListTypeEnabled() {
        dfTracker?.onEventTracked(DFEvent.DFAdvancedOptionsListTypeEnabled)
    }

    /**
     * Here and for field taps the id goes under "fieldId", whereas the drag and delete events put
     * it under "sourceFieldId".
     */
    fun onDFFieldsDropDownFieldSelected(fieldId: String){
        dfTracker?.onEventTracked(type = DFEvent.DFFieldsBottomSelectionFieldSelected, data = hashMapOf(DFTrackerValueType.fieldId.name to fieldId))
    }

    /**
     * The value is the whole list rather than a string, so hashMapOf infers HashMap<String,
     * List<String>> for this event only.
     */
    fun onDFFieldsDropDownMultipleFieldsSelected(fields: List<String>){
        dfTracker?.onEventTracked(type = DFEvent.DFFieldsBottomSelectionFieldsSelected, data = hashMapOf(DFTrackerValueType.fieldIds.name to fields))
    }

    fun onDFFieldsDropDownSearchInitiated(){
        dfTracker?.onEventTracked(DFEvent.DFFieldsBottomSelectionSearchInitiated)
    }

    /**
     * Only the tap is reported here; the outcome is reported separately through
     * onDFSettingsViewResetSuccess or onDFSettingsViewResetFailed.
     */
    fun onDFResetClicked(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapReset)
    }

    fun onDFSettingsViewAddClicked(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapAdd)
    }

    fun onDFSettingsViewCloseClicked(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapCancel)
    }

    fun onDFSettingsViewDidTapAdvanceOption(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapAdvancedOptions)
    }

    /**
     * A tap on the menu bar dropdown is reported as the view switcher event.
     */
    fun onDFSettingsViewDidTapMenuBarDropDown(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapViewSwitcher)
    }

    /**
     * A tap on the top bar popup is reported as the mode switcher event.
     */
    fun onDFSettingsViewDidTapTopBarPopup(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapModeSwitcher)
    }

    fun onDFSettingsViewDragFieldCancelled(sourceId: String){
        dfTracker?.onEventTracked(type = DFEvent.DFSettingsViewFieldDragCanceled, data = hashMapOf(DFTrackerValueType.sourceFieldId.name to sourceId))
    }

    fun onDFSettingsViewDragInitiated(fieldId: String){
        dfTracker?.onEventTracked(type = DFEvent.DFSettingsViewFieldDragInitiated, data = hashMapOf(DFTrackerValueType.sourceFieldId.name to fieldId))
    }

    /**
     * The position is sent as text, so position 3 is reported as "3" under "destinationPosition".
     */
    fun onDFSettingsViewDragToReorderDone(fieldId: String, position: Int){
        dfTracker?.onEventTracked(
                DFEvent.DFSettingsViewFieldDragToReorderDone,
                hashMapOf(DFTrackerValueType.sourceFieldId.name to fieldId,
                        DFTrackerValueType.destinationPosition.name to position.toString()))
    }

    /**
     * A swap names both fields, while a reorder names one field and a target position.
     */
    fun onDFSettingsViewDragToSwapDone(sourceId: String, destinationId: String){
        dfTracker?.onEventTracked(
                DFEvent.DFSettingsViewFieldDragToSwapDone,
                hashMapOf(DFTrackerValueType.sourceFieldId.name to sourceId,
                        DFTrackerValueType.destinationFieldId.name to destinationId))
    }

    /**
     * A successful drop onto the remove target is reported as the drag-to-delete event.
     */
    fun onDFSettingsViewDropToRemoveFieldSuccess(fieldId: String){
        dfTracker?.onEventTracked(
                DFEvent.DFSettingsViewFieldDragToDeleteDone,
                hashMapOf(DFTrackerValueType.sourceFieldId.name to fieldId))
    }

    fun onDFSettingsViewFieldClicked(fieldId: String){
        dfTracker?.onEventTracked(type = DFEvent.DFSettingsViewDidTapField, data = hashMapOf(DFTrackerValueType.fieldId.name to fieldId))
    }

    fun onDFSettingsViewFieldDragToMove(fieldId: String){
        dfTracker?.onEventTracked(type =  DFEvent.DFSettingsViewFieldDragToMove, data = hashMapOf(DFTrackerValueType.sourceFieldId.name to fieldId))
    }

    /**
     * Both row indexes are turned into strings, so moving row 2 to row 0 sends "2" and "0". The
     * order of entries in the HashMap is not kept, so consumers must read by key.
     */
    fun onDFSettingsViewLayoutReorderDone(sourceRowType: String, sourceRowIndex: Int, destinationRowIndex: Int) {
        dfTracker?.onEventTracked(
                type = DFEvent.DFSettingsViewRowReorderDone,
                data = hashMapOf(
                        DFTrackerValueType.sourceRowIndex.name to sourceRowIndex.toString(),
                        DFTrackerValueType.destinationRowIndex.name to destinationRowIndex.toString(),
                        DFTrackerValueType.sourceRowType.name to sourceRowType
                )
        )
    }

    /**
     * The start of a row reorder sends only the source row details, because no destination is
     * known yet.
     */
    fun onDFSettingsViewLayoutReorderInitiated(sourceRowType: String, sourceRowIndex: Int) {
        dfTracker?.onEventTracked(
                type = DFEvent.DFSettingsViewRowReorderInitiated,
                data = hashMapOf(
                        DFTrackerValueType.sourceRowIndex.name to sourceRowIndex.toString(),
                        DFTrackerValueType.sourceRowType.name to sourceRowType
                )
        )
    }

    /**
     * Uses the same id and displayName keys as onDFSettingsViewSwitcherOptionClicked and differs
     * only in the event type, so the two payloads can be told apart only by their event.
     */
    fun onDFSettingsViewModeSwitcherOptionClicked(id: String, displayName: String){
        dfTracker?.onEventTracked(
                type = DFEvent.DFSettingsViewDidTapModeSwitcherOption,
                data = hashMapOf(
                        DFTrackerValueType.id.name to id,
                        DFTrackerValueType.displayName.name to displayName
                )
        )
    }

    fun onDFSettingsViewRenderingSuccess(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewRenderingSuccess)
    }

    /**
     * A failed reset is reported with the ResetDiscarded event.
     */
    fun onDFSettingsViewResetFailed(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewResetDiscarded)
    }

    fun onDFSettingsViewResetSuccess(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewResetDone)
    }

    /**
     * A cancelled reorder carries the same payload as the initiated one, with no destination
     * index.
     */
    fun onDFSettingsViewRowReorderCanceled(sourceRowType: String, sourceRowIndex: Int) {
        dfTracker?.onEventTracked(
                type = DFEvent.DFSettingsViewRowReorderCanceled,
                data = hashMapOf(
                        DFTrackerValueType.sourceRowIndex.name to sourceRowIndex.toString(),
                        DFTrackerValueType.sourceRowType.name to sourceRowType)
        )
    }

    fun onDFSettingsViewSaveClicked(){
        dfTracker?.onEventTracked(DFEvent.DFSettingsViewDidTapSave)
    }

    /**
     * This is the view switcher counterpart of the mode switcher option event.
     */
    fun onDFSettingsViewSwitcherOptionClicked(id: String, displayName: String){
        dfTracker?.onEventTracked(
                type = DFEvent.DFSettingsViewDidTapViewSwitcherOption,
                data = hashMapOf(
                        DFTrackerValueType.id.name to id,
                        DFTrackerValueType.displayName.name to displayName
                )
        )
    }
}
