/*
 * Wraps one of four composable bodies as a two-argument function of a Composer and change flags,
 * so it can be passed wherever Compose expects that shape of content lambda. The int kind picks
 * the body. first, second and third carry the captured arguments untyped and are cast back in
 * invoke, and index is passed through as the int that precedes the Composer in every call. Whoever
 * builds an instance must store values whose runtime types match what the chosen case casts to, or
 * invoke throws ClassCastException.
 */
package com.zoho.ma.component.send;

import androidx.compose.foundation.layout.PaddingValues;

import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.viewpresenter.contactdetail.DeleteContactBottomSheetKt;
import com.zoho.ma.viewpresenter.subscription.SubscriptionFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragment;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class SendPanelLambda implements Function2 {
    // Selects which composable body this instance invokes.
    public final int kind;
    /**
     * Untyped captured values whose meaning depends on kind; each case in invoke casts them to the
     * types its target needs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int index;

    /**
     * General constructor taking (index, kind, first, second, third): the leading int is index and
     * the second is kind, and swapping them still compiles.
     */
    public SendPanelLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.index = i;
    }

    /**
     * Fixes kind 1 and stores the first Function0 in third and the second in second, so case 1
     * reads function0 as the dismiss callback and function02 as the confirm callback.
     */
    public SendPanelLambda(MutableState sheetState, Function0 function0, Function0 function02, int i) {
        this.kind = 1;
        this.first = sheetState;
        this.third = function0;
        this.second = function02;
        this.index = i;
    }

    /**
     * obj is the Composer and obj2 a boxed Integer of change flags; the chosen body's return value
     * is passed back unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        Object execute;
        switch (this.kind) {
            // Kind 0: first must be a DateViewModel, second a Function1 and third a Function0 for
            // sendLaterInlinePicker.
            case 0:
                DateViewModel dateViewModel = (DateViewModel) this.first;
                Function1 function1 = (Function1) this.second;
                Function0 function0 = (Function0) this.third;
                Composer composer = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                execute = SendScheduleWithoutOptionsKt.sendLaterInlinePicker(dateViewModel, function1, function0, this.index, composer, changed);
                break;
            case 1:
                MutableState sheetState = (MutableState) this.first;
                Function0 onDismiss = (Function0) this.third;
                Function0 onConfirm = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                execute = DeleteContactBottomSheetKt.recomposeSheetContent(sheetState, onDismiss, onConfirm, this.index, composer2, changed);
                break;
            // Kind 2: second and third must both be Strings, passed in that order after the
            // fragment.
            case 2:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                Composer composer3 = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                execute = SubscriptionFragment.subscriptionHeaderContent(subscriptionFragment, str, str2, this.index, composer3, changed);
                break;
            // Any other kind, including 3 and negatives, treats first as a
            // TemplateSelectionFragment, second as PaddingValues and third as a SnapshotStateList.
            default:
                TemplateSelectionFragment templateSelectionFragment = (TemplateSelectionFragment) this.first;
                PaddingValues layoutScope = (PaddingValues) this.second;
                SnapshotStateList listState = (SnapshotStateList) this.third;
                Composer composer4 = (Composer) obj;
                changed = ((Integer) obj2).intValue();
                execute = TemplateSelectionFragment.renderTemplateList(templateSelectionFragment, layoutScope, listState, this.index, composer4, changed);
                break;
        }
        return execute;
    }
}
