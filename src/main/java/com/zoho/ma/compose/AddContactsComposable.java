/*
 * Stores twenty values needed to render and hands them to AddContactsFragment.renderContactFields,
 * together with the three arguments supplied at call time, acting as a Kotlin three-argument
 * function. The constructor only copies each parameter into its own final field. invoke reads the
 * fields back and forwards them unchanged, so the instance adds no state beyond what it was built
 * with. Because the fields are final, changing a captured value means building a new instance.
 * Mutable content is shared only by reference, through the MutableState, HashMap and ScrollState
 * objects the caller passes in.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import java.util.HashMap;

/**
 * Function3 is implemented with raw types, so nothing checks argument types at compile time. The
 * casts in invoke are the only check, and they run at call time.
 */
public final class AddContactsComposable implements kotlin.jvm.functions.Function3 {
    /**
     * This is a foundation ScrollState, unlike the MutableState fields below. It goes in as the
     * third argument of renderContactFields.
     */
    public final androidx.compose.foundation.ScrollState pendingState;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final ListUIViewModel listViewModel;

    /**
     * The eleven MutableState fields are held by reference. A write made through any of them by
     * renderContactFields, or by another holder of the same object, is seen by every later call of
     * invoke.
     */
    public final androidx.compose.runtime.MutableState toolbarState;
    public final androidx.compose.runtime.MutableState menuState;
    public final androidx.compose.runtime.MutableState pageState;
    public final androidx.compose.runtime.MutableState headerState;
    public final androidx.compose.runtime.MutableState loadState;
    public final androidx.compose.runtime.MutableState queryState;
    public final androidx.compose.runtime.MutableState searchState;
    public final androidx.compose.runtime.MutableState filterState;
    public final androidx.compose.runtime.MutableState sortState;
    public final androidx.compose.runtime.MutableState contactsState;
    public final androidx.compose.runtime.MutableState scrollState;

    /**
     * This primitive is copied at construction, so unlike the MutableState fields it cannot change
     * between calls of invoke on one instance.
     */
    public final boolean isLoading;
    /**
     * This raw HashMap is stored as passed, not copied. Entries that other code adds or removes
     * are visible to renderContactFields on the next call.
     */
    public final HashMap selectionMap;

    public final ImportContactsViewModel importViewModel;
    public final androidx.compose.ui.Modifier resultState;
    public final AddContactsFragment fragment;
    public final androidx.compose.ui.platform.SoftwareKeyboardController composeHost;

    public AddContactsComposable(
            AddContactsFragment fragment,
            ListUIViewModel listViewModel,
            ImportContactsViewModel importViewModel,
            androidx.compose.ui.Modifier resultState,
            androidx.compose.ui.platform.SoftwareKeyboardController composeHost,
            HashMap selectionMap,
            kotlin.jvm.functions.Function0 onDismiss,
            androidx.compose.runtime.MutableState contactsState,
            androidx.compose.runtime.MutableState queryState,
            androidx.compose.runtime.MutableState sortState,
            androidx.compose.runtime.MutableState filterState,
            androidx.compose.runtime.MutableState searchState,
            androidx.compose.runtime.MutableState loadState,
            androidx.compose.runtime.MutableState headerState,
            androidx.compose.runtime.MutableState pageState,
            androidx.compose.runtime.MutableState scrollState,
            androidx.compose.runtime.MutableState toolbarState,
            androidx.compose.runtime.MutableState menuState,
            androidx.compose.foundation.ScrollState pendingState,
            boolean isLoading
    ) {
        // Each parameter goes to the field of the same name. The order of these assignments has no
        // effect, because none of them reads another field.
        this.importViewModel = importViewModel;
        this.contactsState   = contactsState;
        this.pendingState    = pendingState;
        this.selectionMap    = selectionMap;

        this.queryState      = queryState;
        this.sortState       = sortState;
        this.onDismiss       = onDismiss;
        this.filterState     = filterState;
        this.searchState     = searchState;

        this.loadState       = loadState;
        this.isLoading       = isLoading;
        this.headerState     = headerState;
        this.listViewModel   = listViewModel;
        this.pageState       = pageState;

        this.scrollState     = scrollState;
        this.fragment        = fragment;
        this.toolbarState    = toolbarState;
        this.menuState       = menuState;
        this.resultState     = resultState;
        this.composeHost     = composeHost;
    }

    /**
     * Returns whatever renderContactFields returns, without checking or wrapping it.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Arguments follow renderContactFields' parameter order, not the field order. scope,
        // composer and changed are cast to androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer and Integer, and a value of another
        // type throws ClassCastException here.
        return AddContactsFragment.renderContactFields(
                importViewModel,
                contactsState,
                pendingState,
                selectionMap,

                queryState,
                sortState,
                onDismiss,
                filterState,
                searchState,

                loadState,
                isLoading,
                headerState,
                listViewModel,
                pageState,

                scrollState,
                fragment,
                toolbarState,
                menuState,
                resultState,

                composeHost,
                (androidx.compose.foundation.layout.PaddingValues) scope,
                (androidx.compose.runtime.Composer) composer,
                (Integer) changed
        );
    }
}
