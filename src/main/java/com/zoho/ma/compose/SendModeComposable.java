/*
 * Delays one of two animated-content rendering calls that take two stored values and four
 * call-time arguments. Kind 0 calls BottomsheetKt.renderAnimatedSheetState, and any other kind
 * calls CampaignDetailContainerFragment.animatedSendModeContent.
 */
package com.zoho.ma.compose;

import com.zoho.ma.component.send.SendModeUIState;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;

import java.util.List;

import kotlin.jvm.functions.Function4;

/**
 * sheetArg and list change type with kind: a androidx.compose.ui.Modifier and a String for 0, otherwise a
 * CampaignDetailContainerFragment and a List.
 */
public final class SendModeComposable implements Function4 {
    public final int kind;
    public final Object sheetArg;
    public final Object list;

    /**
     * Nothing checks at construction that sheetArg and list suit kind; a mismatch only shows up
     * when invoke casts them.
     */
    public SendModeComposable(int kind, Object sheetArg, Object list) {
        this.kind     = kind;
        this.sheetArg = sheetArg;
        this.list     = list;
    }

    /**
     * The state argument is cast to BottomSheetState for kind 0 but to SendModeUIState otherwise.
     * The caller's argument must therefore match kind, just as the stored values must.
     */
    @Override
    public final Object invoke(Object scope, Object state, Object composer, Object changed) {
        switch (kind) {
            case 0:
                return BottomsheetKt.renderAnimatedSheetState((androidx.compose.ui.Modifier) sheetArg, (String) list,
                        (androidx.compose.animation.AnimatedContentScope) scope, (BottomSheetState) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);

            default:
                return CampaignDetailContainerFragment.animatedSendModeContent((CampaignDetailContainerFragment) sheetArg,
                        (List) list, (androidx.compose.animation.AnimatedContentScope) scope, (SendModeUIState) state, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
