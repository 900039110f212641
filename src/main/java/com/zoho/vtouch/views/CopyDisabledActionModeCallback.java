/*
 * One shared callback strips the system's copy, cut and share items from a text selection menu,
 * both when the menu is built and each time it is prepared again. Every other item stays, and its
 * clicks are left to the system.
 */
package com.zoho.vtouch.views;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** The text selection menu of a view whose text may not leave the app: no copy, cut or share. */
public class CopyDisabledActionModeCallback implements ActionMode.Callback {
    private static final CopyDisabledActionModeCallback INSTANCE = new CopyDisabledActionModeCallback();

    public static CopyDisabledActionModeCallback getInstance() {
        return INSTANCE;
    }

    static void removeCopyItems(Menu menu) {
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
        // The removal is repeated on each prepare so items put back when the menu is refreshed are
        // taken out again.
        removeCopyItems(menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False means the callback did not handle the click, so the system handles any remaining
        // item itself.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
