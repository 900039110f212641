/*
 * Zero-argument function that applies a captured list of tags to ContactDetailV3Fragment and opens
 * the sheet through one of two helper methods.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import java.util.List;

public final class ContactHeightCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ContactDetailV3Fragment fragment;
    public final List items;

    public ContactHeightCallback(ContactDetailV3Fragment contactDetailV3Fragment, List list, int i) {
        this.kind = i;
        this.fragment = contactDetailV3Fragment;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls applyTagsAndOpenSheet and any other kind calls
        // applyTagsAndOpenSheetFromCallback, each with the same fragment and list.
        switch (this.kind) {
            case 0:
                return ContactDetailV3Fragment$initObservers$checkForHeight$2$1.applyTagsAndOpenSheet(this.fragment,this.items);

            default:
                return ContactDetailV3Fragment$initObservers$checkForHeight$2$1.applyTagsAndOpenSheetFromCallback(this.fragment,this.items);
        }
    }
}
