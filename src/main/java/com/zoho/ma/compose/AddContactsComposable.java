package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import java.util.HashMap;

/**
 * Holds every value renderContactFields needs so it can be run later through invoke(scope,
 * composer, changed). It has no logic of its own.
 */
public final class AddContactsComposable implements qk.f_2 {
    public final v.f1_2 pendingState;
    public final qk.a_2 onDismiss;
    public final ListUIViewModel listViewModel;

    public final t0.w0_2 toolbarState;
    public final t0.w0_2 menuState;
    public final t0.w0_2 pageState;
    public final t0.w0_2 headerState;
    public final t0.w0_2 loadState;
    public final t0.w0_2 queryState;
    public final t0.w0_2 searchState;
    public final t0.w0_2 filterState;
    public final t0.w0_2 sortState;
    public final t0.w0_2 contactsState;
    public final t0.w0_2 scrollState;

    /**
     * isLoading is a primitive copied at construction, so it keeps that value for the life of this
     * object.
     */
    public final boolean isLoading;
    public final HashMap selectionMap;

    public final ImportContactsViewModel importViewModel;
    public final g1.q_2 resultState;
    public final AddContactsFragment fragment;
    public final g2.v2_2 composeHost;

    /**
     * The parameter order differs from both the field order and the order of the call in invoke().
     * Fields are assigned by name, so reordering parameters means changing every caller to match.
     */
    public AddContactsComposable(
            AddContactsFragment fragment,
            ListUIViewModel listViewModel,
            ImportContactsViewModel importViewModel,
            g1.q_2 resultState,
            g2.v2_2 composeHost,
            HashMap selectionMap,
            qk.a_2 onDismiss,
            t0.w0_2 contactsState,
            t0.w0_2 queryState,
            t0.w0_2 sortState,
            t0.w0_2 filterState,
            t0.w0_2 searchState,
            t0.w0_2 loadState,
            t0.w0_2 headerState,
            t0.w0_2 pageState,
            t0.w0_2 scrollState,
            t0.w0_2 toolbarState,
            t0.w0_2 menuState,
            v.f1_2 pendingState,
            boolean isLoading
    ) {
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

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Arguments follow renderContactFields' parameter order, not the field order. scope,
        // composer and changed are cast to b0.p1_2, t0.l_2 and Integer, and a value of another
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
                (b0.p1_2) scope,
                (t0.l_2) composer,
                (Integer) changed
        );
    }
}
