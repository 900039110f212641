/*
 * Keeps a string and a TextStyle and forwards both, with the Composer and unboxed Integer from the
 * call, to one of three restartStyledText functions.
 */
package com.zoho.ma.component;

import com.zoho.ma.compose.CommonContactsKt;
import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final String text;
    public final TextStyle style;

    /**
     * classId is the first constructor argument. 0 chooses CampaignsToolTipKt, 1 chooses
     * CommonContactsKt, and any other value chooses CentrePieChartRVAdapter.
     */
    public TextLambda(int i, String str, TextStyle textStyle) {
        this.classId = i;
        this.text = str;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.classId;
        String str = this.text;
        TextStyle textStyle = this.style;
        switch (i) {
            case 0:
                // The boxed Integer is unboxed inside each branch, so a null second argument
                // throws NullPointerException before any target runs.
                return CampaignsToolTipKt.restartStyledText(str, textStyle, composer, ((Integer) obj2).intValue());
            case 1:
                return CommonContactsKt.restartStyledText(str, textStyle, composer, ((Integer) obj2).intValue());
            default:
                return CentrePieChartRVAdapter.restartStyledText(str, textStyle, composer, ((Integer) obj2).intValue());
        }
    }
}
