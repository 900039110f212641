/*
 * Adapts a TextView into a three-argument Kotlin function that unboxes two Integer arguments and
 * takes a SpannableStringBuilder. It hands these, with the view, to one of two static
 * WhatsappContentHelper setters.
 */
package com.zoho.ma.viewpresenter.whatsapp;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

public final class WhatsappSpanFunction implements Function3 {
    public final TextView textView;
    public final int selector;

    public WhatsappSpanFunction(TextView textView, int i) {
        switch (i) {
            case 1:
            case 0:
                this.selector = i;
                this.textView = textView;
                return;
            default:
                this.selector = i;
                this.textView = textView;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxing happens before the selector is read, so a null first or second argument throws
        // NullPointerException and a non-Integer one throws ClassCastException, whichever branch
        // would be chosen.
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) obj3;
        // Selector 0 picks setBodyText; all other values pick setSpannableText.
        switch (this.selector) {
            case 0:
                return WhatsappContentHelper.setBodyText(this.textView, intValue, intValue2, spannableStringBuilder);
            default:
                return WhatsappContentHelper.setSpannableText(this.textView, intValue, intValue2, spannableStringBuilder);
        }
    }
}
