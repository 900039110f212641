/*
 * Acts as a Kotlin zero-argument function that returns a serializer for one report or SMS/WhatsApp
 * response type. The object keeps only an integer index, and invoke uses it to pick which static
 * call to make. A single class can therefore stand in for thirty different suppliers, for example
 * passed to a lazy initializer. Each invoke runs the chosen call again, because this class does
 * not store the result.
 */
package com.zoho.ma.data.mergetags;

import com.zoho.ma.data.report.ContactContainerRecipientResponse;
import com.zoho.ma.data.report.EmailAssociatedRecipientsResponse;
import com.zoho.ma.data.report.SmsAssociatedRecipientsResponse;
import com.zoho.ma.data.sms.ClickHistoryResponse;
import com.zoho.ma.data.sms.CountryOriginator;
import com.zoho.ma.data.sms.LocationHistoryResponse;
import com.zoho.ma.data.sms.RecipientInfo;
import com.zoho.ma.data.sms.SMSCampaignDetailResponse;
import com.zoho.ma.data.sms.SmsCampaignReports;
import com.zoho.ma.data.sms.SmsExactCountDetails;
import com.zoho.ma.data.sms.SmsOriginatorsFrom;
import com.zoho.ma.data.sms.create.SenderIdsResponse;
import com.zoho.ma.data.sms.create.SmsIntegrationsResponse;
import com.zoho.ma.data.sms.create.TagResponse;
import com.zoho.ma.data.sms.create.TestPhoneNumberGetResponse;
import com.zoho.ma.data.whatsapp.LocationStatResponse;
import com.zoho.ma.data.whatsapp.MessageStats;
import com.zoho.ma.data.whatsapp.TemplateInfo;
import com.zoho.ma.data.whatsapp.WhatsappCampaignReport;

// Provides one of several lazily created values, chosen by index.
public final class ReportResponseFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed when the object is built and never changed, so a given instance always picks the same
     * branch in invoke.
     */
    public final int index;
    
    /**
     * Expected indexes run from 0 to 29, and each one maps to a single supplier in the switch
     * below.
     */
    public ReportResponseFactory(int index) {
        this.index = index;
    }
    
    /**
     * Resolves the supplier through the switch alone; nothing is cached here, so calling this
     * twice makes the selected static call twice.
     */
    @Override
    public final Object invoke() {
        // The index order does not follow class or method name order. For example, index 7 calls
        // secondChildSerializer on RecipientInfo while index 10 calls firstChildSerializer, so
        // changing a case number changes what its existing callers receive.
        switch (index) {
            case 0:
                return MergeTagsResponse.childSerializer();
            case 1:
                return ContactContainerRecipientResponse.childSerializer();
            case 2:
                return EmailAssociatedRecipientsResponse.childSerializer();
            case 3:
                return SmsAssociatedRecipientsResponse.childSerializer();
            case 4:
                return ClickHistoryResponse.childSerializer();
            case 5:
                return CountryOriginator.childSerializer();
            case 6:
                return LocationHistoryResponse.childSerializer();
            // RecipientInfo has four entries, at indexes 7 to 10, in the order second, fourth,
            // third, first. Callers are bound to these exact numbers.
            case 7:
                return RecipientInfo.secondChildSerializer();
            case 8:
                return RecipientInfo.fourthChildSerializer();
            case 9:
                return RecipientInfo.thirdChildSerializer();
            case 10:
                return RecipientInfo.firstChildSerializer();
            case 11:
                return SMSCampaignDetailResponse.childSerializer();
            case 12:
                return SmsCampaignReports.secondChildSerializer();
            case 13:
                return SmsCampaignReports.firstChildSerializer();
            case 14:
                return SmsExactCountDetails.secondChildSerializer();
            case 15:
                return SmsExactCountDetails.firstChildSerializer();
            case 16:
                return SmsOriginatorsFrom.firstChildSerializer();
            case 17:
                return SmsOriginatorsFrom.secondChildSerializer();
            case 18:
                return SenderIdsResponse.childSerializer();
            case 19:
                return SmsIntegrationsResponse.childSerializer();
            case 20:
                return TagResponse.childSerializer();
            case 21:
                return TestPhoneNumberGetResponse.childSerializer();
            // This TagResponse comes from the tags package, while index 20 uses the TagResponse
            // imported from the SMS create package. The fully qualified name keeps the two classes
            // apart.
            case 22:
                return com.zoho.ma.data.tags.TagResponse.childSerializer();
            case 23:
                return LocationStatResponse.childSerializer();
            case 24:
                return MessageStats.firstChildSerializer();
            case 25:
                return MessageStats.thirdChildSerializer();
            case 26:
                return MessageStats.secondChildSerializer();
            case 27:
                return TemplateInfo.childSerializer();
            case 28:
                return WhatsappCampaignReport.firstChildSerializer();
            // Any index the switch does not list falls here, including 29, negative values and
            // anything above 29, so an out-of-range index quietly returns this serializer instead
            // of throwing.
            default:
                return WhatsappCampaignReport.secondChildSerializer();
        }
    }
}
