/*
 * Turns SmsRepository's static converters into a Kotlin Function1 whose fixed int type picks one
 * of three conversions of an SMS campaign response.
 */
package com.zoho.ma.kmp.sms;

import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignListResponse;
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignUpdateResponse;
import com.zoho.ma.kmp.sms.responsemodel.SmsValidateResponse;

import kotlin.jvm.functions.Function1;

public final class SmsRepositoryCallback implements Function1 {
    public final int type;
    public final SmsRepository repository;

    public SmsRepositoryCallback(SmsRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    // The type picks which repository mapper converts the given response.
    @Override
    public final Object invoke(Object obj) {
        // Type 0 converts an update response and type 1 a validation response. Any other value,
        // including negatives, is treated as a campaign list response. An argument of the wrong
        // class fails the cast with ClassCastException.
        switch (this.type) {
            case 0:
                return SmsRepository.toSmsCampaignUpdate(this.repository, (SMSCampaignUpdateResponse) obj);
            case 1:
                return SmsRepository.toCampaignValidation(this.repository, (SmsValidateResponse) obj);
            default:
                return SmsRepository.toSmsCampaignList(this.repository, (SMSCampaignListResponse) obj);
        }
    }
}
