/*
 * A lifecycle Observer that forwards each emitted value, cast to Boolean, to one of two static
 * clear-icon handlers chosen by kind.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.ui;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.zoho.akNavigationbar.editnavigation.EditNavigationFragment;

public final class CardVisibilityObserver implements Observer {

    public final int kind;
    public final CardView cardView;

    public CardVisibilityObserver(CardView cardView, int kind) {
        this.kind = kind;
        this.cardView = cardView;
    }

    @Override
    public final void onChanged(Object obj) {
        // A kind of 0 goes to the search-list handler and any other value goes to the
        // edit-navigation handler; a non-Boolean emission throws ClassCastException.
        switch (kind) {
            case 0: SearchListFragment.setClearIconVisible(cardView,(Boolean) obj);
                return;
            default: EditNavigationFragment.onClearIconVisibilityChanged(cardView,(Boolean) obj);
                return;
        }
    }
}
