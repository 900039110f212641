package com.zoho.ma.viewpresenter.whatsapp.ui;

import b1.f_2;

import bk.b0_2;

import app.jobs.v_2;

import com.zoho.ma.component.compose.ComposeComponentsKt;

import g1.n_2;

import qk.e_2;

import t0.l_2;
import t0.o_2;

/**
 * The lambda is created once at class load and shared by every caller.
 */
public final class ComposableSingletons$TemplateSelectionFragmentKt {
    private static e_2 lambda$_1581183007 = new f_2(-1581183007, new v_2(19), false);
    public static final ComposableSingletons$TemplateSelectionFragmentKt INSTANCE = new ComposableSingletons$TemplateSelectionFragmentKt();

    public static b0_2 lambda$_1581183007$lambda$1(l_2 composer, int i) {
        return previewContent(composer, i);
    }

    private static final b0_2 previewContent(l_2 composer, int i) {
        // K gets false as its second argument only when the low two bits of i equal 2, for example
        // i = 2 or 6. MaToolbar runs only when K returns true.
        if (((o_2) composer).K(i & 1, (i & 3) != 2)) {
            ComposeComponentsKt.MaToolbar(n_2.b, null, null, null, null, "Preview", true, (o_2) composer, 1769526, 28);
        } else {
            ((o_2) composer).N();
        }
        return b0_2.a;
    }

    public final e_2 getLambda$_1581183007$campaigns_campaignsRelease() {
        return lambda$_1581183007;
    }
}
