/*
 * Drives real data-layer calls of the signed-in app against the local server and checks what each
 * request carries or returns. Two PUT routes are registered before sign-in so their bodies are
 * captured. The API and use-case objects are then taken from the global Koin container, and each
 * call runs to completion under runBlocking. The checks read the captured bodies, the server's log
 * of received requests or its stored records. Routes come first and sign-in second, and every call
 * passes Globals.portalId and Globals.workspaceId, which are read after sign-in.
 */
package com.zoho.ma.data

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.base.Globals
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.CampaignsApi
import com.zoho.ma.data.report.EmailAssociatedRecipientUseCase
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import com.zoho.ma.domain.sms.usecase.GetSmsCampaignsListUseCase
import com.zoho.ma.kmp.contacts.ContactsApi
import com.zoho.ma.kmp.contacts.ImportContactsParameters
import com.zoho.ma.kmp.contacts.datamodel.FieldsMapping
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import localserver.Reply
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ApiCallsSendWhatTheyAreAskedTest {

    @Test
    fun deleteSendsADeleteAndRecipientImportAndSmsListCallsCarryWhatTheyAreGiven() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // The bodies of the two requests that the stand-in has no route for.
        val bodies = ConcurrentHashMap<String, String>()
        // Each route matches the path by regular expression, stores the raw request body under a
        // fixed key and answers with a JSON status_code of 200. The value route returns takes the
        // next route by chaining.
        server.route("PUT", ".*/campaignreports/[^/]+/recipients") { bodies["recipients"] = it.body; Reply.json(JSONObject().put("status_code", 200)) }
            .route("PUT", ".*/leadimport/[^/]+") { bodies["import"] = it.body; Reply.json(JSONObject().put("status_code", 200)) }
        startMainActivity().signInToFirstModule()
        val koin = GlobalContext.get()

        // Deleting a campaign sends DELETE, and the server no longer holds it.
        val deleted = runBlocking { koin.get<CampaignsApi>().deleteCampaign(Globals.portalId, Globals.workspaceId, "3002") }
        // received holds entries written as method, space, path, so this checks both the verb and
        // the campaign id in the URL. The whole log serves as the failure message.
        assertTrue(server.received.toString(), "DELETE /api/v3/5001/campaigns/3002" in server.received)
        assertTrue(deleted.toString(), deleted is ApiResultSuccess)
        // find returns null once the record is gone, which shows the DELETE actually removed it
        // from the server's records instead of only getting a success reply.
        assertNull(server.records.find("campaigns", "3002"))

        // The e-mail recipients of an activity, asked without paging, still name that activity.
        runBlocking {
            // Default GetContactsParams and a null last argument ask for the recipients without
            // paging options.
            koin.get<EmailAssociatedRecipientUseCase>().getAssociatedRecipients("open", "3191", Globals.portalId, Globals.workspaceId,
                GetContactsUseCase.GetContactsParams(), null)
        }
        // The !! fails the test at once if the recipients route was never hit. Otherwise the
        // body's email_activity_type must equal the activity type passed in.
        assertEquals("open", JSONObject(bodies["recipients"]!!).optString("email_activity_type"))

        // An import's mapping sends the column's name as column_name, beside its sample value.
        runBlocking {
            // FieldsMapping takes the sample value first, then the column name, then index 0. The
            // check below shows which JSON key each one lands in.
            koin.get<ContactsApi>().importContacts(ImportContactsParameters(Globals.portalId, Globals.workspaceId, "9001", null,
                SubscriptionType.MARKETING, topics = emptyList(), listIds = listOf("8001"),
                fieldMapping = listOf(FieldsMapping("grace@hopper.example", "Email", 0))))
        }
        // The import body is read as a JSON array of mappings, and its first entry is the one
        // built above.
        val mapping = JSONArray(bodies["import"]!!).getJSONObject(0)
        assertEquals(listOf("Email", "grace@hopper.example"), listOf(mapping.getString("column_name"), mapping.getString("sample_column_value")))

        // A one-campaign page of the SMS list carries the server's count of all the campaigns.
        var page: Any? = null
        runBlocking {
            // The result arrives through the callback, which stores it in page, and the cast below
            // relies on it being set before runBlocking returns. limit = 1 asks for a single
            // campaign per page.
            koin.get<GetSmsCampaignsListUseCase>().invoke(GetSmsCampaignsListUseCase.GetSMSCampaignsListUseCaseParams(
                com.zoho.ma.data.RequestType.NETWORK_ONLY, Globals.portalId, Globals.workspaceId, limit = 1)) { page = it }
        }
        @Suppress("UNCHECKED_CAST")
        val payload = ((page as ApiResultSuccess<*>).value as Success<GetSmsCampaignsListUseCase.GetSmsCampaignsListPayload>).data
        // The org id comes from the signed-in portal's record, and the SMS campaigns stored for
        // that org are counted to get the total the server should report.
        val org = server.records.get("portals", Globals.portalId).getString("id")
        val all = server.records.list("smsCampaigns").count { it.optString("org") == org }
        // With a limit of 1, a page size of 1 and a total above 1 can only both hold if totalCount
        // is the server's full count and not just the page size.
        assertTrue(all > 1)
        // For example, with three campaigns stored for the org, the payload must hold one list
        // entry and a totalCount of 3.
        assertEquals(listOf(1, all), listOf(payload.lists.size, payload.totalCount))
    }
}
