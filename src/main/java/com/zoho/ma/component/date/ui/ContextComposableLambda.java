/*
 * Captures a Context, two strings and an int, and exposes them as a three-argument function of a
 * ColumnScope, a Composer and a boxed Integer, which invoke forwards to
 * ExtensionsKt.dateCardContent.
 */
package com.zoho.ma.component.date.ui;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

public final class ContextComposableLambda implements kotlin.jvm.functions.Function3 {
    public final Context context;
    public final String second;
    public final int target;
    public final String year;

    /**
     * The second string argument, str2, is kept in year, and target sits between the two strings
     * when they are passed on.
     */
    public ContextComposableLambda(Context context, String str, String str2, int target) {
        this.context = context;
        this.second = str;
        this.target = target;
        this.year = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        return ExtensionsKt.dateCardContent(this.context, this.second, this.target, this.year, scope, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
