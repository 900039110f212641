/*
 * Wraps one static EmailCampaignRepository conversion as a one-argument Kotlin function, picked by
 * an integer fixed at construction. invoke casts its argument to the response type paired with
 * that integer and forwards it, with the stored repository, to the matching converter, returning
 * whatever that converter returns. A handler must be built with the state that matches the
 * response it will be given.
 */
package com.zoho.ma.kmp.emailcampaign;

import com.zoho.ma.kmp.emailcampaign.responsemodel.BotFilterDetailsResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.EcommerceStoresResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignDetailResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignListResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignReportsResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.MapToTopicResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.RSSDetailResponse;
import com.zoho.ma.kmp.emailcampaign.responsemodel.ValidateCampaignResponse;

import kotlin.jvm.functions.Function1;

public final class EmailCampaignResponseHandler implements Function1 {

    /**
     * States 0 to 7 select distinct converters; 8 and any other value, negative ones included,
     * reach the default RSS-detail conversion.
     */
    public final int $state;
    public final EmailCampaignRepository receiver;

    public EmailCampaignResponseHandler(EmailCampaignRepository emailCampaignRepository, int i) {
        this.$state = i;
        this.receiver = emailCampaignRepository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
            switch ($state) {
                case 0:
                    return EmailCampaignRepository.toEmailCampaignList(this.receiver, (EmailCampaignListResponse) p0);
                case 1:
                    return EmailCampaignRepository.toEmailCampaignReports(this.receiver, (EmailCampaignReportsResponse) p0);
                case 2:
                    return EmailCampaignRepository.toEmailDetail(this.receiver, (EmailCampaignDetailResponse) p0);
                case 3:
                    return EmailCampaignRepository.toEcommerceStores(this.receiver, (EcommerceStoresResponse) p0);
                case 4:
                    return EmailCampaignRepository.toCampaignValidation(this.receiver, (ValidateCampaignResponse) p0);
                case 5:
                    return EmailCampaignRepository.toMapToTopicData(this.receiver, (MapToTopicResponse) p0);
                // Takes the same response type as state 2 but calls a different converter, so
                // states 2 and 6 are not interchangeable even though either cast succeeds.
                case 6:
                    return EmailCampaignRepository.toClonedEmailDetail(this.receiver, (EmailCampaignDetailResponse) p0);
                case 7:
                    return EmailCampaignRepository.toBotFilterDetails(this.receiver, (BotFilterDetailsResponse) p0);
                // Example: state 9 or -1 also lands here, and an argument that is not an
                // RSSDetailResponse then throws ClassCastException.
                default:
                    return EmailCampaignRepository.toRssDetail(this.receiver, (RSSDetailResponse) p0);
            }
    }
}
