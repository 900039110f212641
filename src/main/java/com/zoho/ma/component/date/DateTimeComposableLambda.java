/*
 * Wraps a TextStyle as a two-argument function of a Composer and a boxed Integer, so one class can
 * serve two title composables. invoke switches on kind: 0 calls DateTimeUIKt.DatePickerTitle and
 * any other value calls TimePickerDialogKt.timePickerTitle, each given the stored style.
 */
package com.zoho.ma.component.date;

import com.zoho.ma.component.date.ui.TimePickerDialogKt;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class DateTimeComposableLambda implements Function2 {
    public final int kind;
    public final TextStyle target;

    public DateTimeComposableLambda(TextStyle style, int kind) {
        this.kind = kind;
        this.target = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Unboxing throws if the second argument is null or not an Integer.
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                return DateTimeUIKt.DatePickerTitle(this.target, composer, intValue);
            default:
                return TimePickerDialogKt.timePickerTitle(this.target, composer, intValue);
        }
    }
}
