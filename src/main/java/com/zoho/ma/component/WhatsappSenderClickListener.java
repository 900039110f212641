/*
 * A click listener that hands the stored WhatsappSenderView and the clicked view to one of two
 * static handlers on WhatsappSenderView.
 */
package com.zoho.ma.component;

import android.view.View;

public final class WhatsappSenderClickListener implements View.OnClickListener {
    public final int classId;
    public final WhatsappSenderView senderView;

    public WhatsappSenderClickListener(WhatsappSenderView whatsappSenderView, int i) {
        this.classId = i;
        this.senderView = whatsappSenderView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // classId 0 calls onFirstActionClick, and any other value, such as 1 or -1, calls
        // onSecondActionClick.
        switch (this.classId) {
            case 0:
                WhatsappSenderView.onFirstActionClick(this.senderView, view);
                return;
            default:
                WhatsappSenderView.onSecondActionClick(this.senderView, view);
                return;
        }
    }
}
