/*
 * Wraps one Function0 callback together with an integer id, so a single class can stand in for
 * many different no-argument lambdas. invoke() reads the id and hands the stored callback to the
 * matching static factory in the date, chart, compose or contacts helpers. It returns whatever
 * that factory returns. Both fields are fixed at construction, so an instance always routes to the
 * same target.
 */
package com.zoho.ma.component;

import com.zoho.ma.component.chart.helper.LinearProgressDataHelper;
import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.ui.DateTimePickerUIKtKt;
import com.zoho.ma.component.date.ui.ExtensionsKt;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.CommonContactsKt;

import kotlin.jvm.functions.Function0;

// Shared no-argument callback; the id selects which target receives the wrapped callback.
public final class ComponentInvoker implements Function0 {
    /**
     * Routing key for invoke(). Values 0 to 28 each pick one target; any other value, negative or
     * 29 and up, falls to the default branch.
     */
    public final int id;
    /**
     * Passed unchanged to whichever target the id selects; this class never calls it directly.
     */
    public final Function0 callback;

    /**
     * There is no range check on id, so an unexpected value is not rejected here and routes to
     * runCallbackLambda.
     */
    public ComponentInvoker(int id, Function0 callback) {
        this.id = id;
        this.callback = callback;
    }

    /**
     * Called with no arguments; the target factory's result is returned as-is.
     */
    @Override
    public final Object invoke() {
        // Example: id 4 passes the callback to campaignsCardViewClickLambda, while id 30 reaches
        // default and goes to runCallbackLambda, the same as id 29.
        switch (this.id) {
            case 0:
                return DateUIKt.dateToolbarUiLambda(this.callback);
            case 1:
                return ViewItemPlannerStats.onCreateLambda(this.callback);
            case 2:
                return LinearProgressDataHelper.createLayoutLambda(this.callback);
            case 3:
                return ComposeComponentsKt.tickImageLambda(this.callback);
            case 4:
                return ComposeComponentsKt.campaignsCardViewClickLambda(this.callback);
            case 5:
                return ComposeComponentsKt.campaignsCardActionLambda(this.callback);
            case 6:
                return ComposeComponentsKt.toolbarMenuActionLambda(this.callback);
            case 7:
                return ComposeComponentsKt.tableViewLambda(this.callback);
            case 8:
                return ComposeComponentsKt.chartClickActionLambda(this.callback);
            case 9:
                return DateTimeUIKtKt.dateTimePickerUiLambda1(this.callback);
            case 10:
                return DateTimeUIKtKt.dateTimePickerUiLambda5(this.callback);
            case 11:
                return DateTimeUIKtKt.dateTimePickerUiLambda7(this.callback);
            case 12:
                return DateTimePickerUIKtKt.datePickerLambda(this.callback);
            case 13:
                return ExtensionsKt.onClickLambda(this.callback);
            case 14:
                return BottomsheetKt.bottomSheetLayoutLambda(this.callback);
            case 15:
                return CommonContactsKt.mailingListDetailControlLambda3(this.callback);
            case 16:
                return CommonContactsKt.topicsListControlLambda3(this.callback);
            case 17:
                return CommonContactsKt.tagsSelectionFieldLambda(this.callback);
            case 18:
                return CommonContactsKt.topicsListControlLambda6(this.callback);
            case 19:
                return CommonContactsKt.topicsSelectFieldLambda(this.callback);
            case 20:
                return CommonContactsKt.topicCardLambda(this.callback);
            case 21:
                return CommonContactsKt.colorFullCardLambda(this.callback);
            case 22:
                return CommonContactsKt.mailingListDetailControlLambda6(this.callback);
            case 23:
                return CommonContactsKt.addOrRemoveChangeDialogLambda(this.callback);
            case 24:
                return CommonContactsKt.addFlowRowLambda(this.callback);
            case 25:
                return CommonContactsKt.mailingListCardLambda(this.callback);
            case 26:
                return CommonContactsKt.runActionLambda(this.callback);
            case 27:
                return CommonContactsKt.tagsCardLambda(this.callback);
            case 28:
                return CommonContactsKt.tagsListLambda(this.callback);
            // Catches every id not listed above, so this is the target for 29 and for any
            // out-of-range value.
            default:
                return CommonContactsKt.runCallbackLambda(this.callback);
        }
    }
}
