/*
 * Routes a two-argument call to one of three list renderers, picked by kind. Kinds 0 and 1 add
 * items to a LazyListScope from a SnapshotStateList or a Map, with a ListUIViewModel,
 * ListModifiers and a Function0. Other kinds draw the import list with a Composer and change
 * flags. items, modifiers and onAction are untyped and cast in invoke, so their types must match
 * the branch that kind selects.
 */
package com.zoho.ma.compose;

import androidx.lifecycle.ViewModel;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ListMapAction implements Function2 {
    // Selects which list body this instance invokes.
    public final int kind;
    /**
     * Cast to ListUIViewModel or ImportContactsViewModel depending on kind; any other ViewModel subtype
     * throws ClassCastException.
     */
    public final ViewModel viewModel;
    public final Object items;
    public final Object modifiers;
    public final Object onAction;

    /**
     * General constructor with kind last; the caller must pass items, modifiers and onAction of
     * the types that kind's branch casts to.
     */
    public ListMapAction(ViewModel viewModel, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.items = obj;
        this.modifiers = obj2;
        this.onAction = obj3;
    }

    /**
     * Fixes kind 1 and takes the LinkedHashMap first, which case 1 reads as a Map of grouped
     * items.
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
                // Kind 0: obj is a LazyListScope and obj2 an ArrayList, not a Composer and change
                // flags.
                return ComposeListScreenKtKt.listItemsContent((ListUIViewModel) this.viewModel, (androidx.compose.runtime.snapshots.SnapshotStateList) this.items, (ListModifiers) this.modifiers, (Function0) this.onAction, (LazyListScope) obj, (ArrayList) obj2);
            case 1:
                return ComposeListScreenKtKt.groupedItemsContent((Map) this.items, (ListUIViewModel) this.viewModel, (ListModifiers) this.modifiers, (Function0) this.onAction, (LazyListScope) obj, (ArrayList) obj2);
            // Here obj is a Composer and obj2 a boxed Integer, and items, modifiers and onAction
            // become the interaction source, the indication and a MutableState.
            default:
                return ImportContactsFragment.renderImportList((ImportContactsViewModel) this.viewModel, (androidx.compose.foundation.interaction.MutableInteractionSource) this.items, (androidx.compose.foundation.Indication) this.modifiers, (androidx.compose.runtime.MutableState) this.onAction, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
