/*
 * Binds a DateTimeUtil, a DatePickerState and an int so they can be passed as a function of a
 * Composer and a boxed Integer. invoke forwards all three, plus its two arguments, to
 * DateTimeUtil.pickerContent when kind is 0 and to DateTimeUtil.pickerHeader for any other kind.
 * The constructor's last argument picks the branch, and the one before it is stored as target.
 */
package com.zoho.ma.component.date;

import androidx.compose.material3.DatePickerState;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class DateTimeUtilComposableLambda implements Function2 {
    public final int kind;
    public final int target;
    public final DateTimeUtil workoutState;
    public final DatePickerState scans;

    public DateTimeUtilComposableLambda(DateTimeUtil dateTimeUtil, DatePickerState state, int target, int kind) {
        this.kind = kind;
        this.workoutState = dateTimeUtil;
        this.scans = state;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                return DateTimeUtil.pickerContent(this.workoutState, this.scans, this.target, composer, intValue);
            default:
                return DateTimeUtil.pickerHeader(this.workoutState, this.scans, this.target, composer, intValue);
        }
    }
}
