/*
 * Captures three Object slots, a Modifier, a boolean, two more Object slots, fixed changed/default
 * bits and a selector in one Function2, so three composable calls can be replayed through a single
 * class. Each constructor sets its own caseIndex. invoke casts the slots back for that case and
 * forwards them with the typed modifier and enabled fields, then changedBits and defaultBits, then
 * the composer and the unboxed p2. Because every constructor sets caseIndex itself, only the
 * values 0, 1 and 2 ever occur, and 2 runs the default branch.
 */
package com.zoho.ma.component.compose;

import com.zoho.ma.compose.ComposeListScreenKtKt;
import com.zoho.ma.compose.ListModifiers;
import com.zoho.ma.compose.ListUIViewModel;

import java.util.List;

import androidx.compose.material3.SheetState;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Restart lambda shared by several composables. {@code caseIndex} selects the composable that is
 * called again with the captured arguments, the captured changed/default bits and the composer.
 */
public final class ListComposeLambda implements Function2 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Typed as Modifier, so every case passes it without a cast, each at its own argument
     * position.
     */
    public final Modifier modifier;
    /**
     * A single boolean used by all three cases; the case-2 constructor fills it from isLoading,
     * and each target receives it as a plain parameter.
     */
    public final boolean enabled;
    public final Object fifthArg;
    public final Object sixthArg;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Case 0. leftIcon is a boxed Integer, title goes into sixthArg and titleView into fifthArg.
     * There is no fourth Object slot; the modifier field takes that place.
     */
    public ListComposeLambda(Modifier modifier, Integer leftIcon, Function0 onLeftClick,
                             Function3 rightActions, Function2 titleView, String title,
                             boolean enabled, int changedBits, int defaultBits) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.firstArg = leftIcon;
        this.secondArg = onLeftClick;
        this.thirdArg = rightActions;
        this.fifthArg = titleView;
        this.sixthArg = title;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public ListComposeLambda(HeaderDetails headerDetails, MutableState state, List list,
                             Modifier modifier, boolean enabled, PlusMoreRequestData plusMoreRequestData, Function1 fabCallback, int changedBits,
                             int defaultBits) {
        this.caseIndex = 1;
        this.firstArg = headerDetails;
        this.secondArg = state;
        this.thirdArg = list;
        this.modifier = modifier;
        this.enabled = enabled;
        this.fifthArg = plusMoreRequestData;
        this.sixthArg = fabCallback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Case 2 scatters its parameters: onLoadMore goes to secondArg, listModifiers to thirdArg,
     * listState to fifthArg and emptyImageRes to sixthArg.
     */
    public ListComposeLambda(ListUIViewModel listUIViewModel, ListModifiers listModifiers,
                             String emptyImageRes, boolean isLoading,
                             SheetState listState, Modifier safeModifier,
                             Function0 onLoadMore, int changedBits,
                             int defaultBits) {
        this.caseIndex = 2;
        this.firstArg = listUIViewModel;
        this.thirdArg = listModifiers;
        this.sixthArg = emptyImageRes;
        this.enabled = isLoading;
        this.fifthArg = listState;
        this.modifier = safeModifier;
        this.secondArg = onLoadMore;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch unboxes p2 with intValue, so a null p2 throws NullPointerException.
        switch (caseIndex) {
            case 0: {
                Integer leftIcon = (Integer) this.firstArg;
                Function0 onLeftClick = (Function0) this.secondArg;
                Function3 rightActions = (Function3) this.thirdArg;
                Function2 titleView = (Function2) this.fifthArg;
                String title = (String) this.sixthArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // modifier is passed first and enabled after the title, so the target's argument
                // order differs from the slot order.
                return ComposeComponentsKt.maToolbar(modifier, leftIcon, onLeftClick, rightActions, titleView, title, enabled, this.changedBits, this.defaultBits, composer, changed);
            }
            case 1: {
                HeaderDetails i18n = (HeaderDetails) this.firstArg;
                MutableState i18n2 = (MutableState) this.secondArg;
                List arrayList = (List) this.thirdArg;
                PlusMoreRequestData plusMoreRequestData = (PlusMoreRequestData) this.fifthArg;
                Function1 fabCallback = (Function1) this.sixthArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Example for case 1: modifier and enabled sit between the List from thirdArg and
                // the PlusMoreRequestData from fifthArg, with fabCallback from sixthArg last
                // before the bits.
                return ComposeComponentsKt.headerPlusMoreContent(i18n, i18n2, arrayList, modifier, enabled, plusMoreRequestData, fabCallback, this.changedBits, this.defaultBits, composer, changed);
            }
            default: {
                ListUIViewModel viewModel = (ListUIViewModel) this.firstArg;
                ListModifiers listModifiers = (ListModifiers) this.thirdArg;
                String i18n = (String) this.sixthArg;
                SheetState i18n2 = (SheetState) this.fifthArg;
                Function0 function0 = (Function0) this.secondArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Reads the slots back as the case-2 constructor filled them; the Function0 from
                // secondArg is passed after modifier.
                return ComposeListScreenKtKt.listScreenContent(viewModel, listModifiers, i18n, enabled, i18n2, modifier, function0, this.changedBits, this.defaultBits, composer, changed);
            }
        }
    }
}
