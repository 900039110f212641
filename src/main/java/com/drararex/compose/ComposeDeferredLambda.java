/*
 * Captures three objects and a kind so that a no-argument function can later call one of sixteen
 * static methods across chart, date picker, contact import, campaign and fragment code. Its invoke
 * casts the three stored objects to the types the chosen method takes and returns that method's
 * result unchanged. Nothing is checked at construction, so a mismatch between kind and the stored
 * objects only surfaces when invoke runs.
 */
package com.drararex.compose;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import kotlinx.coroutines.CoroutineScope;

import androidx.activity.result.ActivityResultLauncher;

import com.drararex.core.components.LegendEntry;
import com.drararex.core.data.Entry;
import com.drararex.core.handler.sunburst.SunburstFilterHandler;
import com.drararex.core.viz.ZChart;
import com.zoho.ma.component.chart.TabViewPagerCardView;
import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.date.ui.TimePickerDialogKt;
import com.zoho.ma.compose.AddContactsFragment;
import com.zoho.ma.compose.ComposeListFragmentKtKt;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.InfoRowView;
import com.zoho.ma.viewpresenter.contactdetail.DeleteContactBottomSheetKt;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignConfigurationFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;

import java.util.HashMap;

import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.SnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
public final class ComposeDeferredLambda implements Function0{

    /**
     * Every case passes these in stored order: first, then second, then third. Their Object types
     * let the constructor accept any combination, including nulls, for any kind.
     */
    public final Object first, second, third;
    /**
     * Chooses the target in invoke: values 0 to 14 each have their own case, and all other values
     * share the default.
     */
    public final int kind;

    public ComposeDeferredLambda(Object first,Object second,Object third,int kind){
        this.kind = kind;
        this.first=first;
        this.second=second;
        this.third=third;
    }

    @Override
    public final Object invoke(){
        // Each case runs its casts before the call, so a wrong type throws ClassCastException
        // before the target runs. Null objects pass every cast and reach the target as null.
        switch(kind){
            case 0: return LegendComposeKt.notifyLegendClick((ComposeLegend)first,(ComposeLegend)second,(LegendEntry)third);
            case 1: return RangeSliderComposeKt.updateThumbPositions((MutableState)first,(MutableIntState)second,(MutableIntState)third);
            case 2: return SunburstFilterHandler.drillInWithAnimation((SunburstFilterHandler)first,(Entry)second,(ZChart)third);
            // Kinds 3 and 4 both take a DateViewModel but in different slots, second for 3 and
            // first for 4, so objects built for one kind fail the casts of the other.
            case 3: return DateTimeUIKtKt.applySelectedRange((MutableState)first,(DateViewModel)second,(Function0)third);
            case 4: return TimePickerDialogKt.applyPickedTime((DateViewModel)first,(TimePickerState)second,(MutableState)third);
            // Kinds 5 and 6 both take a CoroutineScope and a SnackbarHostState first. They differ
            // only in the third object: an AddContactsFragment for 5 and a String for 6.
            case 5: return AddContactsFragment.showMaxLengthSnackbar((CoroutineScope)first,(SnackbarHostState)second,(AddContactsFragment)third);
            case 6: return ComposeListFragmentKtKt.showMaxSelectionSnackbar((CoroutineScope)first,(SnackbarHostState)second,(String)third);
            case 7: return ImportContactsFragment.fetchDataAndUpload((ImportContactsFragment)first,(ImportContactsViewModel)second,(MutableState)third);
            case 8: return ImportContactsFragment.launchFilePickerAndDismiss((MutableState)first,(ActivityResultLauncher)second,(ImportContactsFragment)third);
            case 9: return EmailCampaignActionViewModel.cloneCampaignCallback((EmailCampaignActionViewModel)first,(String)second,(String)third);
            // Here second is the only captured object passed without a cast, so kind 10 accepts
            // any type for it, including null.
            case 10: return CampaignDetailContainerFragment.bindCardSelection((MutableState)first,second,(Function0)third);
            case 11: return InfoRowView.applyPersonalisedContent((String)first,(InfoRowView)second,(HashMap)third);
            case 12: return DeleteContactBottomSheetKt.onConfirmDelete((MutableState)first,(Function1)second,(MutableState)third);
            case 13: return SmsCampaignConfigurationFragment.launchBackPressedCollector((CoroutineScope)first,(OnBackPressedDispatcher)second,(MutableState)third);
            // Kind 14 is the only case that takes a Context, and it takes it as the first object.
            case 14: return SmsCampaignDetailContainerFragment.createSendBlocker((Context)first, (SmsCampaignDetailContainerFragment)second,(String)third);
            // Any kind outside 0 to 14 lands here and expects a String, an Fragment and a Function1. A wrong
            // kind shows up as ClassCastException, not as an error naming the kind.
            default: return TabViewPagerCardView.findFragmentByTag((String)first,(Fragment)second,(Function1)third);
            
        }
    }
}
