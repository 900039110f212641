/*
 * Holds a string and an int. When called with a Composer and a boxed Integer, it forwards them to
 * one of three restartText functions chosen by classId.
 */
package com.zoho.ma.component;

import com.zoho.ma.compose.CommonContactsKt;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragmentKt;

import androidx.compose.runtime.Composer;

public final class ContactsLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final String text;
    public final int value;

    /**
     * Argument order differs from field order: the second argument becomes value and the third
     * becomes classId. So new ContactsLambda("x", 5, 1) routes to CommonContactsKt with value 5.
     */
    public ContactsLambda(String str, int i, int i2) {
        this.classId = i2;
        this.text = str;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.classId;
        String str = this.text;
        switch (i) {
            case 0:
                // The second invoke argument is unboxed with intValue, so a null there throws
                // NullPointerException before the target runs.
                return CampaignsToolTipKt.restartText(str, this.value, composer, ((Integer) obj2).intValue());
            case 1:
                return CommonContactsKt.restartText(str, this.value, composer, ((Integer) obj2).intValue());
            default:
                return TemplateSelectionFragmentKt.restartText(str, this.value, composer, ((Integer) obj2).intValue());
        }
    }
}
