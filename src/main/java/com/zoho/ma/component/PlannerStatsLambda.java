/*
 * Bundles a ViewItemPlannerStats, an item list and a callback so that a no-argument call can hand
 * them to one of two static ViewItemPlannerStats actions.
 */
package com.zoho.ma.component;

import java.util.ArrayList;

public final class PlannerStatsLambda implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final ViewItemPlannerStats stats;
    public final ArrayList items;
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * classId comes last in the constructor. 0 chooses primaryStatsAction and every other value
     * chooses secondaryStatsAction. The list reference is stored as passed, so changes made to it
     * elsewhere before invoke are what the action receives.
     */
    public PlannerStatsLambda(ViewItemPlannerStats viewItemPlannerStats, ArrayList arrayList, kotlin.jvm.functions.Function0 function0, int i) {
        this.classId = i;
        this.stats = viewItemPlannerStats;
        this.items = arrayList;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        kotlin.jvm.functions.Function0 callback = this.callback;
        ArrayList arrayList = this.items;
        ViewItemPlannerStats viewItemPlannerStats = this.stats;
        switch (i) {
            case 0:
                return ViewItemPlannerStats.primaryStatsAction(viewItemPlannerStats, arrayList, callback);
            default:
                return ViewItemPlannerStats.secondaryStatsAction(viewItemPlannerStats, arrayList, callback);
        }
    }
}
