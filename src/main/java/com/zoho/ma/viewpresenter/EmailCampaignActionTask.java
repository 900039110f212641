/*
 * Packages one of four campaign callbacks, together with its view model and a string argument, as
 * a no-argument Kotlin function to run later through invoke. Kinds 0, 1 and 2 run the resume,
 * pause and cancel-schedule callbacks. Any other kind, not only 3, runs the delete callback.
 * invoke returns the callback's result unchanged.
 */
package com.zoho.ma.viewpresenter;

public final class EmailCampaignActionTask implements kotlin.jvm.functions.Function0 {
    // Selects which campaign action this instance runs.
    public final int kind;
    public final EmailCampaignActionViewModel viewModel;
    public final String value;

    public EmailCampaignActionTask(EmailCampaignActionViewModel emailCampaignActionViewModel, String str, int kind) {
        this.kind = kind;
        this.viewModel = emailCampaignActionViewModel;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EmailCampaignActionViewModel.resumeCampaignCallback(this.viewModel, this.value);
            case 1:
                return EmailCampaignActionViewModel.pauseCampaignCallback(this.viewModel, this.value);
            case 2:
                return EmailCampaignActionViewModel.cancelScheduleCallback(this.viewModel, this.value);
            default:
                return EmailCampaignActionViewModel.deleteCampaignCallback(this.viewModel, this.value);
        }
    }
}
