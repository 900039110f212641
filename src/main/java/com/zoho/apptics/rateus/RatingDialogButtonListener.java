/*
 * Routes a button click from the rating dialog to one of three static handlers on
 * AppticsInAppRatingsDialog. The handler is picked by the action code fixed at construction: 0
 * goes to rate, 1 to later, and any other value to feedback.
 */
package com.zoho.apptics.rateus;

import android.content.DialogInterface;

public final class RatingDialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AppticsInAppRatingsDialog dialog;

    public RatingDialogButtonListener(AppticsInAppRatingsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                AppticsInAppRatingsDialog.onRateButtonClick(this.dialog, dialogInterface, i);
                return;
            case 1:
                AppticsInAppRatingsDialog.onLaterButtonClick(this.dialog, dialogInterface, i);
                return;
            // Every code other than 0 or 1, negatives included, falls through to feedback.
            default:
                AppticsInAppRatingsDialog.onFeedbackButtonClick(this.dialog, dialogInterface, i);
                return;
        }
    }
}
