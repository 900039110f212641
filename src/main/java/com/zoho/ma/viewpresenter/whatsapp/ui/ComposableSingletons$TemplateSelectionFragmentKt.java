/*
 * Holds a single static composable lambda that draws a toolbar titled "Preview", created once at
 * class load and handed out through an instance getter. previewContent draws the toolbar only when
 * the Composer call K returns true for the low bits of the change flags. Otherwise it calls
 * skipToGroupEnd.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import app.jobs.v_2;

import com.zoho.ma.component.compose.ComposeComponentsKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ComposableSingletons$TemplateSelectionFragmentKt {
    /**
     * Created once when the class loads, so every call to the getter returns this same instance.
     */
    private static Function2 lambda$_1581183007 = new ComposableLambdaImpl(-1581183007, new v_2(19), false);
    public static final ComposableSingletons$TemplateSelectionFragmentKt INSTANCE = new ComposableSingletons$TemplateSelectionFragmentKt();

    public static Unit lambda$_1581183007$lambda$1(Composer composer, int i) {
        return previewContent(composer, i);
    }

    private static final Unit previewContent(Composer composer, int i) {
        // (i & 3) != 2 is false only when bit 1 is set and bit 0 is clear. For example, i = 2 or i
        // = 6 give false, while i = 3 gives true.
        if (((ComposerImpl) composer).K(i & 1, (i & 3) != 2)) {
            ComposeComponentsKt.MaToolbar(Modifier.Companion, null, null, null, null, "Preview", true, (ComposerImpl) composer, 1769526, 28);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1581183007$campaigns_campaignsRelease() {
        return lambda$_1581183007;
    }
}
