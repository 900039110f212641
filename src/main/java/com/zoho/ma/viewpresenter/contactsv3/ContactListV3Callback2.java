/*
 * Adapts two fragment composables to Kotlin's two-argument function shape by casting the first
 * argument to a Compose Composer and unboxing the second from Integer. Both values then go to the
 * filter sheet or to its toolbar.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import androidx.compose.runtime.Composer;

public final class ContactListV3Callback2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ContactListV3Fragment fragment;

    public ContactListV3Callback2(ContactListV3Fragment contactListV3Fragment, int i) {
        this.kind = i;
        this.fragment = contactListV3Fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // Kind 0 renders the filter sheet, and any non-zero kind renders the toolbar.
        switch (i) {
            case 0:
                return ContactListV3Fragment.composeFilterSheet(this.fragment, composer, ((Integer) obj2).intValue());
            default:
                return ContactListV3Fragment.filterSheetToolbar(this.fragment, composer, ((Integer) obj2).intValue());
        }
    }
}
