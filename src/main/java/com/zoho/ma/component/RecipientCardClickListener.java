/*
 * Routes a click to one of five RecipientCardView handlers, each of which receives the stored card
 * view and the clicked view.
 */
package com.zoho.ma.component;

import android.view.View;

public final class RecipientCardClickListener implements View.OnClickListener {
    public final int classId;
    public final RecipientCardView cardView;

    public RecipientCardClickListener(RecipientCardView recipientCardView, int i) {
        this.classId = i;
        this.cardView = recipientCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // classId 0 to 3 map to the first through fourth handlers. 4, and any out-of-range value
        // such as 7 or -1, map to the fifth.
        switch (this.classId) {
            case 0:
                RecipientCardView.onFirstActionClick(this.cardView, view);
                return;
            case 1:
                RecipientCardView.onSecondActionClick(this.cardView, view);
                return;
            case 2:
                RecipientCardView.onThirdActionClick(this.cardView, view);
                return;
            case 3:
                RecipientCardView.onFourthActionClick(this.cardView, view);
                return;
            default:
                RecipientCardView.onFifthActionClick(this.cardView, view);
                return;
        }
    }
}
