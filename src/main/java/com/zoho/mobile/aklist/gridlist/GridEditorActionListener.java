/*
 * Routes a text view's editor-action callback to one of two static handlers, chosen by an integer
 * mode fixed at construction. Mode 0 goes to AKAListView and any other value goes to
 * AKSelectionListView.
 */
package com.zoho.mobile.aklist.gridlist;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.mobile.aklist.selectionList.AKSLSelectionInteractionListener;
import com.zoho.mobile.aklist.selectionList.ui.AKSelectionListView;

public final class GridEditorActionListener implements TextView.OnEditorActionListener {

    public final int                         mode;
    /**
     * Typed as Object so that one class can serve both list kinds; its real type is checked only
     * by the casts in onEditorAction.
     */
    public final Object                      listener;
    public final ConstraintLayout            container;

    public GridEditorActionListener(int mode, ConstraintLayout container, Object listener) {
        this.mode      = mode;
        this.listener  = listener;
        this.container = container;

    }

    @Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // With mode 0, listener and container must be an AKALInteractionListener and an
        // AKAListView, and otherwise an AKSLSelectionInteractionListener and an
        // AKSelectionListView. A mismatch throws ClassCastException at the first editor action,
        // not at construction.
        switch(mode) {
            case 0:
                // The handler's boolean is returned unchanged; true tells the TextView that the
                // action was consumed.
                return AKAListView.onEditorAction((AKALInteractionListener) listener, (AKAListView) container, view, actionId, event);
            default:
                return AKSelectionListView.onSearchEditorAction((AKSLSelectionInteractionListener) listener, (AKSelectionListView) container, view, actionId, event);
        }
    }
}
