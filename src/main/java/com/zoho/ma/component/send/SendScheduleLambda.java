/*
 * Adapts two card composables to a three-argument function of a ColumnScope, a Composer and change
 * flags. The two Strings and two TextStyles given at construction go in the same order to either
 * target: kind 0 draws the send-now card and any other kind the campaign detail schedule card.
 */
package com.zoho.ma.component.send;

import androidx.compose.foundation.layout.ColumnScope;

import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class SendScheduleLambda implements Function3 {
    // Selects which composable body this instance invokes.
    public final int kind;
    public final String label;
    public final TextStyle state;
    public final String subtitle;
    public final TextStyle settings;

    /**
     * The trailing int is kind; label pairs with state and subtitle with settings in both target
     * calls.
     */
    public SendScheduleLambda(String str, TextStyle textStyle, String str2, TextStyle textStyle2, int i) {
        this.kind = i;
        this.label = str;
        this.state = textStyle;
        this.subtitle = str2;
        this.settings = textStyle2;
    }

    /**
     * obj must be a ColumnScope, obj2 a Composer and obj3 a boxed Integer, or the casts throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int changed;
        Object execute;
        switch (this.kind) {
            case 0:
                ColumnScope scope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                changed = ((Integer) obj3).intValue();
                execute = SendScheduleWithoutOptionsKt.sendNowCardContent(this.label, this.state, this.subtitle, this.settings, scope, composer, changed);
                break;
            default:
                ColumnScope scope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                changed = ((Integer) obj3).intValue();
                execute = CampaignDetailContainerFragment.renderScheduleCard(label, state, subtitle, settings, scope2, composer2, changed);
                break;
        }
        return execute;
    }
}
