package com.zoho.ma.di

import com.zoho.ma.data.campaignsV3.CampaignsApi
import com.zoho.ma.data.contactdetail.AssociatedCampaignsApi
import com.zoho.ma.data.contactdetail.ContactDetailV3Api
import com.zoho.ma.data.contactdetail.leadstagetimeline.LeadStageTimelineAPI
import com.zoho.ma.data.contactdetail.notes.NotesApi
import com.zoho.ma.data.contacts.ContactsV3Api
import com.zoho.ma.data.contacts.reponsemodel.DeleteContactApi
import com.zoho.ma.data.fieldtype.FieldTypeApi
import com.zoho.ma.data.integration.IntegrationApi
import com.zoho.ma.data.journey.JourneyApi
import com.zoho.ma.data.list.ListsApi
import com.zoho.ma.data.mergetags.MergeTagsApi
import com.zoho.ma.data.portal.PortalsApi
import com.zoho.ma.data.report.ContactContainerRecipientApi
import com.zoho.ma.data.report.EmailAssociatedRecipientsApi
import com.zoho.ma.data.report.JourneyAssociatedRecipientApi
import com.zoho.ma.data.report.SMSAssociationRecipientsApi
import com.zoho.ma.data.search.SearchAPI
import com.zoho.ma.data.segment.SegmentsApi
import com.zoho.ma.data.sms.SmsCampaignsApi
import com.zoho.ma.data.sms.create.CRUDSmsApi
import com.zoho.ma.data.subscription.ChangeContactSubscriptionTypeApi
import com.zoho.ma.data.subscription.GetSmsPlanDetailsApi
import com.zoho.ma.data.subscription.GetUserSubscriptionApi
import com.zoho.ma.data.tags.TagsApi
import com.zoho.ma.data.users.UsersApi
import com.zoho.ma.data.whatsapp.WhatsappCampaignsApi
import com.zoho.ma.data.workspace.WorkspacesApi
import org.koin.dsl.module

// Every API service is a singleton built from the BaseUrlProvider and the NetworkService.
val apiModule = module {
    // Each single is built lazily on its first request and then shared by every consumer, so a
    // get() that cannot be resolved fails only when that API is first injected, not when the
    // module loads.
    single { PortalsApi(get(), get()) }
    single { WorkspacesApi(get(), get()) }
    single { UsersApi(get(), get()) }
    single { ListsApi(get(), get()) }
    single { SegmentsApi(get(), get()) }
    single { CampaignsApi(get(), get()) }
    single { FieldTypeApi(get(), get()) }
    // FieldTypeApi is declared a second time under the same type.
    single { FieldTypeApi(get(), get()) }
    // Each get() is resolved by the type the constructor expects at that position, so the two
    // identical-looking calls supply different dependencies.
    single { ContactsV3Api(get(), get()) }
    single { ContactDetailV3Api(get(), get()) }
    single { NotesApi(get(), get()) }
    single { AssociatedCampaignsApi(get(), get()) }
    single { SmsCampaignsApi(get(), get()) }
    single { SearchAPI(get(), get()) }
    single { MergeTagsApi(get(), get()) }
    single { SMSAssociationRecipientsApi(get(), get()) }
    single { EmailAssociatedRecipientsApi(get(), get()) }
    single { ContactContainerRecipientApi(get(), get()) }
    single { ChangeContactSubscriptionTypeApi(get(), get()) }
    single { DeleteContactApi(get(), get()) }
    single { LeadStageTimelineAPI(get(), get()) }
    single { GetUserSubscriptionApi(get(), get()) }
    single { GetSmsPlanDetailsApi(get(), get()) }
    single { WhatsappCampaignsApi(get(), get()) }
    single { IntegrationApi(get(), get()) }
    single { JourneyAssociatedRecipientApi(get(), get()) }
    single { TagsApi(get(), get()) }
    single { CRUDSmsApi(get(), get()) }
    // A new API class needs its own line here, or injecting it fails at runtime.
    single { JourneyApi(get(), get()) }

}
