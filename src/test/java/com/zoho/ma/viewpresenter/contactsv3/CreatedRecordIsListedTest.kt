package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.base.Globals
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.AddContactParameter
import com.zoho.ma.kmp.contacts.ContactsRepository
import com.zoho.ma.kmp.contacts.GetContactBodyParam
import com.zoho.ma.kmp.contacts.GetContactListParameter
import com.zoho.ma.kmp.contacts.datamodel.AddContactModel
import com.zoho.ma.kmp.contacts.datamodel.ContactListData
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CreatedRecordIsListedTest {

    @Test
    fun aContactAddedThroughTheProgramsClientIsListedByTheNextContactListRequest() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        val contacts = GlobalContext.get().get<ContactsRepository>()
        /** Adds a contact through the program's client; its model, or the error it reports. */
        fun add(parameter: AddContactParameter): Any = runBlocking {
            var result: Any? = null
            contacts.addContact(parameter, { added: AddContactModel -> result = added }, { error: ZMAError -> result = error })
            result!!
        }

        // A contact without an email or a mobile is refused.
        val refused = add(AddContactParameter(firstName = "Grace", firstNameFieldKey = "4002",
            portalId = Globals.portalId, workspaceId = Globals.workspaceId))
        assertTrue(refused.toString(), refused is ServerError)

        // The program's add contact client adds Grace to the Customers list (the name keys are the stand-in's
        // contact field ids, which the add contact screen takes from the field mapping).
        val added = add(AddContactParameter(emailAddress = "grace@localhost", firstName = "Grace", lastName = "Hopper",
            emailFieldKey = "email", firstNameFieldKey = "4002", lastNameFieldKey = "4003", lists = listOf("8001"),
            portalId = Globals.portalId, workspaceId = Globals.workspaceId))
        assertEquals(200L, (added as AddContactModel).statusCode)
        assertEquals(2, server.received.count { it == "POST /api/v3/5001/lead/bulk" })

        // The next contact list request (the contact list's client) lists her first, with the account's contacts (the
        // refused one is not among them).
        var listed: Any? = null
        runBlocking {
            contacts.getLeads(GetContactListParameter(Globals.portalId, Globals.workspaceId, GetContactBodyParam(fromIndex = 0, limit = 20)),
                { listed = it }, { listed = it })
        }
        val leads = (listed as ContactListData).leads
        assertEquals(listOf("grace@localhost", "ada@localhost", "alan@localhost"), leads.map { it["4001"] })
        assertEquals(listOf("Grace", "Hopper"), listOf(leads[0]["4002"], leads[0]["4003"]))
        assertTrue(server.received.last() == "PUT /api/v3/5001/lead")
    }
}
