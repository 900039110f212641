/*
 * Packs the arguments for one of two composables in the contacts import flow behind a single
 * two-argument Compose function. Each constructor fixes kind: kind 0 draws import content from an
 * ImportContactsViewModel, and kind 1 draws an option row from a flag, two strings and two text
 * styles. The shared Object fields hold different types per kind and are cast back in invoke, so
 * what a field means must be read from the constructor that set kind.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ImportContactsAction implements Function2 {
    // Selects which composable body this instance invokes.
    public final int kind;
    public final Object viewModel;
    public final TextStyle state;
    public final Object listState;
    public final boolean enabled;
    public final Function0 onResult;
    public final Object callback;
    public final int index;

    /**
     * Kind 1: the two strings go into viewModel and listState and the second TextStyle into
     * callback, and invoke reads them back in that order.
     */
    public ImportContactsAction(boolean z, String str, String str2, TextStyle textStyle, TextStyle textStyle2, Function0 function0, int i) {
        this.kind = 1;
        this.enabled = z;
        this.viewModel = str;
        this.listState = str2;
        this.state = textStyle;
        this.callback = textStyle2;
        this.onResult = function0;
        this.index = i;
    }

    /**
     * Kind 0: listState holds the Modifier and callback the Function3 content passed to the import
     * view.
     */
    public ImportContactsAction(ImportContactsViewModel importContactsViewModel, TextStyle textStyle, Modifier modifier, boolean z, Function0 function0, Function3 function3, int i) {
        this.kind = 0;
        this.viewModel = importContactsViewModel;
        this.state = textStyle;
        this.listState = modifier;
        this.enabled = z;
        this.onResult = function0;
        this.callback = function3;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ImportContactsViewModel importContactsViewModel = (ImportContactsViewModel) this.viewModel;
                Modifier modifier = (Modifier) this.listState;
                Function3 function3 = (Function3) this.callback;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return CommonContactsKt.renderImportContent(importContactsViewModel, this.state, modifier, this.enabled, this.onResult, function3, this.index, composer, changed);
            // Reached for kind 1 and any other value; here enabled is passed first, whereas kind 0
            // passes it fourth.
            default:
                String str = (String) this.viewModel;
                String str2 = (String) this.listState;
                TextStyle textStyle = (TextStyle) this.callback;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return CommonContactsKt.renderOptionRow(this.enabled, str, str2, this.state, textStyle, this.onResult, this.index, composer2, changed2);
        }
    }
}
