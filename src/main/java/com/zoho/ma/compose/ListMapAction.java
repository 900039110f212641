package com.zoho.ma.compose;

import androidx.lifecycle.i1_2;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import app.lambdas.b0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import qk.Function0;
import qk.Function2;

import t0.Composer;

/**
 * Kinds 0 and 1 are called with a scope and an ArrayList; every other kind is called with a
 * Composer and an Integer.
 */
public final class ListMapAction implements Function2 {
    // Selects which list body this instance invokes.
    public final int kind;
    /**
     * Cast to ListUIViewModel or ImportContactsViewModel depending on kind; any other i1_2 subtype
     * throws ClassCastException.
     */
    public final i1_2 viewModel;
    public final Object items;
    public final Object modifiers;
    public final Object onAction;

    public ListMapAction(i1_2 viewModel, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.items = obj;
        this.modifiers = obj2;
        this.onAction = obj3;
    }

    /**
     * Always kind 1; items is read back as a Map for the grouped renderer.
     */
    public ListMapAction(LinkedHashMap linkedHashMap, ListUIViewModel listUIViewModel, ListModifiers listModifiers, Function0 function0) {
        this.kind = 1;
        this.items = linkedHashMap;
        this.viewModel = listUIViewModel;
        this.modifiers = listModifiers;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComposeListScreenKt.listItemsContent((ListUIViewModel) this.viewModel, (e1.s_2) this.items, (ListModifiers) this.modifiers, (Function0) this.onAction, (b0_2) obj, (ArrayList) obj2);
            case 1:
                return ComposeListScreenKt.groupedItemsContent((Map) this.items, (ListUIViewModel) this.viewModel, (ListModifiers) this.modifiers, (Function0) this.onAction, (b0_2) obj, (ArrayList) obj2);
            default:
                return ImportContactsFragment.renderImportList((ImportContactsViewModel) this.viewModel, (z.i) this.items, (v.p0_2) this.modifiers, (t0.w0_2) this.onAction, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
