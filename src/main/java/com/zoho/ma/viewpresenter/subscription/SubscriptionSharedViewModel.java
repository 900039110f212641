/*
 * Holds the current subscription plan and the empty-state data in a ViewModel, so screens that
 * obtain the same instance can pass them along. Both start null and change only through the
 * setters.
 */
package com.zoho.ma.viewpresenter.subscription;

import androidx.lifecycle.ViewModel;

import com.zoho.ma.viewpresenter.EmptyStateData;
import com.zoho.ma.viewpresenter.setting.SettingViewModel;

public final class SubscriptionSharedViewModel extends ViewModel {
    public static final int $stable = 8;
    private SettingViewModel.PlanModel currentSubscriptionModel;
    /**
     * Null until setEmptyStateData is called, so readers must handle that case.
     */
    private EmptyStateData emptyStateData;

    public final SettingViewModel.PlanModel getCurrentSubscriptionModel() {
        return this.currentSubscriptionModel;
    }

    public final EmptyStateData getEmptyStateData() {
        return this.emptyStateData;
    }

    public final void setCurrentSubscriptionModel(SettingViewModel.PlanModel planModel) {
        this.currentSubscriptionModel = planModel;
    }

    public final void setEmptyStateData(EmptyStateData emptyStateData) {
        this.emptyStateData = emptyStateData;
    }
}
