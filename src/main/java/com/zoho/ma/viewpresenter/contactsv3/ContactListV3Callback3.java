/*
 * Bundles a fragment, a State and a TextStyle into a three-argument Kotlin function that forwards
 * to one of two filter-sheet composables. The constructor chosen fixes which one: the (fragment,
 * MutableState, TextStyle) form sets kind 0 for filterSheetContent, and the (State, fragment,
 * TextStyle) form sets kind 1 for filterSheetColumn. invoke casts its first argument according to
 * kind, then passes the Composer and the unboxed Integer through.
 */
package com.zoho.ma.viewpresenter.contactsv3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.material3.SheetState;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ContactListV3Callback3 implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final ContactListV3Fragment fragment;
    public final TextStyle repository;
    public final State dataSource;

    public ContactListV3Callback3(ContactListV3Fragment fragment, MutableState dataSource, TextStyle repository) {
        this.kind = 0;
        this.fragment = fragment;
        this.dataSource = dataSource;
        this.repository = repository;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a SheetState as the first argument, and anything else throws
                // ClassCastException.
                SheetState sheetScope = (SheetState) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return ContactListV3Fragment.filterSheetContent(this.fragment, this.dataSource, this.repository, sheetScope, composer, intValue);
            default:
                // Kind 1 expects PaddingValues first, and filterSheetColumn takes the state before
                // the fragment, unlike filterSheetContent.
                PaddingValues columnScope = (PaddingValues) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return ContactListV3Fragment.filterSheetColumn(this.dataSource, this.fragment, this.repository, columnScope, composer2, intValue2);
        }
    }

    public ContactListV3Callback3(State dataSource, ContactListV3Fragment contactListV3Fragment, TextStyle repository) {
        this.kind = 1;
        this.dataSource = dataSource;
        this.fragment = contactListV3Fragment;
        this.repository = repository;
    }
}
