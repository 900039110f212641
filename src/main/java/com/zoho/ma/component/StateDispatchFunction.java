/*
 * Wraps one MutableState and, when invoked with a single argument, passes that state and the
 * argument to one of twelve static updaters chosen by classId. Most branches expect
 * LayoutCoordinates. The others expect a SheetValue, an animated-content transition scope, a boxed
 * Integer or a SendModeUIState. The instance always hands over the same state object, and the
 * argument's type must match classId or the cast fails at call time.
 */
package com.zoho.ma.component;

import com.zoho.ma.component.send.SendModeUIState;
import com.zoho.ma.component.send.SendSheetComponentsKt;
import com.zoho.ma.compose.AddContactsFragment;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.ktextensions.ModifierExtensionsKt;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import androidx.compose.material3.SheetValue;

import androidx.compose.runtime.MutableState;

public final class StateDispatchFunction implements kotlin.jvm.functions.Function1 {
    public final int classId;
    public final MutableState state;

    /**
     * classId is the second constructor argument. For example, new StateDispatchFunction(s, 4)
     * forwards each SheetValue, together with s, to BottomsheetKt.updateSheetState.
     */
    public StateDispatchFunction(MutableState mutableState, int i) {
        this.classId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Branches 0 to 3, 5 and 6 all take layout coordinates, but each reaches a
                // different class's function. Two instances that share a state but differ in
                // classId therefore call different code.
                return CampaignsToolTipKt.storeLayoutInState(this.state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 1:
                return SendSheetComponentsKt.storeLayoutInState(this.state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 2:
                return SendSheetComponentsKt.storeSecondaryLayoutInState(this.state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 3:
                return AddContactsFragment.storeLayoutInState(this.state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 4:
                return BottomsheetKt.updateSheetState(this.state, (SheetValue) obj);
            case 5:
                return ImportContactsFragment.storeLayoutInState(this.state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 6:
                return ModifierExtensionsKt.storeLayoutInState(this.state, (androidx.compose.ui.layout.LayoutCoordinates) obj);
            case 7:
                return CampaignDetailContainerFragment.updateStateFromEvent(this.state, (androidx.compose.animation.AnimatedContentTransitionScope) obj);
            // The braces give each of these branches its own intValue local. Unboxing throws
            // NullPointerException if obj is null.
            case 8:
                {
                    int intValue = ((Integer) obj).intValue();
                    return CampaignDetailContainerFragment.updateSelectedIndex(this.state, intValue);
                }
            case 9:
                {
                    int intValue = ((Integer) obj).intValue();
                    return CampaignDetailContainerFragment.updateSecondaryIndex(this.state, intValue);
                }
            // Both this branch and the default take a SendModeUIState but reach different
            // containers. For example, classId 11 or 20 reaches
            // WhatsappCampaignDetailContainerFragment.
            case 10:
                return SmsCampaignDetailContainerFragment.updateSendMode(this.state, (SendModeUIState) obj);
            default:
                return WhatsappCampaignDetailContainerFragment.updateSendMode(this.state, (SendModeUIState) obj);
        }
    }
}
