/*
 * Declares void callbacks for events in the display-fields settings and advance-option screens.
 * Each callback carries only that event's details, such as field names, chosen options, sizes or
 * list positions, and no callback returns anything to its caller.
 */
package com.zoho.displayfields.EventTracker;

import com.zoho.displayfields.DisplayElementProfile;
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileTypeInfo;

import java.util.List;

public interface TrackListener {
    public void onDFResetClicked();

    /**
     * Receives only the new radius value, not the previous one.
     */
    public void onDFAdvanceOptionCornerRadiusChanged(int cornerRadius);

    public void onDFAdvanceOptionCardTypeEnabled();

    public void onDFAdvanceOptionListTypeEnabled();

    public void onDFAdvanceOptionActionEnabled();

    public void onDFAdvanceOptionActionDisabled();

    public void onDFAdvanceOptionIconsEnabled();

    public void onDFAdvanceOptionIconsDisabled();

    /**
     * Pairs the field name with its profile type info.
     */
    public void onDFAdvanceOptionImageSelected(String fieldName, DFProfileTypeInfo dfProfileTypeInfo);

    /**
     * Takes the Alignment enum nested in DisplayElementProfile's companion.
     */
    public void onDFAdvanceOptionImageAlignmentChanged(DisplayElementProfile.Companion.Alignment alignment);

    public void onDFFieldsDropDownSearchInitiated();

    public void onDFFieldsDropDownFieldSelected(String fieldName);

    /**
     * Carries all chosen names in one list, unlike the single-name callback above.
     */
    public void onDFFieldsDropDownMultipleFieldsSelected(List<String> fieldNames);

    public void onDFSettingsViewDidTapAdvanceOption();

    public void onDFSettingsViewSaveClicked();

    public void onDFSettingsViewResetDone();

    public void onDFSettingsViewResetDiscarded();

    public void onDFSettingsViewCloseClicked();

    public void onDFSettingsViewDidTapViewSwitcher();

    public void onDFSettingsViewDidTapModeSwitcher();

    public void onDFSettingsViewRenderingSuccess();

    /**
     * Both the field name and the chosen option arrive as plain strings.
     */
    public void onDFSettingsViewBottomSheetListSelectionClicked(String fieldName, String selectedOption);

    public void onImageSeekbarProgressed(int progressedValue);

    /**
     * Only the layout-reorder-done callback below also receives an ending index; the initiated,
     * reordering-done and canceled callbacks get the starting index alone.
     */
    public void onDFSettingsViewLayoutReorderInitiated(String settingsFields, int startingIndex);

    public void onDFSettingsViewLayoutReorderDone(String settingsFields, int startingIndex, int endingIndex);

    public void onDFSettingsViewReorderingDone(String settingsFields, int startingIndex);

    public void onDFSettingsViewRowReorderCanceled(String settingsFields, int startingIndex);

    public void onDFSettingsViewDragFieldCanceled(String settingFields);

    public void onDFSettingsViewDragInitiated(String settingFields);

    public void onDFSettingsViewDropToRemoveField(String fieldName);

    /**
     * Receives two names, in the order dragging field first, then hover field.
     */
    public void onDFSettingsViewDragToSwapDone(String draggingField, String hoverField);

    public void onDFSettingsViewPopupOptionClicked(String fieldName, String selectedOption);

    public void onDFSettingsViewFieldClicked(String fieldName);

}
