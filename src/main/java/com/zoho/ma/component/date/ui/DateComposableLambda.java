/*
 * Stores five captured objects and a kind code as one three-argument function of a scope, a
 * Composer and a boxed Integer, and dispatches on kind. Kind 0 builds the animated bottom sheet
 * content, kind 1 the single date picker card, and any other kind the detail row content. Each
 * branch casts the untyped fields back to what its target expects, so a wrong mix fails only when
 * invoke runs.
 */
package com.zoho.ma.component.date.ui;

import androidx.compose.foundation.layout.ColumnScope;

import kotlinx.coroutines.CoroutineScope;

import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.send.SendScheduleWithoutOptionsKt;
import com.zoho.ma.compose.ListUIViewModel;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;

import androidx.compose.material3.DatePickerStateImpl;
import androidx.compose.material3.SheetState;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;

import androidx.compose.animation.AnimatedVisibilityScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class DateComposableLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object owner;
    public final Object second;
    public final Object target;
    public final Object third;
    public final Object year;

    /**
     * Fixes kind to 1 and fills the fields in the order that case 1 reads them: owner, second,
     * target, third, year.
     */
    public DateComposableLambda(DateViewModel dateViewModel, Function1 callback, MutableState state, kotlin.jvm.functions.Function0 action, DatePickerStateImpl pickerState) {
        this.kind = 1;
        this.owner = dateViewModel;
        this.second = callback;
        this.target = state;
        this.third = action;
        this.year = pickerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (kind) {
            case 0:
                // Kind 0 needs owner as a DateViewModel, target as a MutableState, second as a
                // CoroutineScope, third as a SheetState and year as a ListUIViewModel.
                AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) obj;
                return DateTimePickerUIKtKt.animatedBottomSheetContent((DateViewModel) this.owner, (MutableState) this.target, (CoroutineScope) this.second, (SheetState) this.third, (ListUIViewModel) this.year, visibilityScope, composer, intValue);
            case 1:
                ColumnScope cardScope = (ColumnScope) obj;
                return SendScheduleWithoutOptionsKt.singleDatePickerCard((DateViewModel) this.owner, (Function1) this.second, (MutableState) this.target, (kotlin.jvm.functions.Function0) this.third, (DatePickerStateImpl) this.year, cardScope, composer, intValue);
            default:
                ColumnScope rowScope = (ColumnScope) obj;
                // Here owner, second and year must be TextStyle, and target and third must be String.
                return CampaignDetailContainerFragment.detailRowContent((TextStyle) this.owner, (String) this.target, (TextStyle) this.second, (String) this.third, (TextStyle) this.year, rowScope, composer, intValue);
        }
    }

    /**
     * Note the order: obj2 goes to target and obj3 goes to second, so for kind 0 the caller passes
     * the MutableState before the CoroutineScope.
     */
    public DateComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.target = obj2;
        this.second = obj3;
        this.third = obj4;
        this.year = obj5;
    }
}
