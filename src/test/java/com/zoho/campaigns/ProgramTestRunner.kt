package com.zoho.campaigns

import org.robolectric.RobolectricTestRunner

/**
 * Runs a test of the older program with what a device has before the program's application
 * starts: the system's HTTP agent (BaseApplication.onCreate reads it) and the help centre's server
 * setting (BaseApplication.onCreate starts the help-centre library, which reads it), pointed at the
 * servers' stand-in.
 */
class ProgramTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        if (System.getProperty("desk_domain") == null) {
            val server = localserver.HelpCentreRoutes.install(localserver.LocalServer("local-access-token")).start()
            System.setProperty("desk_domain", server.baseUrl + "/")
        }
    }
}
