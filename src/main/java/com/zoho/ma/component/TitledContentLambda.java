/*
 * Stores a title string, a content function and a TextStyle. When invoked with a Composer and a
 * boxed Integer, it passes them to one of two restartTitledContent functions.
 */
package com.zoho.ma.component;

import com.zoho.ma.component.compose.ComposeComponentsKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

public final class TitledContentLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final String text;
    public final kotlin.jvm.functions.Function2 content;
    public final TextStyle style;

    /**
     * classId is the last argument: 0 picks DateUIKt and every other value picks
     * ComposeComponentsKt. The content function is passed along as an object and is not called
     * here.
     */
    public TitledContentLambda(String str, kotlin.jvm.functions.Function2 function2, TextStyle textStyle, int i) {
        this.classId = i;
        this.text = str;
        this.content = function2;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.classId;
        String str = this.text;
        TextStyle textStyle = this.style;
        kotlin.jvm.functions.Function2 content = this.content;
        switch (i) {
            case 0:
                return DateUIKt.restartTitledContent(str, content, textStyle, composer, ((Integer) obj2).intValue());
            default:
                return ComposeComponentsKt.restartTitledContent(str, content, textStyle, composer, ((Integer) obj2).intValue());
        }
    }
}
