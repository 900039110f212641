/*
 * Lets two different screens be passed as a function of a Composer and a boxed Integer. Each
 * constructor fixes kind. With the DateViewModel one, kind is 0 and invoke calls
 * DateTimePickerUIKtKt.updateDateTimePickerUI. With the ImportContactsFragment one, kind is 1 and
 * invoke calls ImportContactsFragment.importContactsContent. The two MutableStates and the int are
 * typed fields shared by both branches, while the other four fields are untyped and cast back in
 * each branch.
 */
package com.zoho.ma.component.date.ui;

import androidx.compose.foundation.layout.ColumnScope;

import com.zoho.ma.component.DateUI;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.compose.ListUIViewModel;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class DateTimePickerComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object owner;
    public final Object result;
    public final Object second;
    public final Object third;
    public final MutableState year;
    public final MutableState zero;
    /**
     * Holds the changed argument from either constructor, which is passed on unchanged as the int
     * just before the Composer.
     */
    public final int zoom;

    /**
     * Stores listUIViewModel in result, dateUI in second and function0 in third, which are the
     * slots that case 0 casts from.
     */
    public DateTimePickerComposableLambda(DateViewModel dateViewModel, ListUIViewModel listUIViewModel, MutableState state, MutableState otherState, DateUI dateUI, kotlin.jvm.functions.Function0 function0, int changed) {
        this.kind = 0;
        this.owner = dateViewModel;
        this.result = listUIViewModel;
        this.year = state;
        this.zero = otherState;
        this.second = dateUI;
        this.third = function0;
        this.zoom = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                DateViewModel dateViewModel = (DateViewModel) this.owner;
                ListUIViewModel listUIViewModel = (ListUIViewModel) this.result;
                DateUI dateUI = (DateUI) this.second;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.third;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return DateTimePickerUIKtKt.updateDateTimePickerUI(dateViewModel, listUIViewModel, this.year, this.zero, dateUI, function0, this.zoom, composer, intValue);
            default:
                // Any kind other than 0 takes this branch, so the untyped fields must then hold
                // the fragment, scope, modifier and view model set by the second constructor.
                ImportContactsFragment importContactsFragment = (ImportContactsFragment) this.owner;
                ColumnScope scope = (ColumnScope) this.result;
                Modifier modifier = (Modifier) this.second;
                ImportContactsViewModel importContactsViewModel = (ImportContactsViewModel) this.third;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ImportContactsFragment.importContactsContent(importContactsFragment, scope, modifier, importContactsViewModel, this.year, this.zero, this.zoom, composer2, intValue2);
        }
    }

    /**
     * Fixes kind to 1. The ColumnScope is captured here rather than received by invoke.
     */
    public DateTimePickerComposableLambda(ImportContactsFragment importContactsFragment, ColumnScope scope, Modifier modifier, ImportContactsViewModel importContactsViewModel, MutableState state, MutableState otherState, int changed) {
        this.kind = 1;
        this.owner = importContactsFragment;
        this.result = scope;
        this.second = modifier;
        this.third = importContactsViewModel;
        this.year = state;
        this.zero = otherState;
        this.zoom = changed;
    }
}
