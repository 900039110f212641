/*
 * A single Function1 whose invoke routes its argument to one of many fixed helper calls, picked by
 * the selector given at construction, and returns that helper's result. Case 0 only narrows the
 * argument to a CoroutineDispatcher. Every other case casts the argument to the helper's parameter
 * type and hands it over, so one class can stand in for many one-argument functions.
 */
package app.jobs;

import android.content.Context;

import androidx.compose.animation.AnimatedContentTransitionScope;

import com.drararex.core.data.DataSet;
import com.drararex.core.data.Entry;
import com.drararex.core.layout.Stack;
import com.drararex.core.shapeGenerator.BubblePieShapeGenerator;
import com.drararex.core.utils.EntryRenderInfo;
import com.drararex.core.utils.helpers.RadarHelper;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.ListShimmerLayout;
import com.zoho.ma.component.compose.ComposeComponentsKt;
import com.zoho.ma.component.compose.M2LinearProgressIndicatorKt;
import com.zoho.ma.component.date.DateTimeUIKtKt;
import com.zoho.ma.component.date.ui.DateTimePickerUIKtKt;
import com.zoho.ma.component.date.ui.StartEndDateUIKt;
import com.zoho.ma.component.send.SendScheduleWithoutOptionsKt;
import com.zoho.ma.compose.AddContactsFragment;
import com.zoho.ma.compose.AddContactsFragmentKtKt;
import com.zoho.ma.compose.BottomsheetKt;
import com.zoho.ma.compose.CommonContactsKt;
import com.zoho.ma.compose.ComposeListFragmentKtKt;
import com.zoho.ma.compose.ComposeListScreenKtKt;

import androidx.constraintlayout.compose.ConstrainScope;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.material3.SheetValue;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class FunctionDispatcher implements Function1 {
    /**
     * Fixed per instance, so every invoke on it takes the same branch. Values 0 through 28 each
     * have a case, and any other value, including negatives and 29, reaches the default.
     */
    public final int selector;

    public FunctionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1) {
        // In cases 1 and up, a wrong argument type fails with ClassCastException before the helper
        // runs, while null passes every cast and reaches the helper.
        switch (selector) {
            case 0:
                // Yields null instead of throwing when p1 is not a CoroutineDispatcher.
                return (p1 instanceof kotlinx.coroutines.CoroutineDispatcher) ? (kotlinx.coroutines.CoroutineDispatcher) p1 : null;
            case 1:
                // Cases 3, 4 and 5 take the same EntryRenderInfo argument and differ only in which
                // RadarHelper method receives it.
                return Stack.defaultSetIndex((DataSet) p1);
            case 2:
                return BubblePieShapeGenerator.getStartAngle((Entry[]) p1);
            case 3:
                return RadarHelper.labelFor((EntryRenderInfo) p1);
            case 4:
                return RadarHelper.valueFor((EntryRenderInfo) p1);
            case 5:
                return RadarHelper.pointFor((EntryRenderInfo) p1);
            case 6:
                // Cases 6 and 8 both take an EmptyStateViewV2, and cases 10 and 11 both take a
                // DrawScope. Swapping between them keeps the cast valid but calls a different
                // helper.
                return ComposeComponentsKt.bindEmptyState((EmptyStateViewV2) p1);
            case 7:
                return ComposeComponentsKt.createChartFromContext((Context) p1);
            case 8:
                return ComposeComponentsKt.applyEmptyStateError((EmptyStateViewV2) p1);
            case 9:
                return ComposeComponentsKt.ProgressIndicatorLabel((String) p1);
            case 10:
                return ComposeComponentsKt.progressWithData((DrawScope) p1);
            case 11:
                return ComposeComponentsKt.metricCard((DrawScope) p1);
            case 12:
                return M2LinearProgressIndicatorKt.emptySemantics((SemanticsPropertyReceiver) p1);
            case 13:
                return DateTimeUIKtKt.alwaysTrue((SheetValue) p1);
            case 14:
                return DateTimePickerUIKtKt.allowStateChange((SheetValue) p1);
            case 15:
                // Boxed casts such as Integer, Float and Character accept only that exact wrapper
                // type. An Integer given to a Float case such as 22 throws rather than being
                // converted.
                return StartEndDateUIKt.ignoreInt((Integer) p1);
            case 16:
                return SendScheduleWithoutOptionsKt.allowSheetDismiss((SheetValue) p1);
            case 17:
                return SendScheduleWithoutOptionsKt.createContentTransform((AnimatedContentTransitionScope) p1);
            case 18:
                return AddContactsFragment.isMobileCharAllowed((Character) p1);
            case 19:
                return AddContactsFragmentKtKt.acceptAllCharacters((Character) p1);
            case 20:
                return BottomsheetKt.createContentTransform((AnimatedContentTransitionScope) p1);
            case 21:
                return CommonContactsKt.createTagsRowView((Context) p1);
            case 22:
                return CommonContactsKt.noopFloatAction((Float) p1);
            case 23:
                return CommonContactsKt.applyTitleNavEndConstraints((ConstrainScope) p1);
            case 24:
                return CommonContactsKt.noopLawfulFloatAction((Float) p1);
            case 25:
                return CommonContactsKt.noopCommonFloatAction((Float) p1);
            case 26:
                return ComposeListFragmentKtKt.noOpIndexAction((Integer) p1);
            case 27:
                return ComposeListScreenKtKt.createShimmerLayout((Context) p1);
            case 28:
                return ComposeListScreenKtKt.onShimmerBound((ListShimmerLayout) p1);
            // Reached for selector 29 and for every value outside 0 to 28, and passes the argument
            // on as an Integer.
            default:
                return ComposeListScreenKtKt.ignoreIndex((Integer) p1);
        }
    }
}
