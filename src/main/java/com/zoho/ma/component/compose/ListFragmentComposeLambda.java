package com.zoho.ma.component.compose;

import com.zoho.ma.compose.ComposeListFragmentKtKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Restart lambda shared by two composables. {@code caseIndex} selects the composable that is
 * called again with the captured flag, the captured changed bits and the composer.
 */
public final class ListFragmentComposeLambda implements Function2 {
    public final int caseIndex;
    public final boolean flag;
    public final int changedBits;

    /**
     * No default bits exist here; only the flag and changedBits are captured for the call.
     */
    public ListFragmentComposeLambda(boolean flag, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        // Only 0 selects flagContent; every other caseIndex renders the check image.
        if (caseIndex == 0) {
            return ComposeComponentsKt.flagContent(flag, changedBits, composer, changed);
        }
        return ComposeListFragmentKtKt.renderCheckImage(flag, changedBits, composer, changed);
    }
}
