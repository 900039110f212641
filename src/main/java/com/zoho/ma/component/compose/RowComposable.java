/*
 * Replays a Modifier, a click callback and two ints into either a tick image composable or an add
 * card composable when Compose invokes it; the id given at construction selects between them.
 */
package com.zoho.ma.component.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zoho.ma.compose.CommonContactsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda shared by two call sites; the id selects the target.
public final class RowComposable implements Function2 {
    public final int id;
    public final Modifier modifier;
    public final Function0 callback;
    public final int firstInt;
    public final int secondInt;

    /**
     * id 0 targets tickImage2Lambda; every other value, not only 1, targets
     * CommonContactsKt.addCardLambda.
     */
    public RowComposable(Modifier modifier, Function0 callback, int firstInt, int secondInt, int id) {
        this.id = id;
        this.modifier = modifier;
        this.callback = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.id) {
            case 0:
                return ComposeComponentsKt.tickImage2Lambda(this.modifier, this.callback, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            default:
                return CommonContactsKt.addCardLambda(this.modifier, this.callback, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
        }
    }
}
