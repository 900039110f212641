/*
 * Click listener that pairs a target with one extra object and sends the click to one of five
 * handlers on ContactDetailV3Fragment, LeadPropertyAdapter or NotesListAdapter. The kind fixes
 * both the handler and the types that target and extra are cast to.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;

import com.zoho.ma.databinding.FragmentContactDetailV3Binding;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Kind 0 needs a fragment and its FragmentContactDetailV3Binding, 1 a fragment and an
     * ArrayList, 2 an adapter and a LeadProperty, 3 an adapter and a LeadPropertyLookUp, and any
     * other kind a NotesListAdapter and its NotesListViewHolder.
     */
    public MultiClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactDetailV3Fragment.onRetryContactPropertiesClicked((ContactDetailV3Fragment) this.target,(FragmentContactDetailV3Binding) this.extra,view);

                return;
            case 1:
                ContactDetailV3Fragment.onChipClicked((ContactDetailV3Fragment) this.target, (ArrayList) this.extra, view);

                return;
            case 2:
                LeadPropertyAdapter.openBottomSheet((LeadPropertyAdapter) this.target, (LeadProperty) this.extra, view);

                return;
            case 3:
                LeadPropertyAdapter.selectMultiple((LeadPropertyAdapter) this.target, (LeadPropertyLookUp) this.extra, view);

                return;
            default:
                NotesListAdapter.NotesListViewHolder.onRootClick((NotesListAdapter) this.target, (NotesListAdapter.NotesListViewHolder) this.extra, view);

                return;
        }
    }
}
