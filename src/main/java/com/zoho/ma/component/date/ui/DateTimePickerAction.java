/*
 * Wraps a CoroutineScope, a SheetState and a DateViewModel as a no-argument action. invoke calls
 * DateTimePickerUIKt.dismissTimeZoneList when kind is 0 and DateTimePickerUIKt.dismissBottomSheet
 * for any other value, passing the three captured values in the same order.
 */
package com.zoho.ma.component.date.ui;

import kotlinx.coroutines.CoroutineScope;

import com.zoho.ma.component.date.DateViewModel;

import androidx.compose.material3.SheetState;

public final class DateTimePickerAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CoroutineScope state;
    public final SheetState second;
    public final DateViewModel third;

    public DateTimePickerAction(CoroutineScope scope, SheetState sheet, DateViewModel dateViewModel, int kind) {
        this.kind = kind;
        this.state = scope;
        this.second = sheet;
        this.third = dateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DateTimePickerUIKt.dismissTimeZoneList(this.state, this.second, this.third);
            default:
                return DateTimePickerUIKt.dismissBottomSheet(this.state, this.second, this.third);
        }
    }
}
