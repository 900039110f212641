package com.zoho.vtouch.feedback;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The text selection menu of the feedback screens when the listener does not allow copying
 * (FeedbackListener.isCopyTextEnabled): no copy, cut or share.
 */
public class FeedbackTextViewSelectionActionModeCallback implements ActionMode.Callback {

    private static void removeCopyItems(Menu menu) {
        menu.removeItem(android.R.id.copy);
        menu.removeItem(android.R.id.cut);
        menu.removeItem(android.R.id.shareText);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        removeCopyItems(menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        removeCopyItems(menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
