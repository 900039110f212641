/*
 * Binds a ContactContactingFragment, a parameter map and a key to a view click. On a click it
 * forwards all three, plus the clicked view, to one of two fragment handlers. Kind 0 loads the
 * email item, and any other kind performs the action item. The map reference and the key are
 * captured at construction, so each click sees that same map object and key.
 */
package com.zoho.ma.viewpresenter;

import android.view.View;

import java.util.LinkedHashMap;

public final class ContactContactingClickListener implements View.OnClickListener {
    // Selects which click handler this instance calls.
    public final int kind;
    public final ContactContactingFragment fragment;
    public final LinkedHashMap params;
    public final String key;

    public ContactContactingClickListener(ContactContactingFragment contactContactingFragment, LinkedHashMap linkedHashMap, String str, int kind) {
        this.kind = kind;
        this.fragment = contactContactingFragment;
        this.params = linkedHashMap;
        this.key = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactContactingFragment.onLoadEmailItemClick(this.fragment, this.params, this.key, view);
                return;
            default:
                ContactContactingFragment.onPerformActionItemClick(this.fragment, this.params, this.key, view);
                return;
        }
    }
}
