/*
 * Delays one of three four-argument rendering calls, each taking one stored value: renderHeader
 * for kind 0, stickyHeader for kind 1, and CampaignDetailContainerFragment.rangeIncreaser for any
 * other kind.
 */
package com.zoho.ma.compose;

import android.content.Context;

import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;

import kotlin.jvm.functions.Function4;

public final class StringStateComposable implements Function4 {
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1 and a Context for every other kind. The constructor accepts
     * any Object and checks neither case.
     */
    public final Object text;

    public StringStateComposable(int kind, Object text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object second, Object composer, Object changed) {
        // Kinds 0 and 1 cast scope to LazyItemScope and second to Integer in the same way; they
        // differ only in which Kt file they call.
        switch (kind) {
            case 0:
                return ComposeListFragmentKtKt.renderHeader((String) text, (androidx.compose.foundation.lazy.LazyItemScope) scope, (Integer) second,
                        (androidx.compose.runtime.Composer) composer, (Integer) changed);

            case 1:
                return ComposeListScreenKtKt.stickyHeader((String) text, (androidx.compose.foundation.lazy.LazyItemScope) scope, (Integer) second,
                        (androidx.compose.runtime.Composer) composer, (Integer) changed);

            default:
                // Here scope is cast to androidx.compose.animation.AnimatedContentScope and second to String, so the caller must pass
                // argument types matching kind.
                return CampaignDetailContainerFragment.rangeIncreaser((Context) text, (androidx.compose.animation.AnimatedContentScope) scope,
                        (String) second, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
