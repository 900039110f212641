/*
 * Captures a dialog, its interaction listener, the layout binding, the activity, a card, a
 * container and a view at construction. When the dialog is shown, it hands all of these plus the
 * shown DialogInterface to the static AKSMoreBottomSheetDialog.onDialogShown. It does no work of
 * its own. Its fields are final and are read only when the show callback fires, so the handler
 * sees exactly the objects passed to the constructor.
 */
package com.zoho.mobile.components.akswipelibrary.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.zoho.mobile.components.akswipelibrary.databinding.AksMoreBottomSheetDialogLayoutBinding;

public final class MoreDialogShowListener implements DialogInterface.OnShowListener {
    public final AKSMoreBottomSheetDialog dialog;
    public final AKSMoreInteractionListener listener;
    public final AksMoreBottomSheetDialogLayoutBinding binding;
    public final Activity activity;
    public final MaterialCardView cardView;
    public final LinearLayout container;
    public final View view;

    public MoreDialogShowListener(AksMoreBottomSheetDialogLayoutBinding binding, Activity activity,
            AKSMoreBottomSheetDialog dialog, AKSMoreInteractionListener listener, MaterialCardView cardView,
            LinearLayout container, View view) {
        this.dialog = dialog;
        this.listener = listener;
        this.binding = binding;
        this.activity = activity;
        this.cardView = cardView;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LinearLayout container = this.container;
        View view = this.view;
        // The argument order differs from the constructor: dialog and listener come first, and
        // binding comes third.
        AKSMoreBottomSheetDialog.onDialogShown(dialog, listener, binding, activity, cardView, container, view,
                dialogInterface);
    }
}
