/*
 * Adds a local-server route for the import discontinue request. It then checks that the bulk
 * import network contract hands the server's raw JSON body to onDiscontinueImportSuccessful rather
 * than reporting an error.
 */
package com.zoho.campaigns.datasource.importcontacts

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import localserver.Reply
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DiscontinuedImportIsReportedTest {

    @Test
    fun aDiscontinuedImportReachesItsCallback() {
        // Signed in; the server discontinues an import.
        val (main, server) = signInToOlderMainScreen()
        // The regex group captures the import id from the path. For 15002 the reply is code "0"
        // with import_id "15002".
        server.route("PUT", "/zc/v2/contacts/import/([^/]+)/discontinue") { call ->
            Reply.json(JSONObject().put("code", "0").put("import_id", call.groups[0]))
        }

        var outcome: String? = null
        Injection.provideBulkImportNetworkContract(main).discontinueImport("15002", object : ImportDataContract.OnDiscontinueImportCallback {
            override fun onDiscontinueImportSuccessful(discontinueResponse: String) { outcome = "done: $discontinueResponse" }
            override fun onDataNotAvailable(appError: AppError) { outcome = "failed: $appError" }
        })

        // The expected string is the JSONObject serialised in the order its keys were put, so the
        // callback must pass the body through as a string with its text unchanged.
        assertEquals("done: {\"code\":\"0\",\"import_id\":\"15002\"}", waitFor { outcome })
    }
}
