/*
 * Forwards focus changes on a search view to one of two static handlers, picked by a mode fixed at
 * construction. Mode 0 goes to AKAListView and any other value goes to AKSelectionListView.
 */
package com.zoho.mobile.aklist.gridlist;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.mobile.aklist.selectionList.AKSLSelectionInteractionListener;
import com.zoho.mobile.aklist.selectionList.ui.AKSelectionListView;

public final class GridFocusChangeListener implements View.OnFocusChangeListener {

    public final int                         mode;
    public final ConstraintLayout            container;
    /**
     * Kept as Object and cast at each focus change, so a wrong type surfaces as ClassCastException
     * only when focus first moves.
     */
    public final Object                      listener;

    public GridFocusChangeListener(int mode, ConstraintLayout container, Object listener) {
        this.mode      = mode;
        this.container = container;
        this.listener  = listener;
    }

    @Override
	public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                // The handlers take the container first and the listener second, the reverse of
                // the editor-action handlers.
                AKAListView.onSearchFocusChanged((AKAListView) container, (AKALInteractionListener) listener, view, hasFocus);
                break;
            default:
                AKSelectionListView.onSearchFocusChanged((AKSelectionListView) container, (AKSLSelectionInteractionListener) listener, view, hasFocus);
                break;
        }
    }
}
