package com.zoho.displayfields.fieldselection;

import android.view.View;

import com.zoho.displayfields.profileselection.ui.DFPremiumProfileSelection;

/**
 * Forwards a click to one of several static handlers. {@code kind} selects the handler.
 */
public final class FieldSelectionClickRouter implements View.OnClickListener {

    /**
     * Kind 0 clears the search. Any other value goes to DFPremiumProfileSelection.
     */
    public final int kind;
    /**
     * The view captured at construction is passed along with the clicked view. The two can differ.
     */
    public final View view;

    public FieldSelectionClickRouter(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0 -> SearchadapterKt$setSearchOption$2.onClearSearchClick(view, it);
            default -> DFPremiumProfileSelection.onActionRowClick(view, it);
        }
    }
}
