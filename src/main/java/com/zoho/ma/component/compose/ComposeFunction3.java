/*
 * Stores two captured values and an id, so one Function3 class can stand in for several
 * three-argument lambdas. Most of them are Compose scoped content blocks that receive a scope, a
 * Composer and a changed-flags Integer. invoke() casts the captured values and the three call
 * arguments to the types of the target the id selects, then forwards them. Case 9 is the
 * exception: its arguments are a View, WindowInsets and InitialPadding instead of a scope and
 * Composer, so its caller must supply those.
 */
package com.zoho.ma.component.compose;

import android.view.View;
import android.view.WindowInsets;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;

import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.date.TimePickerStats;
import com.zoho.ma.component.date.ui.ChooseUIKt;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.CommonContactsKt;
import com.zoho.ma.compose.ImportContactsFragment;
import com.zoho.ma.databinding.FragmentWebsiteAnalyticsBinding;
import com.zoho.ma.ktextensions.InitialPadding;
import com.zoho.ma.viewpresenter.PlusMoreData;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.websiteanalytics.WebsiteAnalyticsFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateSelectionFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.TemplateViewState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.SheetState;

import androidx.compose.ui.text.TextStyle;

// Three-argument lambda shared by several call sites; the id selects the target.
public final class ComposeFunction3 implements Function3 {
    /**
     * Values 0 to 9 have their own cases; 10 and any other value reach
     * TemplateSelectionFragment.templateContentLambda.
     */
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; first and second must match the casts in the chosen case, or
     * invoke() throws ClassCastException.
     */
    public ComposeFunction3(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scope, Object obj, Object extra) {
        switch (this.id) {
            case 0:
                // first is a boxed Integer and second the callback. The scope must be a
                // LazyItemScope, so this instance has to run inside a lazy list item.
                return ComposeComponentsKt.loadMoreItemLambda((Integer) this.first, (Function0) this.second, (LazyItemScope) scope, (Composer) obj, (Integer) extra);
            case 1:
                return ComposeComponentsKt.legendFlowLambda((LegendDetail) this.first, (PlusMoreData) this.second, (FlowRowScope) scope, (Composer) obj, (Integer) extra);
            case 2:
                // first is androidx.compose.runtime.MutableState here, a different type from the androidx.compose.foundation.layout.FlowRowScope used as scope
                // in cases 1 and 6.
                return DateTimeUIKtKt.datePickerToolbarActionsLambda((androidx.compose.runtime.MutableState) this.first, (Function0) this.second, (RowScope) scope, (Composer) obj, (Integer) extra);
            case 3:
                // Cases 3, 4, 5 and 8 and the default all expect a ColumnScope as the scope.
                return ChooseUIKt.timeLabelLambda((TimePickerStats) this.first, (TextStyle) this.second, (androidx.compose.foundation.layout.ColumnScope) scope, (Composer) obj, (Integer) extra);
            case 4:
                return ChooseUIKt.timeZoneLabelLambda((DateViewModel) this.first, (TextStyle) this.second, (androidx.compose.foundation.layout.ColumnScope) scope, (Composer) obj, (Integer) extra);
            case 5:
                // first here is itself a Function3, passed on as the sheet's content together with
                // the SheetState.
                return BottomsheetKt.bottomSheetLayoutContentLambda((Function3) this.first, (SheetState) this.second, (androidx.compose.foundation.layout.ColumnScope) scope, (Composer) obj, (Integer) extra);
            case 6:
                return CommonContactsKt.addElementButtonLambda((Function2) this.first, (Function0) this.second, (FlowRowScope) scope, (Composer) obj, (Integer) extra);
            case 7:
                // The caller must supply an AnimatedVisibilityScope as the scope, as an
                // animated-visibility content block does.
                return ImportContactsFragment.importContactUiLambda((ImportContactsFragment) this.first, (Modifier) this.second, (androidx.compose.animation.AnimatedVisibilityScope) scope, (Composer) obj, (Integer) extra);
            case 8:
                return CampaignDetailContainerFragment.initializeViewLambda((CampaignDetailContainerFragment) this.first, (List) this.second, (androidx.compose.foundation.layout.ColumnScope) scope, (Composer) obj, (Integer) extra);
            case 9:
                // first is the view binding and second the fragment, the reverse of cases 7 and 8,
                // where the fragment comes first.
                return WebsiteAnalyticsFragment.onViewCreatedLambda((FragmentWebsiteAnalyticsBinding) this.first, (WebsiteAnalyticsFragment) this.second, (View) scope, (WindowInsets) obj, (InitialPadding) extra);
            // Catches every id not listed, including 10.
            default:
                return TemplateSelectionFragment.templateContentLambda((TemplateViewState) this.first, (TemplateSelectionFragment) this.second, (androidx.compose.foundation.layout.ColumnScope) scope, (Composer) obj, (Integer) extra);
        }
    }
}
