package com.zoho.mobile.components.akswipelibrary.customization;

import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerDataModel;
import com.zoho.mobile.components.akswipelibrary.customization.preview.datamodel.AKSPreviewDataModel;
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom;

/**
 * Host callbacks for the customizer and preview screens. Only onCustomizerScreenBackInvoked has a
 * default, an empty body, so implementers must supply the other four. Preview callbacks receive
 * both the old and new preview models.
 */
public interface AKSCustomizationInteractionListener {

    // Invoked when the back button is pressed on the customizer screen.
    default void onCustomizerScreenBackInvoked() {
    }

    // Invoked when the back press is confirmed.
    void onCustomizerScreenBackConfirmed();

    // Invoked when the save button is clicked on the customizer screen.
    void onCustomizerScreenSaveClicked(AKSCustomizerDataModel leftSwipeAction, AKSCustomizerDataModel rightSwipeAction);

    // Invoked when the back button is clicked on the preview screen.
    void onPreviewScreenBackClicked(AKSPreviewDataModel oldPreviewModel, AKSPreviewDataModel newPreviewModel);

    // Invoked when a placeholder is clicked on the preview screen.
    void onPreviewScreenPlaceholderClicked(AKSPreviewDataModel oldPreviewModel, AKSPreviewDataModel newPreviewModel, InvokedFrom invokedFrom);
}
