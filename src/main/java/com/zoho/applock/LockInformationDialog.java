/*
 * Shows the four lock delay options as a single choice list, with the current choice taken from
 * the fragment arguments. Tapping an option passes its index to the hosting context, which must
 * implement LockInformationDialogMessage, and closes the dialog.
 */
package com.zoho.applock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class LockInformationDialog extends DialogFragment {

    /**
     * The indexes 0 to 3 match the duration codes of AppLock.getLockDuration: immediate, then 1, 5
     * and 10 minutes.
     */
    CharSequence[] items = new CharSequence[4];

    /**
     * The checked index goes into the arguments bundle, so it is still there when the fragment is
     * recreated.
     */
    public static LockInformationDialog createInstance(int checkMessage) {
        LockInformationDialog lockInformationDialog = new LockInformationDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("checkMessageData", checkMessage);
        lockInformationDialog.setArguments(bundle);
        return lockInformationDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        items[0] = getResources().getString(R.string.generalsettings_applock_requirepasscode_immediately);
        // The minute counts are passed as format arguments into the localized strings.
        items[1] = getResources().getString(R.string.generalsettings_applock_requirepasscode_afteroneMinute, "1");
        items[2] = getResources().getString(R.string.generalsettings_applock_requirepasscode_afterMoreMinutes, "5");
        items[3] = getResources().getString(R.string.generalsettings_applock_requirepasscode_afterMoreMinutes, "10");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        String title = getResources().getString(R.string.generalsettings_applock_lock_information);
        builder.setTitle(title);
        // An index of -1 leaves no item checked in the list.
        int checkmessage = getArguments().getInt("checkMessageData");
        // A context that does not implement LockInformationDialogMessage makes the click throw a
        // ClassCastException.
        builder.setSingleChoiceItems(items, checkmessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((LockInformationDialogMessage) getContext()).passlockInformation(which);
                dialog.cancel();
            }
        });
        builder.create();

        return builder.create();
    }

    /**
     * Receives the chosen index, 0 to 3, in the same order as items.
     */
    public interface LockInformationDialogMessage {
        void passlockInformation(int status);
    }
}
