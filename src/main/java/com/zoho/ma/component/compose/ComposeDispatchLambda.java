/*
 * Bundles four captured Object slots, two ints and a selector into one Function2, so five
 * different composable calls can be replayed through a single class. The constructors store their
 * arguments into the slots in different orders. invoke takes the composer and an Integer, casts
 * the slots back to the types its branch needs, and forwards them with changedBits and
 * defaultBits. Unlike the changed value that arrives with each call, those two ints stay fixed for
 * the life of the instance. Which slot holds what depends on both the constructor and caseIndex,
 * so a new case has to match both.
 */
package com.zoho.ma.component.compose;

import com.zoho.ma.component.date.DateViewModel;
import com.zoho.ma.component.date.ui.ChooseUIKt;
import com.zoho.ma.compose.NotificationReviewSheetKt;
import com.zoho.ma.viewpresenter.dashboard.DashboardFragment;
import com.zoho.ma.viewpresenter.setting.NotificationFragment;

import java.util.List;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Restart lambda shared by several composables. {@code caseIndex} selects the composable that is
 * called again with the captured arguments, the captured changed/default bits and the composer.
 */
public final class ComposeDispatchLambda implements Function2 {
    /**
     * Values 0 to 3 have their own case; every other value runs the default NotificationFragment
     * branch, which is where the case-4 constructor's instances end up.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Captured at construction and passed to the target before the composer, separate from the
     * changed value that arrives as p2 on each call.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Always case 1. The Modifier parameter comes first in the list but is stored in fourthArg,
     * which is where case 1 reads it.
     */
    public ComposeDispatchLambda(Modifier modifier, MutableState i18n,
                                 DateViewModel dateViewModel, Function0 function0, int changedBits,
                                 int defaultBits) {
        this.caseIndex = 1;
        this.fourthArg = modifier;
        this.firstArg = i18n;
        this.secondArg = dateViewModel;
        this.thirdArg = function0;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Generic constructor whose parameters arrive in the order secondArg, firstArg, fourthArg,
     * thirdArg. Cases 0 and 2 have no dedicated constructor, so they can only be built here, and
     * the caller must put each value where that case casts it.
     */
    public ComposeDispatchLambda(Object secondArg, Object firstArg, Object fourthArg,
                                 Object thirdArg, int changedBits,
                                 int defaultBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Always case 3. Unlike the other constructors, it stores its arguments in plain slot order,
     * first to fourth.
     */
    public ComposeDispatchLambda(DashboardFragment dashboardFragment, HeaderDetails i18n,
                                 List list, Modifier modifier, int changedBits,
                                 int defaultBits) {
        this.caseIndex = 3;
        this.firstArg = dashboardFragment;
        this.secondArg = i18n;
        this.thirdArg = list;
        this.fourthArg = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Stores 4, which no case label names, so invoke takes the default branch. The fragment goes
     * into secondArg and the Modifier into fourthArg.
     */
    public ComposeDispatchLambda(NotificationFragment notificationFragment, Modifier modifier,
                                 MutableState i18n, MutableState i18n2,
                                 int changedBits, int defaultBits) {
        this.caseIndex = 4;
        this.secondArg = notificationFragment;
        this.fourthArg = modifier;
        this.firstArg = i18n;
        this.thirdArg = i18n2;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch unboxes p2 with intValue, so a null p2 throws NullPointerException. A slot
        // holding the wrong type throws ClassCastException at its cast.
        switch (caseIndex) {
            case 0: {
                HeaderDetails i18n = (HeaderDetails) this.secondArg;
                MutableState i18n2 = (MutableState) this.firstArg;
                Modifier modifier = (Modifier) this.fourthArg;
                List items = (List) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Example for case 0: secondArg must be a HeaderDetails, firstArg a MutableState,
                // fourthArg a Modifier and thirdArg a List. They are passed to the target in that
                // order, not in slot order.
                return ComposeComponentsKt.headerStatsContent(i18n, i18n2, modifier, items, this.changedBits, this.defaultBits, composer, changed);
            }
            case 1: {
                Modifier modifier = (Modifier) this.fourthArg;
                MutableState i18n = (MutableState) this.firstArg;
                DateViewModel dateViewModel = (DateViewModel) this.secondArg;
                Function0 function0 = (Function0) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return ChooseUIKt.recomposeChooseUI(modifier, i18n, dateViewModel, function0, this.changedBits, this.defaultBits, composer, changed);
            }
            case 2: {
                String s2 = (String) this.secondArg;
                String i18n = (String) this.firstArg;
                Function0 function0 = (Function0) this.fourthArg;
                Function0 function02 = (Function0) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Both Function0 values are passed fourthArg first, then thirdArg. Swapping those
                // two slots at construction still passes the casts but swaps the two callbacks the
                // target receives.
                return NotificationReviewSheetKt.recomposeSheet(s2, i18n, function0, function02, this.changedBits, this.defaultBits, composer, changed);
            }
            case 3: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.firstArg;
                HeaderDetails i18n = (HeaderDetails) this.secondArg;
                List statsDetails = (List) this.thirdArg;
                Modifier modifier = (Modifier) this.fourthArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return DashboardFragment.statsGridCardContent(dashboardFragment, i18n, statsDetails, modifier, this.changedBits, this.defaultBits, composer, changed);
            }
            default: {
                NotificationFragment notificationFragment = (NotificationFragment) this.secondArg;
                Modifier modifier = (Modifier) this.fourthArg;
                MutableState i18n = (MutableState) this.firstArg;
                MutableState i18n2 = (MutableState) this.thirdArg;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return NotificationFragment.notificationSwitchContent(notificationFragment, modifier, i18n, i18n2, this.changedBits, this.defaultBits, composer, changed);
            }
        }
    }
}
