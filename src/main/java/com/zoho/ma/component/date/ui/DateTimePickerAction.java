package com.zoho.ma.component.date.ui;

import app.jobs.c0_2;

import com.zoho.ma.component.date.DateViewModel;

import app.compose.ui.r5_2;

public final class DateTimePickerAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final c0_2 state;
    public final r5_2 second;
    public final DateViewModel third;

    public DateTimePickerAction(c0_2 scope, r5_2 sheet, DateViewModel dateViewModel, int kind) {
        this.kind = kind;
        this.state = scope;
        this.second = sheet;
        this.third = dateViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 dismisses the time zone list and every other kind dismisses the bottom sheet.
        // Both take the same three captured values in the same order.
        switch (this.kind) {
            case 0:
                return DateTimePickerUIKt.dismissTimeZoneList(this.state, this.second, this.third);
            default:
                return DateTimePickerUIKt.dismissBottomSheet(this.state, this.second, this.third);
        }
    }
}
