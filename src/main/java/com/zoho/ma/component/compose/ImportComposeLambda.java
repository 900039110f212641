/*
 * Holds five captured Object slots, fixed changed/default bits and a selector in a Function2, so
 * five composable calls can be replayed through one class. invoke first casts p1 to Composer and
 * unboxes p2 once. An if-chain on caseIndex then picks the target, casts the slots it needs, and
 * forwards them with changedBits and defaultBits ahead of the composer. Any caseIndex other than 0
 * to 3 reaches the final sendLaterHeader call. Slot placement differs by constructor, so each
 * case's casts must match how its instances were built.
 */
package com.zoho.ma.component.compose;

import com.zoho.displayfields.DisplayElementConstraintLayout;
import com.zoho.displayfields.preview.data.DisplayElementDataProvider;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.compose.ListUIViewModel;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Restart lambda shared by several composables. {@code caseIndex} selects the composable that is
 * called again with the captured arguments, the captured changed/default bits and the composer.
 */
public final class ImportComposeLambda implements Function2 {
    /**
     * Values 0 to 3 are tested one by one; 4, or any other value, runs the last block.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * In the generic constructor this slot is taken as the third parameter, between secondArg and
     * thirdArg, despite its name.
     */
    public final Object fifthArg;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Always case 2. It fills the slots in parameter order, which is the order case 2 reads them
     * back.
     */
    public ImportComposeLambda(final ImportContactsFragment importContactsFragment,
                               Modifier modifier,
                               ImportContactsViewModel importContactsViewModel,
                               ListUIViewModel listUIViewModel, MutableState i18n,
                               int changedBits, int defaultBits) {
        this.caseIndex = 2;
        this.firstArg = importContactsFragment;
        this.secondArg = modifier;
        this.thirdArg = importContactsViewModel;
        this.fourthArg = listUIViewModel;
        this.fifthArg = i18n;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Always case 1. The MutableState given second is stored in fifthArg and the String in
     * secondArg, mirroring the casts in case 1.
     */
    public ImportComposeLambda(Modifier modifier, MutableState i18n, String string,
                               MutableState i18n2, MutableState i18n3, int changedBits, int defaultBits) {
        this.caseIndex = 1;
        this.firstArg = modifier;
        this.fifthArg = i18n;
        this.secondArg = string;
        this.thirdArg = i18n2;
        this.fourthArg = i18n3;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Case 0, case 3 and the final block have no dedicated constructor, so they are built only
     * through this one. The caller must place each value to suit that case's casts.
     */
    public ImportComposeLambda(Object firstArg, Object secondArg, Object fifthArg,
                               Object thirdArg, Object fourthArg,
                               int changedBits, int defaultBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast and the unboxing run before any branch is chosen, so a null p2 throws
        // NullPointerException whatever caseIndex holds.
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        if (caseIndex == 0) {
            HeaderDetails headerDetails = (HeaderDetails) this.firstArg;
            DisplayElementConstraintLayout.Config defaultConfig = (DisplayElementConstraintLayout.Config) this.secondArg;
            MutableState i18n = (MutableState) this.fifthArg;
            DisplayElementDataProvider dataProvider = (DisplayElementDataProvider) this.thirdArg;
            PlusMoreRequestData detailsData = (PlusMoreRequestData) this.fourthArg;
            // Case 0 reads a HeaderDetails, a Config, a MutableState, a DisplayElementDataProvider
            // and a PlusMoreRequestData from firstArg, secondArg, fifthArg, thirdArg and
            // fourthArg, in that order.
            return ComposeComponentsKt.showDialogOrPopFragment(headerDetails, defaultConfig, i18n, dataProvider, detailsData, changedBits, defaultBits, composer, changed);
        }
        if (caseIndex == 1) {
            Modifier modifier = (Modifier) this.firstArg;
            MutableState i18n = (MutableState) this.fifthArg;
            String message = (String) this.secondArg;
            MutableState i18n2 = (MutableState) this.thirdArg;
            MutableState i18n3 = (MutableState) this.fourthArg;
            return BottomsheetKt.renderMABottomSheet(modifier, i18n, message, i18n2, i18n3, changedBits, defaultBits, composer, changed);
        }
        if (caseIndex == 2) {
            final ImportContactsFragment importContactsFragment = (ImportContactsFragment) this.firstArg;
            Modifier modifier = (Modifier) this.secondArg;
            ImportContactsViewModel importContactsViewModel = (ImportContactsViewModel) this.thirdArg;
            ListUIViewModel listUIViewModel = (ListUIViewModel) this.fourthArg;
            MutableState i18n = (MutableState) this.fifthArg;
            return ImportContactsFragment.renderImportScreen(importContactsFragment, modifier, importContactsViewModel, listUIViewModel, i18n, changedBits, defaultBits, composer, changed);
        }
        if (caseIndex == 3) {
            final ImportContactsFragment importContactsFragment = (ImportContactsFragment) this.firstArg;
            ImportContactsViewModel importContactsViewModel = (ImportContactsViewModel) this.secondArg;
            MutableState i18n = (MutableState) this.fifthArg;
            MutableState i18n2 = (MutableState) this.thirdArg;
            Modifier modifier = (Modifier) this.fourthArg;
            // The two MutableState values come from fifthArg and thirdArg. If a caller swaps them
            // at construction, both casts still succeed and the target receives them reversed.
            return ImportContactsFragment.renderFileNameCard(importContactsFragment, importContactsViewModel, i18n, i18n2, modifier, changedBits, defaultBits, composer, changed);
        }
        // Fallback block: both Strings come from fifthArg and thirdArg, so the same ordering rule
        // applies. A slot that does not hold a String fails only here, with ClassCastException.
        final CampaignDetailContainerFragment campaignDetailContainerFragment = (CampaignDetailContainerFragment) this.firstArg;
        Modifier modifier = (Modifier) this.secondArg;
        String string = (String) this.fifthArg;
        String string2 = (String) this.thirdArg;
        Function0 function0 = (Function0) this.fourthArg;
        return CampaignDetailContainerFragment.sendLaterHeader(campaignDetailContainerFragment, modifier, string, string2, function0, changedBits, defaultBits, composer, changed);
    }
}
