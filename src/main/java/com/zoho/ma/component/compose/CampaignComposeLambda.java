/*
 * Packs up to four captured values and an integer selector into one Function2 object, so a single
 * class can stand for five different composable calls. A constructor fixes caseIndex and the
 * captured values. invoke later receives the composer and an Integer, unboxes the Integer, casts
 * each captured field back to the type its branch expects, and passes everything on in that
 * branch's parameter order. The fields are final and never reassigned, so every call on one
 * instance repeats the same target with the same captured arguments. Which field holds which value
 * depends on the constructor used, so the slot layout and the switch must be kept in step.
 */
package com.zoho.ma.component.compose;

import android.content.Context;

import com.zoho.displayfields.DisplayElementConstraintLayout;
import com.zoho.displayfields.preview.data.DisplayElementDataProvider;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.date.ui.TimePickerDialogKt;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Restart lambda shared by several composables. {@code caseIndex} selects the composable that is
 * called again with the captured arguments and the composer.
 */
public final class CampaignComposeLambda implements Function2 {
    /**
     * Selects the invoke branch: values 0 to 4 each have their own case, and any other value,
     * including a negative one, falls through to the default
     * WhatsappCampaignDetailContainerFragment branch.
     */
    public final int caseIndex;
    public final Object firstArg;
    /**
     * The only slot typed as MutableState; every branch passes it through uncast, but at a
     * different argument position for each target.
     */
    public final MutableState sharedArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Generic constructor: the caller supplies caseIndex and must put each value in the slot the
     * matching branch casts. A mismatch does not fail here; it shows up later as a
     * ClassCastException inside invoke.
     */
    public CampaignComposeLambda(Object firstArg, MutableState sharedArg,
                                 Object secondArg, Object thirdArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.sharedArg = sharedArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Always case 3. The Function0 goes in firstArg, the fragment in secondArg and the Context in
     * thirdArg, which is exactly the order case 3 reads them back.
     */
    public CampaignComposeLambda(Function0 function0, CampaignDetailContainerFragment campaignFragment,
                                 Context context, MutableState i18n) {
        this.caseIndex = 3;
        this.firstArg = function0;
        this.secondArg = campaignFragment;
        this.thirdArg = context;
        this.sharedArg = i18n;
    }

    /**
     * Fills the same slots as the first constructor, with sharedArg first in the parameter list. A
     * call whose first two arguments both have static type MutableState matches both constructors,
     * so it does not compile without a cast.
     */
    public CampaignComposeLambda(MutableState sharedArg, Object firstArg,
                                 Object secondArg, Object thirdArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sharedArg = sharedArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to Composer and unboxes p2 with intValue, so a null p2 throws
        // NullPointerException before the target is called.
        switch (caseIndex) {
            case 0: {
                PlusMoreRequestData warnings = (PlusMoreRequestData) this.firstArg;
                DisplayElementConstraintLayout.Config defaultConfig = (DisplayElementConstraintLayout.Config) this.secondArg;
                DisplayElementDataProvider sampleData = (DisplayElementDataProvider) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // sharedArg is passed first here, ahead of the three slot values, while case 1
                // passes it second. Every target gets the composer and the changed value last.
                return ComposeComponentsKt.ddCardView(sharedArg, warnings, defaultConfig, sampleData, composer, changed);
            }
            case 1: {
                TimePickerState b8Scope = (TimePickerState) this.firstArg;
                Context context = (Context) this.secondArg;
                DateViewModel dateViewModel = (DateViewModel) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Example: an instance built with caseIndex 1 needs a TimePickerState in firstArg,
                // a Context in secondArg and a DateViewModel in thirdArg. sharedArg is passed
                // between the state and the context.
                return TimePickerDialogKt.timePickerContent(b8Scope, sharedArg, context, dateViewModel, composer, changed);
            }
            // showMakeBottomSheet takes a MutableState from secondArg as well as sharedArg, so for this
            // branch secondArg must hold that type too.
            case 2: {
                CampaignDetailContainerFragment campaignFragment = (CampaignDetailContainerFragment) this.firstArg;
                MutableState i18n = (MutableState) this.secondArg;
                SheetState i18n2 = (SheetState) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // thirdArg must hold a SheetState here, and sharedArg is passed ahead of the
                // MutableState taken from secondArg.
                return CampaignDetailContainerFragment.showMakeBottomSheet(campaignFragment, sharedArg, i18n, i18n2, composer, changed);
            }
            case 3: {
                Function0 function0 = (Function0) this.firstArg;
                CampaignDetailContainerFragment campaignFragment = (CampaignDetailContainerFragment) this.secondArg;
                Context context = (Context) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Reads the slots in the order the dedicated case-3 constructor filled them;
                // sharedArg is passed fourth, after the Context.
                return CampaignDetailContainerFragment.sendScheduleBottomSheetContent(function0, campaignFragment, context, sharedArg, composer, changed);
            }
            case 4: {
                SmsCampaignDetailContainerFragment smsFragment = (SmsCampaignDetailContainerFragment) this.firstArg;
                SheetState i18n = (SheetState) this.secondArg;
                MutableState i18n2 = (MutableState) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Case 4 and the default branch use the same slot layout and argument order. They
                // differ only in the fragment type cast from firstArg and in the class whose
                // method is called.
                return SmsCampaignDetailContainerFragment.sendSheetAction(sharedArg, smsFragment, i18n, i18n2, composer, changed);
            }
            // Reached for caseIndex 5 and for every other value outside 0 to 4. No constructor
            // here sets this case itself, so it can only come from the two generic constructors.
            default: {
                WhatsappCampaignDetailContainerFragment whatsappFragment = (WhatsappCampaignDetailContainerFragment) this.firstArg;
                SheetState i18n = (SheetState) this.secondArg;
                MutableState i18n2 = (MutableState) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return WhatsappCampaignDetailContainerFragment.sendSheetAction(sharedArg, whatsappFragment, i18n, i18n2, composer, changed);
            }
        }
    }
}
