/*
 * Carries the full argument set for one of two restart calls. Which call is chosen depends on the
 * constructor that built the instance, not on a number the caller passes. Both constructors fill
 * the same shared slots: four Object slots plus text, number, flag, changed and defaults. invoke
 * casts the Object slots back to the types its branch needs, then appends the Composer and the
 * unboxed Integer from the call.
 */
package com.zoho.ma.component;

import com.zoho.ma.viewpresenter.subscription.SubscriptionFragment;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class SubscriptionLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    /**
     * Holds a Modifier when classId is 0 and a SubscriptionFragment when it is 1. second, third
     * and fourth likewise change type with classId.
     */
    public final Object first;
    public final int number;
    public final String text;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final int changed;
    public final int defaults;

    /**
     * Sets classId 0 and stores the Function0, Function3 and Function2 in second, third and fourth
     * and the String in text, so invoke calls DateUIKt.restartDateField in that argument order.
     */
    public SubscriptionLambda(androidx.compose.ui.Modifier modifier, int i, kotlin.jvm.functions.Function0 function0, Function3 function3, kotlin.jvm.functions.Function2 function2, String str, boolean z, int i2, int i3) {
        this.classId = 0;
        this.first = modifier;
        this.number = i;
        this.second = function0;
        this.third = function3;
        this.fourth = function2;
        this.text = str;
        this.flag = z;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Sets classId 1. Here text takes the first String and the next three Strings fill second,
     * third and fourth, matching the order restartPlanContent receives them.
     */
    public SubscriptionLambda(SubscriptionFragment subscriptionFragment, int i, String str, String str2, String str3, boolean z, String str4, int i2, int i3) {
        this.classId = 1;
        this.first = subscriptionFragment;
        this.number = i;
        this.text = str;
        this.second = str2;
        this.third = str3;
        this.flag = z;
        this.fourth = str4;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        boolean z = this.flag;
        String str = this.text;
        int changed = this.changed;
        int defaults = this.defaults;
        int number = this.number;
        // classId is only ever set to 0 or 1, so the default branch handles exactly the instances
        // built by the second constructor.
        switch (this.classId) {
            case 0:
                return DateUIKt.restartDateField((androidx.compose.ui.Modifier) this.first, number, (kotlin.jvm.functions.Function0) this.second, (Function3) this.third, (kotlin.jvm.functions.Function2) this.fourth, str, z, changed, defaults, composer, intValue);
            default:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.first;
                return SubscriptionFragment.restartPlanContent(subscriptionFragment, number, str, (String) this.second, (String) this.third, z, (String) this.fourth, changed, defaults, composer, intValue);
        }
    }
}
