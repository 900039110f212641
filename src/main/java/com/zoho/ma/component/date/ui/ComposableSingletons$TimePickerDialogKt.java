/*
 * Holds one shared composable, created once when the class loads and kept in a private static
 * field, that draws the ic_done_24dp drawable tinted with the sys_primary_default color.
 * drawDoneIcon runs the body directly. The getter hands out the stored wrapper, so every caller
 * gets the same instance.
 */
package com.zoho.ma.component.date.ui;

import kotlin.Unit;

import app.jobs.v_2;

import com.zoho.ma.R;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ComposableSingletons$TimePickerDialogKt {
    public static final ComposableSingletons$TimePickerDialogKt INSTANCE = new ComposableSingletons$TimePickerDialogKt();
    private static kotlin.jvm.functions.Function2 lambda$515969169 = new androidx.compose.runtime.internal.ComposableLambdaImpl(515969169, new v_2(9), false);

    public static Unit drawDoneIcon(Composer composer, int changed) {
        return lambda_515969169$lambda$0(composer, changed);
    }

    private static final Unit lambda_515969169$lambda$0(Composer composer, int changed) {
        // shouldExecute is false only when the low two bits of changed equal 2, so changed 2 or 6
        // gives false and 0, 1 or 3 gives true. changedLowBit is changed & 1, which is either 0 or
        // 1.
        boolean shouldExecute = true;
        if ((changed & 3) == 2) {
            shouldExecute = false;
        }
        int changedLowBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Draw the icon unless this group can be skipped.
        if (composerImpl.K(changedLowBit, shouldExecute)) {
            // The painter and the tint color are both resolved through the same composer that this
            // group runs in.
            IconKt.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_done_24dp, composerImpl, 6), null, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(composerImpl, R.color.sys_primary_default), composerImpl, 48, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getLambda$515969169$campaigns_campaignsRelease() {
        return lambda$515969169;
    }
}
