/*
 * Packs four captured objects and a kind code into one three-argument function of a scope object,
 * a Composer and a boxed Integer, and dispatches on kind to one of six sheet or dialog content
 * methods. The four fields are untyped, and each branch casts them back to the types its target
 * needs, so a wrong mix fails with a ClassCastException only when invoke runs. Kinds 0 to 4 are
 * matched exactly, and any other value goes to
 * WhatsappCampaignDetailContainerFragment.sendSheetContent.
 */
package com.zoho.ma.component.date.ui;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;

import kotlinx.coroutines.CoroutineScope;

import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.send.SendSheetComponentsKt;
import com.zoho.ma.compose.ListUIViewModel;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class CampaignComposableLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object owner;
    public final Object second;
    public final Object result;
    public final Object third;

    /**
     * Fixes kind to 3 and stores sheet in second and otherState in third. This equals calling the
     * five-argument constructor as (fragment, state, sheet, otherState, 3), and case 3 then reads
     * result and third as its two MutableStates and second as the SheetState.
     */
    public CampaignComposableLambda(CampaignDetailContainerFragment campaignDetailContainerFragment, MutableState state, MutableState otherState, SheetState sheet) {
        this.kind = 3;
        this.owner = campaignDetailContainerFragment;
        this.result = state;
        this.third = otherState;
        this.second = sheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (kind) {
            case 0:
                SheetState timeZoneSheet = (SheetState) obj;
                // For kind 0, owner must be a ListUIViewModel, result a CoroutineScope, second a
                // SheetState and third a DateViewModel.
                return DateTimePickerUIKtKt.timeZoneListContent((ListUIViewModel) this.owner, (CoroutineScope) this.result, (SheetState) this.second, (DateViewModel) this.third, timeZoneSheet, composer, intValue);
            case 1:
                ColumnScope dialogScope = (ColumnScope) obj;
                return TimePickerDialogKt.timePickerDialogContent((TimePickerState) this.owner, (MutableState) this.result, (Context) this.second, (DateViewModel) this.third, dialogScope, composer, intValue);
            case 2:
                ColumnScope cardScope = (ColumnScope) obj;
                return SendSheetComponentsKt.invokeInnerCardContent((State) this.owner, (MutableState) this.result, (MutableState) this.second, (androidx.compose.foundation.shape.RoundedCornerShape) this.third, cardScope, composer, intValue);
            case 3:
                SheetState campaignSheet = (SheetState) obj;
                return CampaignDetailContainerFragment.sendSheetContent((CampaignDetailContainerFragment) this.owner, (MutableState) this.result, (MutableState) this.third, (SheetState) this.second, campaignSheet, composer, intValue);
            case 4:
                SheetState smsSheet = (SheetState) obj;
                return SmsCampaignDetailContainerFragment.sendSheetContent((MutableState) this.owner, (SmsCampaignDetailContainerFragment) this.result, (SheetState) this.second, (MutableState) this.third, smsSheet, composer, intValue);
            default:
                SheetState whatsappSheet = (SheetState) obj;
                return WhatsappCampaignDetailContainerFragment.sendSheetContent((MutableState) this.owner, (WhatsappCampaignDetailContainerFragment) this.result, (SheetState) this.second, (MutableState) this.third, whatsappSheet, composer, intValue);
        }
    }

    /**
     * Stores the arguments in the order owner, result, second, third, so result comes before
     * second here, unlike the field declaration order.
     */
    public CampaignComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.result = obj2;
        this.second = obj3;
        this.third = obj4;
    }
}
