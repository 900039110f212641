/*
 * Turns one of three handlers in PersonlisationExtensionsKt into a single-argument function of a
 * position. The stored span builder, Function3 and list are passed along with that position, and
 * the handler's result is returned as is.
 */
package com.zoho.ma.ktextensions;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PersonalisationCallback implements Function1 {

    public final SpannableStringBuilder builder;
    public final ArrayList list;
    public final Function3 personalisationData;
    public final int caseIndex;

    public PersonalisationCallback(SpannableStringBuilder spannableStringBuilder, Function3 personalisationData, ArrayList arrayList, int i) {
        this.caseIndex = i;
        this.builder = spannableStringBuilder;
        this.personalisationData = personalisationData;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast and unboxing run before the switch, so for any index a null argument throws
        // NullPointerException and a non-Integer throws ClassCastException.
        int position = (Integer) obj;
        switch (this.caseIndex) {
            case 0:
                return PersonlisationExtensionsKt.addPersonalisationData$lambda$4$lambda$3(this.builder, this.personalisationData, this.list, position);
            case 1:
                return PersonlisationExtensionsKt.getAllEmailCopies$lambda$13$lambda$12(this.builder, this.personalisationData, this.list, position);
            // Any index other than 0 or 1 uses the SMS campaign detail handler.
            default:
                return PersonlisationExtensionsKt.addSmsCampaignDetailPersonalisationData$lambda$16$lambda$15(this.builder, this.personalisationData, this.list, position);
        }
    }
}
