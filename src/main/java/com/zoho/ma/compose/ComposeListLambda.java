package com.zoho.ma.compose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * kind 0 treats first and second as composer and changed. Kinds 1 and 2 cast the same two
 * arguments to androidx.compose.foundation.lazy.LazyListScope and ArrayList, so the caller must pass types that match kind.
 */
public final class ComposeListLambda implements Function2 {
    public final int kind;
    public final Object map;
    public final Object state;
    public final Object modifiers;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Object host;

    public ComposeListLambda(HashMap map, androidx.compose.runtime.MutableState state, androidx.compose.ui.Modifier modifiers, androidx.compose.ui.platform.SoftwareKeyboardController host, kotlin.jvm.functions.Function0 onClick) {
        this.kind      = 0;
        this.map       = map;
        this.state     = state;
        this.modifiers = modifiers;
        this.host      = host;
        this.onClick   = onClick;
    }

    /**
     * The only route to kinds 1 and 2. Passing 0 here requires map, state, modifiers and host to
     * survive the kind 0 casts: HashMap, androidx.compose.runtime.MutableState, androidx.compose.ui.Modifier and androidx.compose.ui.platform.SoftwareKeyboardController.
     */
    public ComposeListLambda(Object map, Object state, ListModifiers modifiers, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 host, int kind) {
        this.kind      = kind;
        this.map       = map;
        this.state     = state;
        this.modifiers = modifiers;
        this.onClick   = onClick;
        this.host      = host;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                return AddContactsFragment.renderNameField(
                        (HashMap) map,
                        (androidx.compose.runtime.MutableState) state,
                        (androidx.compose.ui.Modifier) modifiers,
                        (androidx.compose.ui.platform.SoftwareKeyboardController) host,
                        onClick,
                        (androidx.compose.runtime.Composer) first,
                        (Integer) second
                );

            case 1:
                return ComposeListFragmentKtKt.renderGroupedList(
                        (Map) map,
                        (ListUIViewModel) state,
                        (ListModifiers) modifiers,
                        onClick,
                        (kotlin.jvm.functions.Function0) host,
                        (androidx.compose.foundation.lazy.LazyListScope) first,
                        (ArrayList) second
                );

            default:
                // For kind 2, map holds the ListUIViewModel and state holds an androidx.compose.runtime.snapshots.SnapshotStateList.
                return ComposeListFragmentKtKt.renderSelectionList(
                        (ListUIViewModel) map,
                        (androidx.compose.runtime.snapshots.SnapshotStateList) state,
                        (ListModifiers) modifiers,
                        onClick,
                        (kotlin.jvm.functions.Function0) host,
                        (androidx.compose.foundation.lazy.LazyListScope) first,
                        (ArrayList) second
                );
        }
    }
}
