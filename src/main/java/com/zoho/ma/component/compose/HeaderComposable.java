/*
 * Bundles the arguments of three different composables, a campaigns card, a drag-to-action button
 * and a colour card, with an id chosen by the constructor. It replays them with the Composer and
 * changed flags when Compose invokes it. The generic fields first, second and third change meaning
 * per id, so invoke() casts them to match the constructor that filled them.
 */
package com.zoho.ma.component.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zoho.ma.component.send.SendSheetComponentsKt;
import com.zoho.ma.compose.CommonContactsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

// Composable lambda shared by three call sites; the id selects the target.
public final class HeaderComposable implements Function2 {
    public final int id;
    /**
     * Holds the HeaderDetails for id 0, the button text for id 1 and the title for id 2.
     */
    public final Object first;
    public final Modifier modifier;
    public final boolean flag;
    /**
     * Holds a Function0 callback for ids 0 and 2 and a MutableState for id 1.
     */
    public final Object second;
    /**
     * Holds the Function2 content for id 0, the Function1 action for id 1 and the subtitle String
     * for id 2.
     */
    public final Object third;
    public final int firstInt;
    public final int secondInt;

    public HeaderComposable(HeaderDetails headerDetails, Modifier modifier, boolean flag, Function0 callback, Function2 content, int firstInt, int secondInt) {
        this.id = 0;
        this.first = headerDetails;
        this.modifier = modifier;
        this.flag = flag;
        this.second = callback;
        this.third = content;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.id) {
            case 0:
                return ComposeComponentsKt.campaignsCardViewLambda((HeaderDetails) this.first, this.modifier, this.flag, (Function0) this.second, (Function2) this.third, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            case 1:
                return SendSheetComponentsKt.dragToActionButtonContentLambda((String) this.first, (MutableState) this.second, this.modifier, this.flag, (Function1) this.third, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
            // With the shown constructors this is reached only with id 2. The modifier goes first,
            // and the title and subtitle are taken from first and third.
            default:
                return CommonContactsKt.recomposeColorFullCardLambda(this.modifier, (String) this.first, (String) this.third, this.flag, (Function0) this.second, this.firstInt, this.secondInt, (Composer) obj, ((Integer) changed).intValue());
        }
    }

    /**
     * Sets id 2. The subtitle is stored in third and the callback in second, which is the layout
     * the default branch expects.
     */
    public HeaderComposable(Modifier modifier, String title, String subtitle, boolean flag, Function0 callback, int firstInt, int secondInt) {
        this.id = 2;
        this.modifier = modifier;
        this.first = title;
        this.third = subtitle;
        this.flag = flag;
        this.second = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Sets id 1, with the MutableState in second and the action in third.
     */
    public HeaderComposable(String text, MutableState state, Modifier modifier, boolean flag, Function1 onAction, int firstInt, int secondInt) {
        this.id = 1;
        this.first = text;
        this.second = state;
        this.modifier = modifier;
        this.flag = flag;
        this.third = onAction;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
