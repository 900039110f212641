/*
 * Turns a Function1 callback into a no-argument action whose target depends on kind. Kind 0 calls
 * StartEndDateUIKt.onStartDateSelected, 1 calls onEndDateSelected, 2 calls
 * SendSheetComponentsKt.onSendNowClick, and any other value calls onSendLaterClick, each given the
 * same callback.
 */
package com.zoho.ma.component.date.ui;

import com.zoho.ma.component.send.SendSheetComponentsKt;

import kotlin.jvm.functions.Function1;

public final class StartEndDateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Function1 state;

    public StartEndDateAction(int kind, Function1 callback) {
        this.kind = kind;
        this.state = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StartEndDateUIKt.onStartDateSelected(this.state);
            case 1:
                return StartEndDateUIKt.onEndDateSelected(this.state);
            case 2:
                return SendSheetComponentsKt.onSendNowClick(this.state);
            default:
                return SendSheetComponentsKt.onSendLaterClick(this.state);
        }
    }
}
