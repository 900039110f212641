/*
 * Routes a click to one of two static handlers on AKSMoreBottomSheetDialog. The handler is chosen
 * by a clickType fixed at construction, and each handler receives the dialog and the clicked view.
 */
package com.zoho.mobile.components.akswipelibrary.more;

import android.view.View;

public final class MoreDialogClickListener implements View.OnClickListener {
    // 0 handles root clicks, any other value handles the toolbar close click
    public final int clickType;
    public final AKSMoreBottomSheetDialog dialog;

    public MoreDialogClickListener(AKSMoreBottomSheetDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only exactly 0 reaches the root handler, and negative values also fall to the default
        // branch.
        switch (clickType) {
            case 0:
                AKSMoreBottomSheetDialog.dismissOnRootClicked(dialog, view);
                return;
            default:
                AKSMoreBottomSheetDialog.onToolbarCloseClicked(dialog, view);
                return;
        }
    }
}
