/*
 * Gathers analytics event identifiers into nested enums that each implement EventProtocol, so call
 * sites pass a typed constant instead of a raw number. Each constant hands its long to the enum
 * constructor, which stores it in the public final eventId field. getValue returns that field, and
 * getGroupId returns one literal that is the same for every constant of the enclosing enum. The
 * outer class holds no state or methods of its own, and nested enums are implicitly static, so a
 * constant is reached as ZAEvents.Onboarding.Skip with no ZAEvents instance. Nothing here depends
 * on call order.
 */
package com.zoho.apptics.analytics;

/**
 * Holds nothing but the nested enums below, so nothing needs construction or setup. The same
 * simple constant name recurs across enums with different numbers. For example, LV_Search is
 * 2116944086353L in Contacts, 2115936970599L in MailingLists and 2115945196061L in Campaigns. A
 * static import of two such enums makes the bare name ambiguous, so the enclosing type has to be
 * written out.
 */
public class ZAEvents {

    /**
     * Onboarding constants share group 2133354863645L. Inside this enum the simple names
     * CreateCampaign and Settings, used in an expression, denote its own constants, because Java
     * resolves an ambiguous simple name to a variable before a type. Code added here that means
     * the sibling enums has to write ZAEvents.CreateCampaign or ZAEvents.Settings.
     */
    public enum Onboarding implements EventProtocol {
        /**
         * Constants are not listed in id order: DemoMode has ordinal 0, while Skip, which has the
         * smallest id here, has ordinal 4. Anything relying on ordinal() or values() order shifts
         * when constants are inserted or moved, whereas eventId stays with the name.
         */
        DemoMode(2133355576395L),
        /**
         * Each literal needs the L suffix: 2133355586771 is far above Integer.MAX_VALUE,
         * 2147483647, so as a plain int literal it would not compile.
         */
        AddContacts(2133355586771L),
        AddContacts_BulkImport(2133355603893L),
        CreateCampaign(2133360766965L),
        Skip(2133355471137L),
        AddContacts_Manual(2133355589857L),
        Settings(2133355586779L),
        AddContacts_SyncCRM(2133361200201L);

        /**
         * Set once by the constructor and public, so callers may read it directly or through
         * getValue. Both give the same number, for example 2133355589857L for AddContacts_Manual.
         */
        public final long eventId;

        /**
         * Enum constructors are implicitly private, so the only values ever stored are the
         * literals written beside the constants above. Java runs this once per constant when the
         * enum class initialises.
         */
        Onboarding(long eventId) {
            this.eventId = eventId;
        }
        /**
         * Fulfils EventProtocol by returning the per-constant id, so Skip yields 2133355471137L
         * and DemoMode yields 2133355576395L.
         */
        @Override
        public long getValue() {
            return eventId;
        }

        /**
         * Unlike getValue, this reads no field: the group is a literal shared by every Onboarding
         * constant, so DemoMode and Skip both return 2133354863645L. Moving a constant into
         * another enum changes its group while its eventId stays the same.
         */
        @Override
        public long getGroupId() {
            return 2133354863645L;
        }
    }

    /**
     * Group 2081787441159L. Several names here, such as Topics_Selected and Mailing_List_Selected,
     * also exist in BulkImport with other ids: Topics_Selected is 2141045005065L here and
     * 2141045167919L there. The enum chosen therefore decides both the event id and the group
     * returned.
     */
    public enum AddSubscribers implements EventProtocol {
        Done(2133361943289L),
        Topics_Not_Selected(2141045005069L),
        action_addnewmailinglist(2081787441161L),
        Cancel(2133361993803L),
        Subscription_Type_Marketing(2141045004721L),
        action_associatemailinglist(2081787441167L),
        action_allowsignupno(2081787441163L),
        Subscription_Type_Non_Marketing(2141045004963L),
        Subscription_Type_Unsubscribed(2141045004969L),
        Mailing_List_Selected(2141045003427L),
        Mailing_List_Not_Selected(2141045004541L),
        action_allowsignupyes(2081787441165L),
        Topics_Selected(2141045005065L);

        public final long eventId;

        AddSubscribers(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441159L;
        }
    }

    /**
     * Two constants in group 2081787441179L. The same word is also the constant name inside
     * access_authtooauthmigrationsucceeded and access_authtooauthmigrationfailed, where, in an
     * expression, it means those constants and not this type.
     */
    public enum authtooauthmigration implements EventProtocol {
        access_pushedtooauthforcefully(2081787441183L),
        access_authtooauthmigrationfailed(2081787441181L);

        public final long eventId;

        authtooauthmigration(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441179L;
        }
    }

    /**
     * Group 2120884814937L. The SelectedPlan constants come as Monthly and Yearly pairs for each
     * of 500, 1000, 2500 and 5000, each with its own id; IAP_SelectedPlan_Monthly_500 gives
     * 2129011655329L and IAP_SelectedPlan_Yearly_500 gives 2129011830831L. Code that turns a plan
     * string into a constant through valueOf must match the name exactly, since valueOf is case-
     * and spelling-sensitive and throws IllegalArgumentException otherwise.
     */
    public enum InAppPurchase implements EventProtocol {
        IAP_Purchase_Platform_ServerFailed_ResponseCode(2129011159481L),
        IAP_Platform_ServerFailed(2129011159485L),
        IAP_Purchase_Clicked(2129011219717L),
        IAP_PlanID(2129011098719L),
        IAP_SelectedPlan_Yearly_5000(2129011865653L),
        IAP_Restore_Purchase_Clicked(2129011173747L),
        IAP_Upgrade_Succeeded_in_Payments_Server(2129011173741L),
        IAP_Upgrade_Succeeded_in_Platform_Server(2129011159487L),
        IAP_Upgrade_Failed(2129011173745L),
        IAP_SelectedPlan_Yearly_2500(2129011849517L),
        Compare_Plan(2141090349973L),
        IAP_SelectedPlan_Monthly_2500(2129011830837L),
        IAP_upgrade_clicked(2120884852841L),
        IAP_SelectedPlan_Yearly_1000(2129011830835L),
        IAP_SelectedPlan_Monthly_500(2129011655329L),
        IAP_SelectedPlan_Monthly_5000(2129011865651L),
        IAP_SelectedPlan_Yearly_500(2129011830831L),
        IAP_SelectedPlan_Monthly_1000(2129011830833L);

        public final long eventId;

        InAppPurchase(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2120884814937L;
        }
    }

    /**
     * Group 2136445561227L. SignUp_Open and SignIn_Open also appear in SignIn with different ids:
     * SignUp_Open is 2136447318305L here and 2128976683417L there. The two enums are therefore not
     * interchangeable at a call site.
     */
    public enum Demo implements EventProtocol {
        SignUp_Open(2136447318305L),
        Dismiss(2139842484249L),
        SignIn_Open(2136447310037L);

        public final long eventId;

        Demo(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2136445561227L;
        }
    }

    /**
     * All constants report group 2128848050406L. They follow neither name nor id order
     * (TextEditor_DocScanner_No at 2128882184000L is followed by ImageEditor_AddLink, then
     * Compose_Topic_AddTopic at the lower 2128881862709L), so a new constant can go anywhere in
     * the list. Only the semicolon after the last constant has to stay, because the field and
     * methods follow it.
     */
    public enum CreateCampaign implements EventProtocol {
        TextEditor_DocScanner_No(2128882184000L),
        TextEditor_EditLink(2128882222828L),
        ImageEditor_AddLink(2128882355076L),
        Compose_Topic_AddTopic(2128881862709L),
        ButtonEditor_EditPhone(2128882313728L),
        ImageEditor_Replace_Photos(2128882344630L),
        SocialWidgetEditor_FontsList_Open(2128882400936L),
        ImageEditor_Replace_Open(2128882344622L),
        ImageEditor_Crop(2128882861453L),
        ButtonEditor_EditLink(2128882289886L),
        ButtonEditor_BorderColorPicker_Open(2128882266694L),
        ImageEditor_UnLink(2128883416441L),
        Template_List_Search_Cancel(2128884946847L),
        ComposeDone(2133361901277L),
        ImageEditor_AddEmail(2128882365094L),
        ButtonEditor_ButtonColorPicker_Open(2128882266698L),
        SocialWidgetEditor_TextColorPicker_Open(2128882379996L),
        TextEditor_AddEmail(2128882222830L),
        ImageEditor_EditEmail(2128882365098L),
        TextEditor_UnLink(2128883452961L),
        Template_Edit_SwitchDesktopView(2128882070968L),
        Template_Edit_ButtonEditor_Open(2128882098562L),
        Template_Edit_SocialWidgetEditor_Open(2128882098566L),
        ImageEditor_Scribble(2128882331942L),
        Compose_From_ReplyToAddress_Open(2128881900023L),
        Create_Success(2132999665583L),
        TextEditor_LiveText_Open(2141004069548L),
        TextEditor_TextColorPicker_Open(2128882197194L),
        Template_Edit_TextEditor_Open(2128882090530L),
        TextEditor_AddLink(2128882222826L),
        ButtonEditor_TextColorPicker_Open(2128882257190L),
        TextEditor_FontsList_Open(2128882207086L),
        Compose_Subject_Open(2128881910857L),
        SocialWidgetEditor_MoreWidgets(2128883155621L),
        ButtonEditor_UnLink(2128883416449L),
        TextEditor_DocScanner_Yes(2128882183998L),
        TextEditor_AddPhone(2128882249142L),
        ImageEditor_AddPhone(2128882373592L),
        TextEditor_DocScanner_Open(2128882130580L),
        ImageEditor_Replace_Files(2128882355074L),
        Compose_From_Open(2128881892491L),
        ImageEditor_EditPhone(2128882379992L),
        Template_Edit_SwitchMobileView(2128882090522L),
        ImageEditor_Replace_Camera(2128882344628L),
        TextEditor_MergeTags_Search_Open(2128882207090L),
        TextEditor_HighlightColorPicker_Open(2128882207082L),
        Template_Edit_ImageEditor_Open(2128882098564L),
        ButtonEditor_FontsList_Open(2128882257188L),
        ComposeCancel(2133361906367L),
        Compose_From_SenderAddress_Open(2128881892499L),
        TextEditor_EditEmail(2128882244178L),
        Compose_Name_Open(2128881581967L),
        ButtonEditor_EditEmail(2128882289890L),
        Template_List_Search(2128882047332L),
        Compose_To_Open(2128881900027L),
        ButtonEditor_AddPhone(2128882313726L),
        SocialWidgetEditor_StyleSelection_Open(2128882379994L),
        Compose_ChooseTemplate(2128881910859L),
        ImageEditor_EditLink(2128882355078L),
        Template_Edit_Delete(2128882047338L),
        ButtonEditor_AddEmail(2128882289888L),
        Compose_Topic_Open(2128881606257L),
        Compose_To_AddList(2128881910851L),
        TextEditor_EditPhone(2128882257184L),
        Compose_EditTemplate(2128881934283L),
        ButtonEditor_AddLink(2128882289884L);

        public final long eventId;

        CreateCampaign(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2128848050406L;
        }
    }

    /**
     * Group 2116943695757L. AddContact_BulkImport and LV_AddContact_BulkImport are separate
     * constants with ids 2128729739969L and 2128859273634L, so renaming or merging one affects
     * only the callers that name it.
     */
    public enum Contacts implements EventProtocol {
        LV_BulkImport_LimitReached_Proceed(2128860265238L),
        LV_BulkImport_Status_Incomplete(2128860903154L),
        DV_Phone_Call(2117043433267L),
        LV_Search_Cancel(2116944260815L),
        LV_BulkImport_Status_Discontinue(2128860931504L),
        AddContact_BulkImport(2128729739969L),
        DV_Facebook_Open(2117045977959L),
        LV_BulkImport_AddML(2128858941960L),
        DV_Email_Yes(2117044202189L),
        DV_Twitter_Open(2117045974599L),
        LV_BulkImport_LimitReached_UpgradePlan(2128911344000L),
        DV_Phone_Yes(2117044859089L),
        LV_Search(2116944086353L),
        DV_Email_No(2117044154327L),
        DV_Location_Open(2117043475095L),
        LV_LoadMore(2116943936373L),
        LV_BulkImport_Mapping_Auto(2128860281128L),
        LV_ScanImport_ScanCard_ContactAdded(2129253656789L),
        DV_Phone_No(2117044853545L),
        LV_BulkImport_MLSelection_Editselection(2128859497686L),
        LV_BulkImport_Mapping_Manual(2128860759382L),
        LV_BulkImport_Status_Inprogress(2128860817708L),
        LV_ScanImport_ScanCard(2129253473219L),
        LV_BulkImport_Mapping_Both(2128860759388L),
        LV_ScanImport_ScanQRCode(2129253507215L),
        LV_Detail_Open(2117037849927L),
        LV_BulkImport_Status_Completed(2128860796806L),
        DV_Email_Open(2117043425967L),
        LV_AddContact_BulkImport(2128859273634L),
        LV_BulkImport_MLSelection_Multiselect(2128859385926L),
        DV_LinkedIn_Open(2117046012993L),
        LV_BulkImport_MLSelection_UniSelect(2128859312052L),
        LV_BulkImport_Status_Scheduled(2128860845800L),
        LV_BulkImport_Status_Stopped(2128860869298L),
        LV_ScanImport_ScanQR_ContactAdded(2129253656785L),
        DV_Website_Open(2117046002295L),
        LV_ScanImport_Open(2129253411775L);

        public final long eventId;

        Contacts(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2116943695757L;
        }
    }

    /**
     * Group 2115923324881L. This plural type is separate from MailingList further down, which
     * returns group 2081787441475L, so choosing between the two by a similar name changes the
     * group attached to an event.
     */
    public enum MailingLists implements EventProtocol {
        LV_Filters_FolderChange_Custom(2115937295021L),
        LV_Search_Cancel(2115937006589L),
        DV_Contacts_Bounces(2115926357441L),
        DV_Contacts_Campaigns(2115926321713L),
        DV_UserAgents_Devices_Open(2115926439171L),
        LV_ImportContacts(2117050035813L),
        DV_Segments_Open(2115924803809L),
        LV_Filters_UserChange_All(2115937156837L),
        DV_Segments_SeeAll(2115925702255L),
        DV_NoValueCharts_Shown(2115926224537L),
        DV_UserAgents_Browsers_Open(2115926523845L),
        LV_Filters_UserChange_Me(2115937176147L),
        LV_Search(2115936970599L),
        LV_Filters_FolderChange_All(2115937253253L),
        LV_LoadMore(2115936970597L),
        LV_Filters_Clear(2115937144491L),
        LV_Filters_SortChange_Alphabetical(2115937368641L),
        LV_Filters_SortChange_RecentlyCreated(2115937354955L),
        LV_Filters_Apply(2115937089153L),
        DV_NoValueCharts_Hidden(2115928531163L),
        LV_Filters_Cancel(2115937089157L),
        LV_Filters_UserChange_Others(2115937203745L),
        DV_Contacts_Contacts(2115926259827L),
        LV_Filters_UserMore(2115937242933L),
        LV_AddContacts(2117049976793L),
        DV_UserAgents_EmailClients_Open(2115926471917L),
        LV_Filters_FolderChange_Unclassified(2115937266563L),
        AddLists(2128885450259L),
        DV_Contacts_Unsubscribes(2115926304485L),
        DV_ListGrowth_DurationChange(2115926940267L),
        LV_Filters_Open(2115937031079L);

        public final long eventId;

        MailingLists(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2115923324881L;
        }
    }


    /**
     * Every constant here returns group 2115582639515L. Many names form families that differ only
     * in a trailing _Yes or _No, such as DV_SendNow (2115690714649L), DV_SendNow_Yes
     * (2115690726045L) and DV_SendNow_No (2115690748881L). Each is its own constant, so the bare,
     * _Yes and _No forms yield three different values.
     */
    public enum Campaigns implements EventProtocol {
        DV_RecipientDetails_MailingList_Open(2115687781119L),
        LV_Filters_StatusChange_InProgress(2115946065917L),
        DV_SelectWinner_ChooseB(2115696148961L),
        LV_Filter_TypeChange_Coupon(2115946135901L),
        LV_Filters_StatusChange_Sent(2115946031105L),
        DV_SelectWinner_ChooseA(2115693965487L),
        LV_Filters_StatusChange_Stopped(2115946061361L),
        DV_Clone_Adv_SubjectB_ParentCampaignSubject(2115791139385L),
        LV_Filters_StatusChange_Paused(2115946061369L),
        DV_Clone_Adv_SubjectA_NewSubject(2115790996525L),
        DV_UserAgents_Devices_Open(2115690207313L),
        DV_Clone_Adv_SubjectA_ParentCampaignSubject(2115790996529L),
        DV_Share_Email_Yes(2128862178306L),
        DV_SelectWinner_RechooseB_No(2115696353815L),
        DV_SendForReview(2115690661857L),
        DV_SentReport_Open(2115689713233L),
        DV_SelectWinner(2115693675059L),
        DV_AddToSiriShortcuts(2115726945325L),
        DV_SelectWinner_ChooseA_No(2115694013647L),
        DV_SelectWinner_ChooseB_Yes(2115696148965L),
        DV_Reschedule_No(2115692417949L),
        DV_DeliveredReport_Summary_Clicks(2115689626459L),
        DV_SendNow(2115690714649L),
        Recent_Clone_Open(2128862378023L),
        LV_Filters_TimeChange_Last90Days(2115946230541L),
        LV_Share_Email(2128861993949L),
        DV_Pause(2115697804163L),
        DV_DeliveredReport_Summary_Unopened(2115689675455L),
        LV_Filters_StatusChange_ShowAll(2115945913491L),
        LV_Filters_StatusChange_Canceled(2115946061363L),
        DV_Share_Email(2128862097310L),
        DV_SendNow_No(2115690748881L),
        DV_Share_Email_No(2128862197306L),
        LV_Filter_TypeChange_All(2115946105273L),
        LV_Filters_FolderChange_Custom(2115945822013L),
        DV_Clone_Open(2115790474043L),
        DV_Clone_Adv_SubjectA_CampaignNameSubject(2115791028857L),
        DV_SendNow_Yes(2115690726045L),
        Recent_Share_Email(2128862319813L),
        DV_SelectWinner_RechooseA_No(2115696114393L),
        LV_Filters_SortChange_Created(2115946195709L),
        LV_Filters_TimeChange_LastMonth(2115946239857L),
        DV_Schedule_Yes_SenderTZ(2115690869525L),
        DV_Resume_Yes(2115698028317L),
        Recent_Share_Email_Yes(2128862344645L),
        DV_Pause_Yes(2115697804169L),
        LV_Filters_SortChange_Modified(2115946198691L),
        LV_LoadMore(2115945091897L),
        DV_Pause_No(2115697839463L),
        LV_Filters_TimeChange_LastWeek(2115946239855L),
        DV_Clone_Adv_SubjectB_CampaignNameSubject(2115791139389L),
        DV_SentReport_Summary_Bounce_AutoReply(2115702017313L),
        LV_Filters_Cancel(2115945437911L),
        LV_Filters_UserChange_Others(2115945459747L),
        LV_Filters_UserMore(2115945091891L),
        DV_Resume(2115719633287L),
        LV_Filter_TypeChange_RSS(2115946163737L),
        LV_Compact(2115945351205L),
        DV_SelectWinner_RechooseA_Yes(2115696089991L),
        DV_Preview_ShareViaFacebook(2115687650403L),
        DV_SentReport_Summary_Unsent(2115690034281L),
        DV_Clone_Adv_SubjectB_NewSubject(2115791139381L),
        LV_Filters_Open(2115945392159L),
        Recent_Share(2128862327185L),
        DV_CancelSchedule(2115691614583L),
        LV_Search_Cancel(2115945196069L),
        DV_SentReport_Summary_Delivered(2115689713237L),
        LV_Filter_TypeChange_ZohoForms(2115946187455L),
        DV_DeliveredReport_Open(2115689473119L),
        DV_SentReport_Summary_Unsubscribes(2115690071293L),
        DV_CancelSchedule_No(2115692156251L),
        DV_SentReport_Summary_Bounce_Soft(2115701984677L),
        DV_CancelSchedule_Yes(2115691614585L),
        DV_Clone_Save(2115791216039L),
        DV_Preview_ShareViaTwitter(2115687683859L),
        LV_Filters_UserChange_All(2115945453311L),
        LV_Comfortable(2115945367329L),
        DV_NoValueCharts_Shown(2115698061035L),
        LV_Filters_StatusChange_Reviewed(2115945991355L),
        LV_Filters_UserChange_Me(2115945459741L),
        LV_Share_Email_Yes(2128862027340L),
        LV_Filters_StatusChange_Draft(2115945950439L),
        DV_Edit_Open(2128871232405L),
        LV_Filters_StatusChange_ToBeReviewed(2115945991357L),
        LV_Filter_TypeChange_Eventbrite(2115946153607L),
        DV_RecipientDetails_More(2115689269169L),
        LV_Filters_Clear(2115945437915L),
        DV_SelectWinner_ChooseA_Yes(2115725394315L),
        LV_Filters_StatusChange_Scheduled(2115946024935L),
        DV_SelectWinner_RechooseB(2115696267175L),
        DV_SelectWinner_RechooseA(2115696051627L),
        LV_Filters_Apply(2115945415637L),
        DV_NoValueCharts_Hidden(2115698371835L),
        DV_Clone_ParentCampaignSubject(2115790882085L),
        DV_Reschedule_Yes(2115692417947L),
        DV_Schedule_Yes_RecipientTZ(2115691412461L),
        DV_SelectWinner_Cancel(2115693882509L),
        LV_Filters_TimeChange_Last30Days(2115946225909L),
        DV_Schedule_Yes(2115719729461L),
        DV_Share_Yes(2115697767987L),
        LV_Filter_TypeChange_SurveyMonkey(2115946178515L),
        DV_SelectWinner_ChooseB_No(2115696211385L),
        DV_Preview_Reverse(2115687546453L),
        LV_Filter_TypeChange_ZohoSurvey(2115946193069L),
        DV_Clone_NewSubject(2115790860089L),
        DV_SendForReview_Yes(2115690688553L),
        /**
         * DV_Open here is 2115686007439L, whereas MailingList.DV_Open is 2138545325267L;
         * valueOf("DV_Open") on each type returns that type's own constant.
         */
        DV_Open(2115686007439L),
        LV_Filter_TypeChange_Shopify(2115946174225L),
        DV_Preview_Open(2115687417527L),
        LV_Share(2128861993945L),
        LV_Filters_StatusChange_InTesting(2115946008457L),
        LV_Filters_TimeChange_Last7Days(2115946218541L),
        DV_SelectWinner_RechooseB_Yes(2115696331057L),
        LV_Filter_TypeChange_AB(2115946105279L),
        DV_SentReport_Summary_Bounce_Hard(2115713442935L),
        LV_Default(2115945367325L),
        DV_DeliveredReport_Summary_Opens(2115689626453L),
        DV_CampaignReach_Open(2115690518083L),
        DV_Preview_ShareViaSafari(2115687686779L),
        LV_Clone_Open(2128862085476L),
        DV_Share(2115697767983L),
        DV_Schedule(2115690854377L),
        DV_UserAgents_Browsers_Open(2115690299069L),
        LV_Search(2115945196061L),
        LV_Filters_FolderChange_All(2115945735731L),
        LV_Filters_TimeChange_Lifetime(2115946265821L),
        DV_SendForReview_No(2115690714641L),
        DV_Schedule_Yes_RecipientOptimalTZ(2115691597095L),
        DV_Preview_ShareViaEmail(2115687594235L),
        LV_Share_Email_No(2128862071136L),
        LV_Filter_TypeChange_Webinar(2115946194463L),
        Recent_Share_Email_No(2128862363753L),
        DV_OpensByLocation_Open(2115715474335L),
        DV_Resume_No(2115698061031L),
        DV_RecipientDetails_Segments_Open(2115689269161L),
        DV_Reschedule(2115692417941L),
        DV_Preview_ViewInBrowser(2115687546459L),
        DV_UserAgents_EmailClients_Open(2115690299061L),
        LV_Filters_FolderChange_Unclassified(2115945782877L),
        DV_SentReport_Summary_Bounce(2115689767777L),
        DV_Schedule_No(2115691131307L),
        DV_Clone_CampaignNameSubject(2115790918221L),
        DV_SentReport_Summary_Complaints(2115690207311L);

        public final long eventId;

        Campaigns(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2115582639515L;
        }
    }


    /**
     * Group 2116802428173L. Passcode_Signout and Passcode_Open also exist in Settings, at
     * 2115433723675L and 2115453049941L, against 2116802484515L and 2116806635693L here. Search
     * here is a constant, separate from the search and GlobalSearch enums.
     */
    public enum Global implements EventProtocol {
        Passcode_Signout(2116802484515L),
        Passcode_Open(2116806635693L),
        Search(2116802505359L);

        public final long eventId;

        Global(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2116802428173L;
        }
    }


        /**
         * All constants, from DiagnosticUsage_Disable to ImportHistory_File_Open, return group
         * 2081787441607L. Lowercase action_ names such as action_resetapplication (2081787441611L)
         * sit beside Reset (2115433925551L), Reset_Yes and Reset_No as independent constants.
         * valueOf tells them apart only by exact case and spelling.
         */
        public enum Settings implements EventProtocol {
        DiagnosticUsage_Disable(2115433758265L),
        Passcode_Off(2115433632877L),
        CardSize_Compact(2115433347901L),
        Haptics_Negative_Vibration_Medium(2116833445657L),
        SiriShortcuts_CreateCampaign_Delete(2115448100275L),
        action_signouttextbutton(2081787441617L),
        DashboardData_My(2115437333631L),
        Reset_No(2115433909551L),
        DiagnosticUsage_Enable(2115433758261L),
        HomeScreenQuickActions_Search_Remove(2115447288233L),
        HomeScreenQuickActions_Open(2115445549851L),
        Notification_DeRegister(2115433417311L),
        SmartActions_CampaignPaused_Disable(2115465277195L),
        HelpSupport_LinkedIn(2129258540385L),
        Passcode_Failure(2115433671089L),
        HomeScreenQuickActions_ImportContacts_Add(2115446941567L),
        Passcode_On(2115433632875L),
        HelpSupport_Twitter_Follow(2129258468705L),
        SmartActions_ChooseWinner_Enable(2115433111405L),
        Try_Demo(2115433003389L),
        Anonymous_Enable(2115433765407L),
        Appearance_ThemeChange_Light(2115433060515L),
        action_resettextbutton(2081787441613L),
        Notification_Open(2115442929545L),
        Appearance_ThemeChange_Auto(2115433111403L),
        Notification_Register_HeadingOnly(2115433475249L),
        SiriShortcuts_ViewCampaignsDashboard_Delete(2115448167817L),
        DefaultBrowser_InApp(2115433488919L),
        DefaultBrowser_Others_Remaining(2115433513313L),
        AppIcon_Change_HandDrawn(2115463982907L),
        SiriShortcuts_CreateCampaign_Add(2115447858553L),
        Language_Open(2115445810085L),
        AppIcon_Change_DarkMode(2115463947275L),
        Widgets_RecentCampaigns(2116900494349L),
        SiriShortcuts_ImportContacts_Delete(2115448240001L),
        HelpSupport_Pinterest(2129258574181L),
        Notification_Register(2115433383917L),
        Widget_Open(2115450426939L),
        SmartActions_Open(2115441692081L),
        Portals_Open(2115433003381L),
        Haptics_Positive_Vibration_Medium(2116833263293L),
        SiriShortcuts_ViewContactsDashboard_Add(2115448057511L),
        HelpSupport_WhatsNew(2129246209631L),
        HelpSupport_ShareApp(2129258658597L),
        Widgets_UpcomingCampaign(2116900526869L),
        AppIcon_Change_Rainbow(2115463982901L),
        HomeScreenQuickActions_CreateCampaign_Remove(2115447306841L),
        DefaultBrowser_Others_Firefox(2116905959265L),
        TextSize_SystemSizeEnable(2115462194517L),
        action_resetapplication(2081787441611L),
        SiriShortcuts_ViewCampaignReport_Add(2115447888309L),
        ImportHistory_Open(2115443263201L),
        HomeScreenQuickActions_ViewLastSentReport_Remove(2115447229747L),
        HelpSupport_PrivacyPolicy(2129247928521L),
        SmartActions_CampaignReviewed_Enable(2115433184487L),
        CardSize_Comfortable(2115433355923L),
        Passcode_Change(2115433632879L),
        Appearance_ThemeChange_Open(2115440714059L),
        SmartActions_ScheduleCampaignStarted_Disable(2115465364313L),
        HomeScreenQuickActions_OpenContactsList_Add(2115446941561L),
        SmartActions_ChooseWinner_Disable(2115465195197L),
        Haptics_Positive_Disable(2115443416681L),
        Passcode_AskForPIN(2115453677563L),
        AppIcon_Change_MarketingRed(2115463914629L),
        CrashReport_Enable(2115433765401L),
        SiriShortcuts_ViewCampaignReport_Delete(2115448167811L),
        Appearance_ThemeChange_Dark(2115433060511L),
        HomeScreenQuickActions_OpenCampaignsList_Remove(2115447111845L),
        SignOut_Yes(2128857454569L),
        SmartActions_ScheduleCampaignStarted_Enable(2115433226587L),
        Haptics_Negative_Disable(2115443416687L),
        SignOut_No(2128857457419L),
        CrashReport_Disable(2115433765405L),
        AccountInfo_Upgrade(2115432907581L),
        Anonymous_Disable(2115433787671L),
        SiriShortcuts_AddContacts_Delete(2115448206213L),
        Haptics_Positive_Enable(2115443373315L),
        Haptics_Default_Enable(2115443373311L),
        HelpSupport_Acknowledgements(2129258250343L),
        HelpSupport_UserGuide(2129246526751L),
        Notification_Register_FullPreview(2115433417315L),
        Haptics_Positive_Vibration_High(2116833292559L),
        HelpSupport_RateUs(2129247928529L),
        CardSize_Open(2115442439873L),
        DefaultBrowser_Others_Chrome(2116905947979L),
        SiriShortcuts_Open(2115445361331L),
        HelpSupport_FAQs(2129247121291L),
        HelpSupport_Instagram(2129258525827L),
        TextSize_Open(2115444885411L),
        HomeScreenQuickActions_AddContacts_Add(2115446941569L),
        HomeScreenQuickActions_ViewLastSentReport_Add(2115447027089L),
        AccountInfo_Normal(2115432931085L),
        Reset(2115433925551L),
        Haptics_Positive_Vibration_Less(2116833252357L),
        action_signoutmenubutton(2081787441615L),
        Reset_Yes(2115433888697L),
        Haptics_Negative_Enable(2115443402293L),
        HomeScreenQuickActions_CreateCampaign_Add(2115447059999L),
        SiriShortcuts_AddContacts_Add(2115447994515L),
        HelpSupport_Community(2129247121293L),
        AppIcon_Open(2115443433139L),
        Haptics_Negative_Vibration_High(2116833478041L),
        HomeScreenQuickActions_AddContacts_Remove(2115447229743L),
        HomeScreenQuickActions_OpenContactsList_Remove(2115447190111L),
        Haptics_Negative_Vibration_Less(2116833422055L),
        Passcode_Signout(2115433723675L),
        SiriShortcuts_ViewCampaignsDashboard_Add(2115447972917L),
        DeleteAccount_Success(2140990529940L),
        action_feedback(2081787441609L),
        HomeScreenQuickActions_ImportContacts_Remove(2115447190117L),
        HelpSupport_TermsOfService(2129247928525L),
        open_help_center(2081787441619L),
        DashboardData_Open(2115437874041L),
        AppIcon_Change_Default(2115463890515L),
        SmartActions_CampaignReviewed_Disable(2115465429279L),
        HelpSupport_Twitter(2129258525823L),
        Workspaces_Open(2141262266259L),
        DefaultBrowser_Open(2115444625993L),
        Haptics_Default_Disable(2115443402297L),
        Passcode_Open(2115453049941L),
        SignOut_Tapped(2128857381851L),
        DashboardData_All(2115437308093L),
        HelpSupport_Features(2129246345183L),
        TextSize_SystemSizeDisable(2115462194519L),
        Privacy_Open(2115452270233L),
        Widgets_CampaignReport(2116900505195L),
        workspaces_changed(2141294594196L),
        SiriShortcuts_ImportContacts_Add(2115447994519L),
        DeleteAccount(2140976010030L),
        Exit_Demo(2115433031101L),
        SiriShortcuts_ViewContactsDashboard_Delete(2115448326753L),
        DefaultBrowser_Others_Safari(2116905991013L),
        HomeScreenQuickActions_Search_Add(2115447059997L),
        CardSize_Cozy(2115433347905L),
        SmartActions_CampaignPaused_Enable(2115433226583L),
        Notification_Register_NoPreview(2115433488913L),
        Haptics_Open(2115443327507L),
        HelpSupport_ContactUs(2129247223255L),
        HomeScreenQuickActions_OpenCampaignsList_Add(2115446896969L),
        ImportHistory_File_Open(2116902660799L);

        public final long eventId;

        Settings(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441607L;
        }
    }

    /**
     * A single constant, TestflightTracking, with id 2140535820999L in group 2140535820993L;
     * Testflight.values() therefore has length one.
     */
    public enum Testflight implements EventProtocol {
        TestflightTracking(2140535820999L);

        public final long eventId;

        Testflight(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2140535820993L;
        }
    }

    /**
     * Nine constants in group 2140928840699L. Free (2140928935807L) and FreeUser (2140928840813L)
     * are separate constants, as are PaidUser and the plan-named constants, so code mapping an
     * account onto this enum has to pick one. A string that matches no constant makes valueOf
     * throw IllegalArgumentException.
     */
    public enum SubscriptionType implements EventProtocol{
        Trial(2140928935973L),
        Professional(2140928935977L),
        SubscriberBased(2140928956159L),
        PaidUser(2140928840817L),
        Standard(2140928936033L),
        Free(2140928935807L),
        PayAsYouUse(2140928936531L),
        FreeUser(2140928840813L),
        Other(2140928936681L);

        public final long eventId;

        SubscriptionType(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2140928840699L;
        }
    }



    /**
     * One constant, authtooauthmigration, with id 2081787441157L in group 2081787441155L. Inside
     * this body that simple name in an expression is the constant, not the sibling enum type, so
     * referring to the type from here needs ZAEvents.authtooauthmigration.
     */
    public enum access_authtooauthmigrationsucceeded implements EventProtocol {
        authtooauthmigration(2081787441157L);

        public final long eventId;
        access_authtooauthmigrationsucceeded(long eventId) {

            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441155L;
        }
    }

    /**
     * Same shape as the enum above, with id 2081787441153L and group 2081787441151L. Because both
     * enums name their only constant authtooauthmigration, a static import of both makes that name
     * ambiguous, and each use has to be qualified.
     */
    public enum access_authtooauthmigrationfailed implements EventProtocol {
        authtooauthmigration(2081787441153L);

        public final long eventId;

        access_authtooauthmigrationfailed(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441151L;
        }
    }

    /**
     * Four constants in group 2081787441169L. GN_AppShortcut below holds similarly named constants
     * under group 2081787441375L. action_addsubscriber is 2081787441171L here and 2081787441481L
     * in MailingList.
     */
    public enum appshortcut implements EventProtocol {
        action_lastsentreport(2081787441175L),
        action_globalsearch(2081787441173L),
        action_addsubscriber(2081787441171L),
        action_recents(2081787441177L);

        public final long eventId;

        appshortcut(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441169L;
        }
    }

    /**
     * Group 2081787441185L. Lowercase action_ constants coexist with capitalised ones ending in
     * _CampaignDetail, for example action_schedule (2081787441237L) and
     * Action_Schedule_CampaignDetail (2081787441239L). They are distinct values, and valueOf
     * matches exact case only, so a lowercased form of a capitalised name makes it throw.
     */
    public enum CampaignDetail implements EventProtocol {
        access_uniqclickedcontacts(2081787441195L),
        action_recipienttimezoneenabled(2081787441227L),
        Action_Schedule_CampaignDetail(2081787441239L),
        Schedule_Success(2132806760313L),
        access_complaints(2081787441191L),
        access_unsentcontacts(2081787441201L),
        Action_RecipientTimeZoneDisabled_CampaignDetail(2081787441225L),
        action_cancel(2081787441205L),
        Action_RecipientTimeZoneEnabled_CampaignDetail(2081787441229L),
        campaigndetail(2081787441245L),
        action_send(2081787441241L),
        action_resume(2081787441235L),
        Action_Cancel_CampaignDetail(2081787441207L),
        access_bouncedcontacts(2081787441189L),
        access_unopenedcontacts(2081787441199L),
        Action_Reschedule_CampaignDetail(2081787441233L),
        action_mailcampaignreport(2081787441211L),
        SendForReview_Success(2132806794761L),
        action_sendforreview(2081787441243L),
        access_deliveredcontacts(2081787441193L),
        action_preview(2081787441217L),
        action_schedule(2081787441237L),
        action_clonecampaign(2081787441209L),
        action_recipientssurvey(2081787441221L),
        access_associatedmailinglist(2081787441187L),
        action_opensbylocation(2081787441213L),
        action_pause(2081787441215L),
        access_unsubscribes(2081787441203L),
        action_reschedule(2081787441231L),
        access_uniqopenedcontacts(2081787441197L),
        action_recipienttimezonedisabled(2081787441223L),
        action_previewsurvey(2081787441219L);

        public final long eventId;

        CampaignDetail(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441185L;
        }
    }

    /**
     * Group 2081787441247L. access_pulltorefresh (2081787441251L) and
     * Access_PullToRefresh_CampaignList (2081787441253L) are two constants, and GN_CampaignList
     * holds more pull-to-refresh constants under group 2081787441411L. Similarly named actions
     * thus give different numbers depending on the type used.
     */
    public enum CampaignList implements EventProtocol {
        access_globalsearch(2081787441249L),
        action_searchindevice(2081787441259L),
        action_searchinserver(2081787441261L),
        Access_PullToRefresh_CampaignList(2081787441253L),
        action_loadmore(2081787441257L),
        access_pulltorefresh(2081787441251L),
        action_filter(2081787441255L);

        public final long eventId;

        CampaignList(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441247L;
        }
    }

    /**
     * Six constants in group 2081787441313L. Java type names are case-sensitive, so this lowercase
     * type is distinct from Contacts, whose group is 2116943695757L, and both can be used in the
     * same file.
     */
    public enum contactslist implements EventProtocol {
        access_search(2081787441317L),
        access_segments(2081787441319L),
        access_subscribers(2081787441321L),
        access_unsubscribers(2081787441323L),
        action_loadmore(2081787441325L),
        access_bounces(2081787441315L);

        public final long eventId;

        contactslist(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441313L;
        }
    }

    /**
     * Group 2081787441263L. Action_SharePreview (2081787441273L) and the lowercase sharepreview
     * constants for email, fb and twitter each carry their own id, so the general share and each
     * channel-specific share produce different values.
     */
    public enum CampaignPreview implements EventProtocol {
        action_goforward(2081787441267L),
        action_sharepreviewtwitter(2081787441279L),
        action_refreshview(2081787441271L),
        action_goback(2081787441265L),
        action_sharepreviewemail(2081787441275L),
        action_sharepreviewfb(2081787441277L),
        Action_SharePreview(2081787441273L),
        Action_OpenInSafari(2081787441269L);

        public final long eventId;

        CampaignPreview(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441263L;
        }
    }

    /**
     * Seven constants in group 2081787441281L. access_pulltorefresh here is 2081787441283L, while
     * the same name is 2081787441251L in CampaignList, 2081787441297L in ContactDetail and
     * 2081787441589L in RecentActivities, so the bare name alone does not identify an event.
     */
    public enum clone implements EventProtocol {
        access_pulltorefresh_mergetags(2081787441285L),
        action_cloneregular(2081787441293L),
        action_cloneab_subject(2081787441291L),
        action_cloneab_sender(2081787441289L),
        action_mergetags_added(2081787441295L),
        access_pulltorefresh(2081787441283L),
        action_cloneab_content(2081787441287L);

        public final long eventId;

        clone(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441281L;
        }
    }

    /**
     * Group 2073555846802L. contactDetailDataDictionary (2073555900831L) sits beside the action_
     * constants and, like them, is read only through getValue or eventId; no code here treats it
     * differently.
     */
    public enum ContactDetail implements EventProtocol {
        action_openlinkedin(2081787441305L),
        action_openwebsite(2081787441311L),
        action_openfacebook(2081787441303L),
        action_call(2081787441299L),
        contactDetailDataDictionary(2073555900831L),
        action_email(2081787441301L),
        access_pulltorefresh(2081787441297L),
        action_openmap(2081787441307L),
        action_opentwitter(2081787441309L);

        public final long eventId;

        ContactDetail(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2073555846802L;
        }
    }

    /**
     * Nine constants in group 2081787441327L. Access_Search starts with a capital while the rest
     * are lowercase, so valueOf("access_search") fails here, although contactslist does have an
     * access_search constant.
     */
    public enum GlobalSearch implements EventProtocol {
        access_subscriber(2081787441331L),
        action_clearhistory(2081787441333L),
        action_opensubscriber(2081787441341L),
        action_showmore(2081787441345L),
        Access_Search(2081787441329L),
        action_opencampaign(2081787441337L),
        action_openmailinglist(2081787441339L),
        action_searchhistorykeyword(2081787441343L),
        action_loadmore(2081787441335L);

        public final long eventId;

        GlobalSearch(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441327L;
        }
    }

    /**
     * Three constants in group 2081787441347L. They are separate from the similarly worded
     * access_pulltorefresh, action_searchindevice and action_addsubscriber in MailingList, which
     * return group 2081787441475L.
     */
    public enum GM_MailingList implements EventProtocol {
        IOS_Access_PullToRefresh_MailingList(2081787441349L),
        IOS_Action_SearchInDevice_MailingList(2081787441353L),
        IOS_Action_AddSubscriber_MailingList(2081787441351L);

        public final long eventId;

        GM_MailingList(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441347L;
        }
    }

    /**
     * Four constants in group 2081787441355L that share wording with constants in
     * MailingListDetail, whose group is 2081787441489L. For example,
     * IOS_Display_Subscribed_ListDetail is 2081787441363L here, while
     * MailingListDetail.Display_Subscribed is 2081787441531L.
     */
    public enum GM_MailingListDetail implements EventProtocol {
        IOS_Action_AddSubscriber_ListDetail(2081787441357L),
        IOS_Display_ListOverview_ListDetail(2081787441359L),
        IOS_Display_LocalSubscribers_ListDetail(2081787441361L),
        IOS_Display_Subscribed_ListDetail(2081787441363L);

        public final long eventId;

        GM_MailingListDetail(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441355L;
        }
    }


    /**
     * Four constants in group 2081787441365L. IOS_Action_AllowSignUpYes_AddSubscribers is
     * 2081787441373L here, while AddSubscribers.action_allowsignupyes is 2081787441165L, so the
     * two types do not substitute for each other.
     */
    public enum GN_AddSubscribers implements EventProtocol {
        IOS_Action_AddedFromDetail_AddSubscribers(2081787441367L),
        IOS_Action_AddNewMailingList_AddSubscribers(2081787441371L),
        IOS_Action_AllowSignUpYes_AddSubscribers(2081787441373L),
        IOS_Action_AddedFromList_AddSubscribers(2081787441369L);

        public final long eventId;

        GN_AddSubscribers(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441365L;
        }
    }

    /**
     * Three constants in group 2081787441375L. appshortcut above holds lowercase names for the
     * same three actions plus action_globalsearch, under group 2081787441169L.
     */
    public enum GN_AppShortcut implements EventProtocol {
        AND_Action_LastSentReport_AppShortcut(2081787441379L),
        AND_Action_Recents_AppShortcut(2081787441381L),
        AND_Action_AddSubscriber_AppShortcut(2081787441377L);

        public final long eventId;

        GN_AppShortcut(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441375L;
        }
    }

    /**
     * Thirteen constants in group 2081787441383L, each name ending in _CampaignDetail. The names
     * parallel lowercase constants in CampaignDetail: AND_Action_Preview_CampaignDetail is
     * 2081787441409L here, and CampaignDetail.action_preview is 2081787441217L.
     */
    public enum GN_CampaignDetail implements EventProtocol {
        AND_Access_UniqOpenedContacts_CampaignDetail(2081787441395L),
        AND_Access_Unsubscribes_CampaignDetail(2081787441401L),
        AND_Access_Complaints_CampaignDetail(2081787441389L),
        AND_Access_AssociatedMailingList_CampaignDetail(2081787441385L),
        AND_Action_OpensByLocation_CampaignDetail(2081787441407L),
        AND_Action_MailCampaignReport_CampaignDetail(2081787441405L),
        AND_Access_DeliveredContacts_CampaignDetail(2081787441391L),
        AND_Action_CloneCampaign_CampaignDetail(2081787441403L),
        AND_Access_UnopenedContacts_CampaignDetail(2081787441397L),
        AND_Action_Preview_CampaignDetail(2081787441409L),
        AND_Access_UniqClickedContacts_CampaignDetail(2081787441393L),
        AND_Access_UnsentContacts_CampaignDetail(2081787441399L),
        AND_Access_BouncedContacts_CampaignDetail(2081787441387L);

        public final long eventId;

        GN_CampaignDetail(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441383L;
        }
    }

    /**
     * Seven constants in group 2081787441411L, some with the AND_ prefix and some with IOS_.
     * AND_Access_PullToRefresh_CampaignList (2081787441413L) and
     * IOS_Access_PullToRefresh_CampaignList (2081787441417L) differ only by that prefix, yet they
     * give different ids.
     */
    public enum GN_CampaignList implements EventProtocol {
        IOS_Action_Filter_CampaignList(2081787441419L),
        IOS_Action_SearchInServer_CampaignList(2081787441425L),
        AND_Access_PullToRefresh_CampaignList(2081787441413L),
        IOS_Access_PullToRefresh_CampaignList(2081787441417L),
        AND_Action_Loadmore_CampaignList(2081787441415L),
        IOS_Action_Loadmore_CampaignList(2081787441421L),
        IOS_Action_SearchInDevice_CampaignList(2081787441423L);

        public final long eventId;

        GN_CampaignList(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441411L;
        }
    }

    /**
     * Three constants in group 2081787441427L. IOS_Action_SharePreview_CampaignPreview
     * (2081787441433L) and CampaignPreview.Action_SharePreview (2081787441273L) are different
     * values in different groups.
     */
    public enum GN_CampaignPreview implements EventProtocol {
        IOS_Action_GoBack_CampagnPreview(2081787441429L),
        IOS_Action_RefreshView_CampagnPreview(2081787441431L),
        IOS_Action_SharePreview_CampaignPreview(2081787441433L);

        public final long eventId;

        GN_CampaignPreview(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441427L;
        }
    }

    /**
     * Four constants in group 2081787441435L. AND_Access_PullToRefresh_RecentActivities and
     * AND_Action_LastSentReport_RecentActivities also appear in j_default, as 2081787441451L and
     * 2081787441453L against 2081787441437L and 2081787441439L here. The enclosing type thus picks
     * both id and group.
     */
    public enum GN_RecentActivities implements EventProtocol {
        AND_Access_PullToRefresh_RecentActivities(2081787441437L),
        AND_Action_LastSentReport_RecentActivities(2081787441439L),
        IOS_Action_LastSentReport_RecentActivities(2081787441443L),
        IOS_Access_PullToRefresh_RecentActivities(2081787441441L);

        public final long eventId;

        GN_RecentActivities(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441435L;
        }
    }

    /**
     * One constant, AND_Action_LastSentReport_Widget, with id 2081787441447L in group
     * 2081787441445L. The widget enum further down has its own action_lastsentreport at
     * 2081787441641L.
     */
    public enum GN_Widget implements EventProtocol {
            AND_Action_LastSentReport_Widget(2081787441447L);

        public final long eventId;

        GN_Widget(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441445L;
        }
    }

    /**
     * Five constants in group 2133125450177L. PromptPresented (2135784906015L) shares that group
     * with the other four, so the group alone does not separate them; only getValue does.
     */
    public enum InAppRating implements EventProtocol{

        CampaignDV_Actions(2133501581757L),
        BulkImport(2133501661547L),
        DV_Visited(2133584045543L),
        CloneCampaign(2133501630305L),
        PromptPresented(2135784906015L);

        public final long eventId;

        InAppRating(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2133125450177L;
        }
    }

    /**
     * Five constants in group 2081787441449L. Besides the two names shared with
     * GN_RecentActivities, janalyticsscreenshotdata_invoked and JAnalyticsScreenShotData_YES
     * differ in case and suffix and are separate constants, with ids 2081787441457L and
     * 2081787441459L.
     */
    public enum j_default implements EventProtocol {
            AND_Access_PullToRefresh_RecentActivities(2081787441451L),
        janalyticsscreenshotdata_invoked(2081787441457L),
        AND_Action_LastSentReport_RecentActivities(2081787441453L),
        JAnalyticsScreenShotData_YES(2081787441459L),
        janalyticscampaigndata(2081787441455L);

        public final long eventId;

        j_default(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441449L;
        }
    }

    /**
     * Two constants in group 2081787441461L: ja_logout at 2081787441465L and
     * ja_login_without_consent at 2081787441463L.
     */
    public enum j_userlifecycle implements EventProtocol {
        ja_logout(2081787441465L),
        ja_login_without_consent(2081787441463L);

        public final long eventId;

        j_userlifecycle(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441461L;
        }
    }

    /**
     * Three constants in group 2081787441467L. action_signin here is 2081787441471L, while
     * widget.action_signin is 2081787441645L, so a sign-in sent through the other type carries
     * another id and group.
     */
    public enum login implements EventProtocol {
            action_signin(2081787441471L),
        login_failed(2081787441473L),
        action_login(2081787441469L);

        public final long eventId;

        login(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441467L;
        }
    }

    /**
     * Seven constants in group 2081787441475L, separate from the plural MailingLists above.
     * DV_Open is 2138545325267L here and 2115686007439L in Campaigns.
     */
    public enum MailingList implements EventProtocol {
            access_globalsearch(2081787441477L),
        action_searchindevice(2081787441485L),
        action_searchinserver(2081787441487L),
        action_loadmore(2081787441483L),
        access_pulltorefresh(2081787441479L),
        action_addsubscriber(2081787441481L),
        DV_Open(2138545325267L);

        public final long eventId;

        MailingList(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441475L;
        }
    }

    /**
     * Group 2081787441489L. Many subjects appear twice, once as access_ and once as display_, for
     * example access_bounces at 2081787441491L and display_bounces at 2081787441521L. Some pairs
     * mix case, such as access_subscribed beside Display_Subscribed, and each spelling is its own
     * constant.
     */
    public enum MailingListDetail implements EventProtocol {
            display_unsubscribers(2081787441535L),
        display_bounces(2081787441521L),
        access_bounces(2081787441491L),
        display_relatedcampaigns(2081787441527L),
        access_pulltorefresh_relatedcampaigns(2081787441497L),
        access_unsubscribers(2081787441511L),
        display_listoverview(2081787441523L),
        access_search_relatedcampaigns(2081787441503L),
        access_relatedcampaigns_listdetail(2081787441501L),
        Action_Loadmore(2081787441519L),
        access_segments(2081787441505L),
        access_subscribed(2081787441507L),
        display_localsubscribers(2081787441525L),
        display_useragentstatistics(2081787441539L),
        access_relatedcampaigns(2081787441499L),
        display_subscribers(2081787441533L),
        Display_Subscribed(2081787441531L),
        access_localsubscribers(2081787441495L),
        access_useragentstatistics(2081787441515L),
        display_segments(2081787441529L),
        access_listoverview(2081787441493L),
        access_unsubscribes(2081787441513L),
        access_subscribers(2081787441509L),
        Display_Unsubscribes(2081787441537L),
        action_addsubscriber(2081787441517L);

        public final long eventId;

        MailingListDetail(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441489L;
        }
    }

    /**
     * Five constants in group 2081787441541L. action_fliptomap (2081787441547L) and
     * ios_action_fliptomap (2081787441551L) are distinct, as are the two fliptolist constants, so
     * the prefix a caller picks decides the id.
     */
    public enum map implements EventProtocol {
        action_fliptomap(2081787441547L),
        access_pulltorefresh_countrydetails(2081787441543L),
        ios_action_fliptolist(2081787441549L),
        action_fliptolist(2081787441545L),
        ios_action_fliptomap(2081787441551L);

        public final long eventId;

        map(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441541L;
        }
    }

    /**
     * Seven constants in group 2081787441553L. The four ScopeEnhancement_Failed_ constants each
     * have a different suffix and id, and ScopeEnhancement_Success is 2128861016940L. The
     * action_authtooauthmigration_ pair here is separate from the authtooauthmigration enum and
     * the two access_ enums built around that word.
     */
    public enum migration implements EventProtocol {
        ScopeEnhancement_Success(2128861016940L),
        ScopeEnhancement_Failed_ServerError(2128861065934L),
        ScopeEnhancement_Failed_AlreadyDone(2128861116824L),
        ScopeEnhancement_Failed_Other(2128861159056L),
        action_authtooauthmigration_success(2081787441557L),
        action_authtooauthmigration_failure(2081787441555L),
        ScopeEnhancement_Failed_UserDismissedPassword(2128861148122L);

        public final long eventId;

        migration(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441553L;
        }
    }

    /**
     * Two constants in group 2081787441559L. access_notificationreviewed here is 2081787441561L,
     * while PushNotification has a constant of the same name at 2081787441579L.
     */
    public enum notification implements EventProtocol {
            access_notificationreviewed(2081787441561L),
        action_readnotification(2081787441563L);

        public final long eventId;

        notification(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441559L;
        }
    }

    /**
     * Five constants in group 2081787441565L, all lowercase action_passcode_ names. They are
     * independent of Settings.Passcode_On, Passcode_Off and Passcode_Change, which return group
     * 2081787441607L.
     */
    public enum passcode implements EventProtocol {

        action_passcode_failedsignout(2081787441569L),
        action_passcode_success(2081787441571L),
        action_passcode_turnedon(2081787441575L),
        action_passcode_changed(2081787441567L),
        action_passcode_turnedoff(2081787441573L);

        public final long eventId;

        passcode(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441565L;
        }
    }

    /**
     * Nineteen constants in group 2081787441577L. Types_..._Open and Action_ constants sit beside
     * three lowercase access_ or action_ ones. action_notificationreviewed_send (2081787441585L)
     * and Action_Send (2117054346187L) are different values, so the spelling at the call site
     * selects the id.
     */
    public enum PushNotification implements EventProtocol{

        access_notificationreviewed(2081787441579L),
        Action_Share(2117054466709L),
        Types_Cancelled_Open(2117053893373L),
        Types_Stopped_Open(2117053901369L),
        action_notificationreviewed_send(2081787441585L),
        Types_Sent_Open(2117053856241L),
        Action_Pause(2117054459805L),
        Types_ABTie_Open(2117053894453L),
        action_notificationreviewed_schedule(2081787441583L),
        Action_Send(2117054346187L),
        Action_Schedule(2117054458305L),
        Types_ScheduledStarted_Open(2117053856249L),
        Action_SelectWinnerA(2117054489479L),
        Action_SelectWinnerB(2117054546295L),
        Types_ImportCompleted_Open(2117053927053L),
        Types_Reviewed_Open(2117053763299L),
        Types_Paused_Open(2117053882297L),
        Action_Resume(2117054466707L),
        access_scheduledcampaignstarted(2081787441581L);

        public final long eventId;
        PushNotification(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441577L;
        }
    }

    /**
     * Twenty-six constants in group 2115309047051L. Share, Share_Email, Share_Email_Yes and
     * Share_Email_No each have their own id (2128862578621L, 2128862578623L, 2128862602881L and
     * 2128862602883L), separate from the share constants in Campaigns and their group.
     */
    public enum Dashboard implements EventProtocol{

        Recents_Open(2115312827457L),
        Search_MailingList_More(2115309698251L),
        RecentCampaigns_SeeAll_Open(2128862692995L),
        Profile_Open(2128849455444L),
        Clone_Open(2128862602887L),
        ContactCard_AddContacts(2115313690515L),
        Search_Contacts_More(2115309698259L),
        CampaignCard_TimeChange(2115315575609L),
        ContactCard_Open(2115315575605L),
        CampaignCard_CreateCampaign(2115313733823L),
        ContactCard_ImportContacts(2115313733821L),
        Share_Email_Yes(2128862602881L),
        ImportContacts_Open(2129260454533L),
        Share_Email(2128862578623L),
        Createcampaign_Open(2128849437700L),
        CampaignCard_Open(2115315608145L),
        ContactCard_TimeChange(2115315420017L),
        AddContacts_Open(2129260454539L),
        Share_Email_No(2128862602883L),
        Recents_Scroll(2115312875231L),
        Search_Campaign_Open(2115309659785L),
        ScanCard_Open(2129260492631L),
        Search_Contacts_Open(2115309734723L),
        Share(2128862578621L),
        Search_MailingList_Open(2115309698255L),
        Search_Campaign_More(2115309427519L);

        public final long eventId;
        Dashboard(long eventId) {
            this.eventId = eventId;
        }

        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2115309047051L;
        }
    }

    /**
     * Two constants in group 2081787441587L. action_lastsentreport is 2081787441591L here,
     * 2081787441175L in appshortcut and 2081787441641L in widget.
     */
    public enum RecentActivities implements EventProtocol {
        action_lastsentreport(2081787441591L),
        access_pulltorefresh(2081787441589L);

        public final long eventId;
        RecentActivities(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441587L;
        }
    }

    /**
     * Two constants in group 2081787441593L: action_serversearch at 2081787441597L and
     * access_localsearch at 2081787441595L. In code, this lowercase type has no link to
     * GlobalSearch or to the constant Global.Search.
     */
    public enum search implements EventProtocol {
            action_serversearch(2081787441597L),
        access_localsearch(2081787441595L);

        public final long eventId;

        search(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441593L;
        }
    }

    /**
     * Three constants in group 2081787441599L that differ only in the suffix after
     * action_jailbroken_device_notified_. Each suffix has its own id, from 2081787441601L for
     * afterlogin to 2081787441605L for signedout.
     */
    public enum security implements EventProtocol {
        action_jailbroken_device_notified_signedout(2081787441605L),
        action_jailbroken_device_notified_afterlogin(2081787441601L),
        action_jailbroken_device_notified_beforelogin(2081787441603L);

        public final long eventId;

        security(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441599L;
        }
    }

    /**
     * One constant, action_deleteauthtoken_success, with id 2081787441623L in group
     * 2081787441621L.
     */
    public enum unsuccessfulerror implements EventProtocol {
        action_deleteauthtoken_success(2081787441623L);

        public final long eventId;

        unsuccessfulerror(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441621L;
        }
    }

    /**
     * Two constants in group 2081787441633L. This type and urlschemelinking below are separate
     * enums whose names differ by one letter, with groups 2081787441633L and 2081787441625L, so
     * that letter in an import or reference decides which group is returned.
     */
    public enum urlshemelinking implements EventProtocol {
        access_campaignlist_fromapplinking(2081787441637L),
        access_campaigndetail_fromapplinking(2081787441635L);

        public final long eventId;

        urlshemelinking(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441633L;
        }
    }

    /**
     * Three constants in group 2081787441625L. access_campaigndetailfromapplinking
     * (2081787441627L) and urlshemelinking.access_campaigndetail_fromapplinking (2081787441635L)
     * differ by an underscore in the name and by id.
     */
    public enum urlschemelinking implements EventProtocol {
            access_campaignlistfromapplinking(2081787441629L),
        action_opencampaignlistfromotherapp(2081787441631L),
        access_campaigndetailfromapplinking(2081787441627L);

        public final long eventId;

        urlschemelinking(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441625L;
        }
    }

    /**
     * Three constants in group 2081787441639L. action_refresh (2081787441643L) exists only here,
     * while action_signin and action_lastsentreport repeat names found in login, appshortcut and
     * RecentActivities, with other ids.
     */
    public enum widget implements EventProtocol {
            action_signin(2081787441645L),
        action_refresh(2081787441643L),
        action_lastsentreport(2081787441641L);

        public final long eventId;

        widget(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2081787441639L;
        }
    }

    /**
     * Eight constants in group 2141045166959L. Apart from Upload (2141047636426L), every name also
     * occurs in AddSubscribers: Subscription_Type_Marketing, for example, is 2141045167575L here
     * and 2141045004721L there.
     */
    public enum BulkImport implements EventProtocol {
        Subscription_Type_Non_Marketing(2141045167579L),
        Subscription_Type_Unsubscribed(2141045167743L),
        Topics_Not_Selected(2141045168153L),
        Mailing_List_Selected(2141045167747L),
        Mailing_List_Not_Selected(2141045167915L),
        Upload(2141047636426L),
        Topics_Selected(2141045167919L),
        Subscription_Type_Marketing(2141045167575L);

        public final long eventId;

        BulkImport(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2141045166959L;
        }
    }

    /**
     * One constant, SIWA_Signout, with id 2090636377899L in group 2090636377891L.
     */
    public enum Errors implements EventProtocol {
        SIWA_Signout(2090636377899L);

        public final long eventId;

        Errors(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2090636377891L;
        }
    }

    /**
     * Three constants in group 2140950199815L. Widgets, SiriShortcuts and HomeScreenQuickActions
     * share stems with many Settings constants but have separate ids: SiriShortcuts is
     * 2140950200987L here, and Settings.SiriShortcuts_Open is 2115445361331L.
     */
    public enum iOS_Platform implements EventProtocol {
        Widgets(2140950235865L),
        SiriShortcuts(2140950200987L),
        HomeScreenQuickActions(2140950200527L);

        public final long eventId;

        iOS_Platform(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2140950199815L;
        }
    }

    /**
     * Ten constants in group 2128972136297L. SignIn_Open here is 2128980954319L, while
     * Demo.SignIn_Open is 2136447310037L. No constant is named SignIn, so inside this body the
     * simple name SignIn still means the enum type.
     */
    public enum SignIn implements EventProtocol{

        CreateOrg_Signout(2128980676161L),
        SignUp_Open(2128976683417L),
        CreateOrg_Open(2128976737623L),
        CreateOrg_ContactUs(2128980676165L),
        TryDemo_Open(2128976713061L),
        SignUp_Success(2128976713065L),
        CreateOrg_CreateTapped(2128976737629L),
        SignIn_Open(2128980954319L),
        SignIn_Success(2136518213259L),
        CreateOrg_Termsofservice(2128980676167L);

        public final long eventId;
        SignIn(long eventId) {
            this.eventId = eventId;
        }
        @Override
        public long getValue() {
            return eventId;
        }

        @Override
        public long getGroupId() {
            return 2128972136297L;
        }
    }
}
