/*
 * Holds compile-time string constants that name analytics groups and events, split into two nested
 * objects: Group with screen-level category names and Event with individual action names. Nothing
 * here runs or holds state. Every member is a const val, so each value is copied into the calling
 * code at compile time. A changed string therefore needs its callers recompiled, and after the
 * change it no longer matches strings recorded before it.
 */
package com.zoho.campaigns

object EventTracking{

    /**
     * Group values are category names rather than actions, kept apart from Event so a category and
     * an action can share a word without clashing.
     */
    object Group{

        const val SIGN_IN = "SignIn"
        const val DASHBOARD = "Dashboard"
        const val CAMPAIGNS = "Campaigns"
        const val CAMPAIGN_DETAIL = "CampaignDetail"
        const val CONTACTS = "Contacts"
        const val MAILING_LISTS = "MailingLists"
        const val SETTINGS = "Settings"
        /**
         * PASSCODE and MIGRATION hold lowercase values, unlike the other groups; string comparison
         * is case-sensitive, so "passcode" and "Passcode" count as different names wherever these
         * are matched.
         */
        const val PASSCODE = "passcode"
        const val MIGRATION = "migration"
    }

    /**
     * Every value in Event is identical to its constant's name, so a name seen in recorded data
     * maps straight back to the constant here; casing styles are mixed (open_help_center,
     * SmartActions_Open, action_feedback) and are kept exactly as written.
     */
    object Event{

            const val open_help_center = "open_help_center"

            //menu
            const val SmartActions_Open = "SmartActions_Open"
            const val Portals_Open = "Portals_Open"
            const val AccountInfo_Upgrade = "AccountInfo_Upgrade"

            //SmartActions
            const val SmartActions_ChooseWinner_Enable = "SmartActions_ChooseWinner_Enable"
            const val SmartActions_ChooseWinner_Disable = "SmartActions_ChooseWinner_Disable"
            const val SmartActions_CampaignPaused_Enable = "SmartActions_CampaignPaused_Enable"
            const val SmartActions_CampaignPaused_Disable = "SmartActions_CampaignPaused_Disable"
            const val SmartActions_ScheduleCampaignStarted_Enable = "SmartActions_ScheduleCampaignStarted_Enable"
            const val SmartActions_ScheduleCampaignStarted_Disable = "SmartActions_ScheduleCampaignStarted_Disable"
            const val SmartActions_CampaignReviewed_Enable = "SmartActions_CampaignReviewed_Enable"
            const val SmartActions_CampaignReviewed_Disable = "SmartActions_CampaignReviewed_Disable"

            //ContactDetailPage
            const val DV_Email_Yes = "DV_Email_Yes"
            const val  DV_Email_No = "DV_Email_No"
            const val  DV_Email_Open = "DV_Email_Open"
            const val DV_Phone_Yes = "DV_Phone_Yes"
            const val DV_Phone_No = "DV_Phone_No"
            const val  DV_Phone_Call = "DV_Phone_Call"
            const val DV_Website_Open = "DV_Website_Open"
            const val DV_Location_Open = "DV_Location_Open"
            const val DV_LinkedIn_Open = "DV_LinkedIn_Open"
            const val DV_Twitter_Open = "DV_Twitter_Open"
            const val DV_Facebook_Open = "DV_Facebook_Open"

            //Passcode
            const val Passcode_Open = "Passcode_Open"
            const val Passcode_AskForPIN = "Passcode_AskForPIN"
            const val Passcode_On = "Passcode_On"
            const val Passcode_Off = "Passcode_Off"
            const val Passcode_Change = "Passcode_Change"
            const val Passcode_Failure = "Passcode_Failure"
            const val Passcode_Signout = "Passcode_Signout"

            //Reporting Usage
            const val Notification_Open = "Notification_Open"
            const val Recents_Open = "Recents_Open"
            const val Recents_Scroll = "Recents_Scroll"
            const val Widget_Open = "Widget_Open"

            //crashreport
            const val CrashReport_Enable = "CrashReport_Enable"
            const val CrashReport_Disable = "CrashReport_Disable"
            const val DiagnosticUsage_Enable = "DiagnosticUsage_Enable"
            const val DiagnosticUsage_Disable = "DiagnosticUsage_Disable"

            //mailing list selection in bulk import
            const val LV_BulkImport_MLSelection_UniSelect = "LV_BulkImport_MLSelection_UniSelect"
            const val LV_BulkImport_MLSelection_Multiselect = "LV_BulkImport_MLSelection_Multiselect"
            const val LV_BulkImport_MLSelection_Editselection = "LV_BulkImport_MLSelection_Editselection"

            //limit reached in bulk import
            const val LV_BulkImport_LimitReached_UpgradePlan = "LV_BulkImport_LimitReached_UpgradePlan"
            const val LV_BulkImport_LimitReached_Proceed = "LV_BulkImport_LimitReached_Proceed"

            //bulkimport mapping success
            const val LV_BulkImport_Mapping_Manual = "LV_BulkImport_Mapping_Manual"
            const val LV_BulkImport_Mapping_Auto = "LV_BulkImport_Mapping_Auto"
            const val LV_BulkImport_Mapping_Both = "LV_BulkImport_Mapping_Both"

            //bulk import completion status
            const val LV_BulkImport_Status_Completed = "LV_BulkImport_Status_Completed"
            const val LV_BulkImport_Status_Incomplete = "LV_BulkImport_Status_Incomplete"
            const val LV_BulkImport_Status_Inprogress = "LV_BulkImport_Status_Inprogress"
            const val LV_BulkImport_Status_Scheduled = "LV_BulkImport_Status_Scheduled"
            const val LV_BulkImport_Status_Stopped = "LV_BulkImport_Status_Stopped"
            const val LV_BulkImport_Status_Discontinue = "LV_BulkImport_Status_Discontinue"

            /**
             * Import history names lack the LV_BulkImport_ prefix, so a match on that prefix
             * leaves them out.
             */
            const val ImportHistory_Open = "ImportHistory_Open"
            const val ImportHistory_File_Open = "ImportHistory_File_Open"

            //CampaignCard Usage
            const val CampaignCard_Open = "CampaignCard_Open"
            const val CampaignCard_TimeChange = "CampaignCard_TimeChange"

            //contactCard Usage
            const val ContactCard_Open = "ContactCard_Open"
            const val ContactCard_TimeChange = "ContactCard_TimeChange"


            const val ContactCard_AddContacts = "ContactCard_AddContacts"
            const val ContactCard_ImportContacts = "ContactCard_ImportContacts"

            const val CampaignCard_CreateCampaign = "CampaignCard_CreateCampaign"

            //creating organization usage
            const val CreateOrg_Open = "CreateOrg_Open"
            const val CreateOrg_ContactUs = "CreateOrg_ContactUs"
            const val CreateOrg_Termsofservice = "CreateOrg_Termsofservice"
            const val CreateOrg_CreateTapped = "CreateOrg_CreateTapped"
            const val CreateOrg_Signout = "CreateOrg_Signout"

            /**
             * SignIn_Open and the DashboardData_ names sit under no heading; DashboardData_My and
             * DashboardData_All are the two scopes next to DashboardData_Open.
             */
            const val SignIn_Open = "SignIn_Open"
            const val DashboardData_Open = "DashboardData_Open"
            const val DashboardData_My = "DashboardData_My"
            const val DashboardData_All = "DashboardData_All"

            /**
             * The action_ names use lowercase snake case unlike the entries above, and
             * action_feedback sits among the passcode ones though its value mentions no passcode.
             */
            const val action_passcode_turnedon = "action_passcode_turnedon"
            const val action_passcode_turnedoff = "action_passcode_turnedoff"
            const val action_passcode_changed = "action_passcode_changed"
            const val action_passcode_failedsignout = "action_passcode_failedsignout"
            const val action_passcode_success = "action_passcode_success"
            const val action_feedback = "action_feedback"

            //SignUp
            const val SignUp_Open = "SignUp_Open"
            const val SignUp_Success = "SignUp_Success"

            //sign out
            const val SignOut_Tapped = "SignOut_Tapped"
            const val SignOut_No = "SignOut_No"
            const val SignOut_Yes = "SignOut_Yes"

            //Search
            const val Search_Campaign_Open = "Search_Campaign_Open"
            const val Search_Campaign_More = "Search_Campaign_More"
            const val Search_Contacts_Open = "Search_Contacts_Open"
            const val Search_Contacts_More = "Search_Contacts_More"
            const val Search_MailingList_Open = "Search_MailingList_Open"
            const val Search_MailingList_More = "Search_MailingList_More"

            //Reset
            const val Reset = "Reset"
            const val Reset_Yes = "Reset_Yes"
            const val Reset_No = "Reset_No"

            //scopeEnhancement
            const val ScopeEnhancement_Success = "ScopeEnhancement_Success"
            const val ScopeEnhancement_Failed_AlreadyDone = "ScopeEnhancement_Failed_AlreadyDone"
            const val ScopeEnhancement_Failed_Other = "ScopeEnhancement_Failed_Other"

            //push notification
            const val Notification_Register = "Notification_Register"
            const val Notification_DeRegister = "Notification_DeRegister"
            const val Notification_Register_FullPreview = "Notification_Register_FullPreview"
            const val Notification_Register_HeadingOnly = "Notification_Register_HeadingOnly"
            const val Notification_Register_NoPreview = "Notification_Register_NoPreview"

            //theme change
            const val Appearance_ThemeChange_Auto = "Appearance_ThemeChange_Auto"
            const val Appearance_ThemeChange_Light = "Appearance_ThemeChange_Light"
            const val Appearance_ThemeChange_Dark = "Appearance_ThemeChange_Dark"
            const val Appearance_ThemeChange_Open = "Appearance_ThemeChange_Open"

            // card size
            const val CardSize_Comfortable = "CardSize_Comfortable"
            const val CardSize_Open = "CardSize_Open"
            const val CardSize_Compact = "CardSize_Compact"
            const val CardSize_Cozy = "CardSize_Cozy"

            //anonymous
            const val Anonymous_Enable = "Anonymous_Enable"
            const val Anonymous_Disable = "Anonymous_Disable"

            //default browser
            const val DefaultBrowser_Open = "DefaultBrowser_Open"
            const val DefaultBrowser_Others_Safari = "DefaultBrowser_Others_Safari"
            const val DefaultBrowser_Others_Chrome = "DefaultBrowser_Others_Chrome"
            const val DefaultBrowser_Others_Remaining = "DefaultBrowser_Others_Remaining"
            const val DefaultBrowser_Others_Firefox = "DefaultBrowser_Others_Firefox"
            const val DefaultBrowser_InApp = "DefaultBrowser_InApp"

            //try demo
            const val TryDemo_Open = "TryDemo_Open"
            const val Try_Demo = "Try_Demo"
            const val Exit_Demo = "Exit_Demo"

            //Privacy Policy
            const val Privacy_Open = "Privacy_Open"

    }

}
