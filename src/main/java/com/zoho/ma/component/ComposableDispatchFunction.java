/*
 * A three-argument function whose classId, fixed in the constructor, picks one of sixteen static
 * targets. invoke casts its untyped arguments to what that target takes and returns the target's
 * result. Most branches take a scope or value, a Composer and a boxed Integer. classIds 11 to 14
 * instead take a View, WindowInsets and an InitialPadding. Callers must pass arguments that match
 * the chosen branch, because a mismatch only shows up as a ClassCastException when invoke runs.
 */
package com.zoho.ma.component;

import android.view.View;
import android.view.WindowInsets;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.ColumnScope;

import com.zoho.ma.component.compose.ComposableSingletons$ComposeComponentsKt;
import com.zoho.ma.component.date.ComposableSingletons$DateTimeUIKt;
import com.zoho.ma.component.send.ComposableSingletons$SendSheetComponentsKt;
import com.zoho.ma.compose.ComposableSingletons$AddContactsFragmentKt;
import com.zoho.ma.compose.ComposableSingletonsCommonContactsKt;
import com.zoho.ma.compose.ComposableSingletons$ImportContactsFragmentKt;
import com.zoho.ma.ktextensions.InitialPadding;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.EcommerceDetailFragment;
import com.zoho.ma.viewpresenter.campaignV3.detail.ZohoSurveyDetailFragment;
import com.zoho.ma.viewpresenter.subscription.ComposableSingletonsSubscriptionFragmentKt;

import androidx.compose.material3.SnackbarData;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ComposableDispatchFunction implements Function3 {
    /**
     * Set once and never reassigned, so a given instance always routes to the same target.
     */
    public final int classId;

    public ComposableDispatchFunction(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any classId outside 0 to 14 reaches the default branch. For example, both 15 and -1 call
        // ComposableSingletonsSubscriptionFragmentKt.boxContent.
        switch (this.classId) {
            case 0:
                return ComposableSingletons$DateUIKtKt.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$ComposeComponentsKt.rowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                // Unlike the row and column branches, the first argument here is cast to String,
                // so passing a scope object with classId 2 throws ClassCastException.
                return ComposableSingletons$ComposeComponentsKt.textContent((String) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$DateTimeUIKt.boxContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$DateTimeUIKt.secondaryBoxContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$SendSheetComponentsKt.stateContent((MutableState) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$AddContactsFragmentKt.scopedContent((SnackbarData) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$AddContactsFragmentKt.boxContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return ComposableSingletonsCommonContactsKt.textContent((String) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$ImportContactsFragmentKt.scopedContent((SnackbarData) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$ImportContactsFragmentKt.boxContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                // From here through classId 14, the three arguments are a view, its window insets
                // and an InitialPadding rather than composable arguments. For example, classId 12
                // hands them to CampaignReportFragment.applyWindowInsets.
                return CampaignConfigurationFragment.applyWindowInsets((View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 12:
                return CampaignReportFragment.applyWindowInsets((View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 13:
                return EcommerceDetailFragment.applyWindowInsets((View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            case 14:
                return ZohoSurveyDetailFragment.applyWindowInsets((View) obj, (WindowInsets) obj2, (InitialPadding) obj3);
            default:
                return ComposableSingletonsSubscriptionFragmentKt.boxContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
