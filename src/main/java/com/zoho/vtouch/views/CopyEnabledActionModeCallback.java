/*
 * One shared callback lets the text selection menu open with the system's own items, copy
 * included, and handles none of their clicks itself.
 */
package com.zoho.vtouch.views;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** The text selection menu as the system gives it (copy allowed). */
public class CopyEnabledActionModeCallback implements ActionMode.Callback {
    private static final CopyEnabledActionModeCallback INSTANCE = new CopyEnabledActionModeCallback();

    public static CopyEnabledActionModeCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // True lets the action mode start; false would abort it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False reports that this prepare pass changed nothing in the menu.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
