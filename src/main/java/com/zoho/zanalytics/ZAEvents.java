/*
 * Defines fixed analytics event ids, grouped into nested enums that each implement
 * ZAEventProtocol. Every constant passes a long literal to its enum's constructor, which stores it
 * in the public final eventId field. getValue returns that same field, so code holding only a
 * ZAEventProtocol can still read the id. No state is shared between the enums and no call order is
 * needed; each enum's constants exist once its class is initialised. No id value is used by two
 * constants in this file, even where constant names repeat across enums.
 */
package com.zoho.zanalytics;

public class ZAEvents{

    /**
     * Ids here run from 2081787441265 to 2081787441279 in steps of two, in declaration order.
     * Nothing assigns ids automatically, so a new constant needs its own literal.
     */
    public enum CampaignPreview implements ZAEventProtocol
    {
    	action_goback(2081787441265L),
        action_goforward(2081787441267L),
        Action_OpenInSafari(2081787441269L),
        action_refreshview(2081787441271L),
        Action_SharePreview(2081787441273L),
        action_sharepreviewemail(2081787441275L),
        action_sharepreviewfb(2081787441277L),
        action_sharepreviewtwitter(2081787441279L);

        /**
         * Public and final, so callers may read the id directly instead of calling getValue; both
         * give the same number because the field is set once in the constructor.
         */
        public final long eventId;
        /**
         * The boxed Long parameter is unboxed into the primitive field. Every argument in this
         * file is a non-null literal, so the unboxing cannot throw.
         */
        CampaignPreview(Long value)
        {
            this.eventId = value;
        }
        /**
         * Implements ZAEventProtocol by returning the stored id unchanged. The id therefore stays
         * the same if constants are reordered, unlike ordinal(), which would shift.
         */
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * An enum type named clone is legal and does not clash with Object.clone, since one is a type
     * and the other a method. Its seven ids run 2081787441283 through 2081787441295.
     */
    public enum clone implements ZAEventProtocol
    {
    	/**
    	 * access_pulltorefresh is also declared in ContactDetail, MailingList, CampaignList and
    	 * RecentActivities. Each is a separate constant with its own id, so callers must qualify
    	 * it with the enum name.
    	 */
    	access_pulltorefresh(2081787441283L),
        access_pulltorefresh_mergetags(2081787441285L),
        action_cloneab_content(2081787441287L),
        action_cloneab_sender(2081787441289L),
        action_cloneab_subject(2081787441291L),
        action_cloneregular(2081787441293L),
        action_mergetags_added(2081787441295L);

        public final long eventId;
        /**
         * Enum constructors are implicitly private, so the only instances with ids are the
         * constants listed above.
         */
        clone(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * The first constant's id, 2073555900831, lies outside the sequence used by the other eight,
     * which run 2081787441297 to 2081787441311.
     */
    public enum ContactDetail implements ZAEventProtocol
    {
    	contactDetailDataDictionary(2073555900831L),
        access_pulltorefresh(2081787441297L),
        action_call(2081787441299L),
        action_email(2081787441301L),
        action_openfacebook(2081787441303L),
        action_openlinkedin(2081787441305L),
        action_openmap(2081787441307L),
        action_opentwitter(2081787441309L),
        action_openwebsite(2081787441311L);

        /**
         * The primitive long never shows its default of zero, because the constructor always
         * assigns it before the constant is reachable.
         */
        public final long eventId;
        ContactDetail(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441315 to 2081787441325. access_bounces shares its name with
     * MailingListDetail.access_bounces, but they map to 2081787441315 and 2081787441491
     * respectively.
     */
    public enum contactslist implements ZAEventProtocol
    {
    	access_bounces(2081787441315L),
        access_search(2081787441317L),
        access_segments(2081787441319L),
        access_subscribers(2081787441321L),
        access_unsubscribers(2081787441323L),
        action_loadmore(2081787441325L);

        public final long eventId;
        contactslist(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Names are case-sensitive, so valueOf("access_search") on this enum throws
     * IllegalArgumentException; only Access_Search exists here. Ids run 2081787441329 to
     * 2081787441345.
     */
    public enum GlobalSearch implements ZAEventProtocol
    {
        Access_Search(2081787441329L),
        access_subscriber(2081787441331L),
        action_clearhistory(2081787441333L),
        action_loadmore(2081787441335L),
        action_opencampaign(2081787441337L),
        action_openmailinglist(2081787441339L),
        action_opensubscriber(2081787441341L),
        action_searchhistorykeyword(2081787441343L),
        action_showmore(2081787441345L);

        public final long eventId;
        GlobalSearch(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Three ids: 2081787441349, 2081787441351 and 2081787441353. The suffix on each name does not
     * change how it is referenced, which is still GM_MailingList followed by the constant.
     */
    public enum GM_MailingList implements ZAEventProtocol
    {
    	IOS_Access_PullToRefresh_MailingList(2081787441349L),
        IOS_Action_AddSubscriber_MailingList(2081787441351L),
        IOS_Action_SearchInDevice_MailingList(2081787441353L);

        public final long eventId;
        GM_MailingList(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Four ids, 2081787441357 to 2081787441363, continuing just after GM_MailingList.
     */
    public enum GM_MailingListDetail implements ZAEventProtocol
    {
    	IOS_Action_AddSubscriber_ListDetail(2081787441357L),
        IOS_Display_ListOverview_ListDetail(2081787441359L),
        IOS_Display_LocalSubscribers_ListDetail(2081787441361L),
        IOS_Display_Subscribed_ListDetail(2081787441363L);

        public final long eventId;
        GM_MailingListDetail(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441367 to 2081787441373. AddSubscribers, further down, holds differently
     * named constants with ids 2081787441161 to 2081787441167, so the two enums are not
     * interchangeable.
     */
    public enum GN_AddSubscribers implements ZAEventProtocol
    {
    	IOS_Action_AddedFromDetail_AddSubscribers(2081787441367L),
        IOS_Action_AddedFromList_AddSubscribers(2081787441369L),
        IOS_Action_AddNewMailingList_AddSubscribers(2081787441371L),
        IOS_Action_AllowSignUpYes_AddSubscribers(2081787441373L);

        public final long eventId;
        GN_AddSubscribers(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441377 to 2081787441381. The separate appshortcut enum uses 2081787441171 to
     * 2081787441177 for its own constants.
     */
    public enum GN_AppShortcut implements ZAEventProtocol
    {
    	AND_Action_AddSubscriber_AppShortcut(2081787441377L),
        AND_Action_LastSentReport_AppShortcut(2081787441379L),
        AND_Action_Recents_AppShortcut(2081787441381L);

        public final long eventId;
        GN_AppShortcut(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Thirteen constants, ids 2081787441385 to 2081787441409. CampaignDetail has lowercase
     * constants with similar words but other ids, so recording through the wrong enum sends a
     * different number.
     */
    public enum GN_CampaignDetail implements ZAEventProtocol
    {
    	AND_Access_AssociatedMailingList_CampaignDetail(2081787441385L),
        AND_Access_BouncedContacts_CampaignDetail(2081787441387L),
        AND_Access_Complaints_CampaignDetail(2081787441389L),
        AND_Access_DeliveredContacts_CampaignDetail(2081787441391L),
        AND_Access_UniqClickedContacts_CampaignDetail(2081787441393L),
        AND_Access_UniqOpenedContacts_CampaignDetail(2081787441395L),
        AND_Access_UnopenedContacts_CampaignDetail(2081787441397L),
        AND_Access_UnsentContacts_CampaignDetail(2081787441399L),
        AND_Access_Unsubscribes_CampaignDetail(2081787441401L),
        AND_Action_CloneCampaign_CampaignDetail(2081787441403L),
        AND_Action_MailCampaignReport_CampaignDetail(2081787441405L),
        AND_Action_OpensByLocation_CampaignDetail(2081787441407L),
        AND_Action_Preview_CampaignDetail(2081787441409L);

        public final long eventId;
        GN_CampaignDetail(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * One enum holds both AND_ and IOS_ prefixed constants, with ids 2081787441413 to
     * 2081787441425 in declaration order.
     */
    public enum GN_CampaignList implements ZAEventProtocol
    {
    	AND_Access_PullToRefresh_CampaignList(2081787441413L),
        AND_Action_Loadmore_CampaignList(2081787441415L),
        IOS_Access_PullToRefresh_CampaignList(2081787441417L),
        IOS_Action_Filter_CampaignList(2081787441419L),
        IOS_Action_Loadmore_CampaignList(2081787441421L),
        IOS_Action_SearchInDevice_CampaignList(2081787441423L),
        IOS_Action_SearchInServer_CampaignList(2081787441425L);

        public final long eventId;
        GN_CampaignList(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Three ids, 2081787441429 to 2081787441433.
     */
    public enum GN_CampaignPreview implements ZAEventProtocol
    {
    	IOS_Action_GoBack_CampagnPreview(2081787441429L),
        IOS_Action_RefreshView_CampagnPreview(2081787441431L),
        IOS_Action_SharePreview_CampaignPreview(2081787441433L);

        public final long eventId;
        GN_CampaignPreview(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441437 to 2081787441443, with AND_ and IOS_ pairs kept as separate constants.
     */
    public enum GN_RecentActivities implements ZAEventProtocol
    {
    	AND_Access_PullToRefresh_RecentActivities(2081787441437L),
        AND_Action_LastSentReport_RecentActivities(2081787441439L),
        IOS_Access_PullToRefresh_RecentActivities(2081787441441L),
        IOS_Action_LastSentReport_RecentActivities(2081787441443L);

        public final long eventId;
        GN_RecentActivities(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Holds a single constant, so values() returns a one-element array; its id is 2081787441447.
     */
    public enum GN_Widget implements ZAEventProtocol
    {
    	AND_Action_LastSentReport_Widget(2081787441447L);

        public final long eventId;
        GN_Widget(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * The first two names match constants in GN_RecentActivities, yet their ids are 2081787441451
     * and 2081787441453 rather than 2081787441437 and 2081787441439. Which id is recorded depends
     * on the enum the caller names.
     */
    public enum j_default implements ZAEventProtocol
    {
    	AND_Access_PullToRefresh_RecentActivities(2081787441451L),
        AND_Action_LastSentReport_RecentActivities(2081787441453L),
        janalyticscampaigndata(2081787441455L),
        janalyticsscreenshotdata_invoked(2081787441457L),
        JAnalyticsScreenShotData_YES(2081787441459L);

        public final long eventId;
        j_default(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids 2081787441469, 2081787441471 and 2081787441473. action_signin also appears in widget,
     * with id 2081787441645.
     */
    public enum login implements ZAEventProtocol
    {
    	action_login(2081787441469L),
        action_signin(2081787441471L),
        login_failed(2081787441473L);

        public final long eventId;
        login(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441477 to 2081787441487; access_globalsearch has a same-named twin in
     * CampaignList with id 2081787441249.
     */
    public enum MailingList implements ZAEventProtocol
    {
    	access_globalsearch(2081787441477L),
        access_pulltorefresh(2081787441479L),
        action_addsubscriber(2081787441481L),
        action_loadmore(2081787441483L),
        action_searchindevice(2081787441485L),
        action_searchinserver(2081787441487L);

        public final long eventId;
        MailingList(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * The largest group after CampaignDetail: twenty-five constants, ids 2081787441491 through
     * 2081787441539. Near-identical pairs such as access_subscribers and display_subscribers are
     * distinct constants with distinct ids.
     */
    public enum MailingListDetail implements ZAEventProtocol
    {
    	access_bounces(2081787441491L),
        access_listoverview(2081787441493L),
        access_localsubscribers(2081787441495L),
        access_pulltorefresh_relatedcampaigns(2081787441497L),
        access_relatedcampaigns(2081787441499L),
        access_relatedcampaigns_listdetail(2081787441501L),
        access_search_relatedcampaigns(2081787441503L),
        access_segments(2081787441505L),
        access_subscribed(2081787441507L),
        access_subscribers(2081787441509L),
        access_unsubscribers(2081787441511L),
        access_unsubscribes(2081787441513L),
        access_useragentstatistics(2081787441515L),
        action_addsubscriber(2081787441517L),
        Action_Loadmore(2081787441519L),
        display_bounces(2081787441521L),
        display_listoverview(2081787441523L),
        display_localsubscribers(2081787441525L),
        display_relatedcampaigns(2081787441527L),
        display_segments(2081787441529L),
        Display_Subscribed(2081787441531L),
        display_subscribers(2081787441533L),
        display_unsubscribers(2081787441535L),
        Display_Unsubscribes(2081787441537L),
        display_useragentstatistics(2081787441539L);

        public final long eventId;
        MailingListDetail(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441543 to 2081787441551. The ios_ prefixed flip constants are separate from
     * action_fliptolist and action_fliptomap and carry their own ids.
     */
    public enum map implements ZAEventProtocol
    {
    	access_pulltorefresh_countrydetails(2081787441543L),
        action_fliptolist(2081787441545L),
        action_fliptomap(2081787441547L),
        ios_action_fliptolist(2081787441549L),
        ios_action_fliptomap(2081787441551L);

        public final long eventId;
        map(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Two ids, 2081787441555 and 2081787441557. They are unrelated to the ids of the
     * authtooauthmigration enums declared further down.
     */
    public enum migration implements ZAEventProtocol
    {
    	action_authtooauthmigration_failure(2081787441555L),
        action_authtooauthmigration_success(2081787441557L);

        public final long eventId;
        migration(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids 2081787441561 and 2081787441563. access_notificationreviewed also exists in
     * pushnotification, where it maps to 2081787441579.
     */
    public enum notification implements ZAEventProtocol
    {
    	access_notificationreviewed(2081787441561L),
        action_readnotification(2081787441563L);

        public final long eventId;
        notification(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Five ids, 2081787441567 to 2081787441575.
     */
    public enum passcode implements ZAEventProtocol
    {
    	action_passcode_changed(2081787441567L),
        action_passcode_failedsignout(2081787441569L),
        action_passcode_success(2081787441571L),
        action_passcode_turnedoff(2081787441573L),
        action_passcode_turnedon(2081787441575L);

        public final long eventId;
        passcode(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441579 to 2081787441585.
     */
    public enum pushnotification implements ZAEventProtocol
    {
    	access_notificationreviewed(2081787441579L),
        access_scheduledcampaignstarted(2081787441581L),
        action_notificationreviewed_schedule(2081787441583L),
        action_notificationreviewed_send(2081787441585L);

        public final long eventId;
        pushnotification(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids 2081787441589 and 2081787441591; the same constant names in widget and
     * RecentActivities-like groups elsewhere map to other ids.
     */
    public enum RecentActivities implements ZAEventProtocol
    {
    	access_pulltorefresh(2081787441589L),
        action_lastsentreport(2081787441591L);

        public final long eventId;
        RecentActivities(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Two ids, 2081787441595 and 2081787441597.
     */
    public enum search implements ZAEventProtocol
    {
    	access_localsearch(2081787441595L),
        action_serversearch(2081787441597L);

        public final long eventId;
        search(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Three ids, 2081787441601 to 2081787441605.
     */
    public enum security implements ZAEventProtocol
    {
    	action_jailbroken_device_notified_afterlogin(2081787441601L),
        action_jailbroken_device_notified_beforelogin(2081787441603L),
        action_jailbroken_device_notified_signedout(2081787441605L);

        public final long eventId;
        security(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Six ids, 2081787441609 to 2081787441619, in declaration order.
     */
    public enum settings implements ZAEventProtocol
    {
    	action_feedback(2081787441609L),
        action_resetapplication(2081787441611L),
        action_resettextbutton(2081787441613L),
        action_signoutmenubutton(2081787441615L),
        action_signouttextbutton(2081787441617L),
        open_help_center(2081787441619L);

        public final long eventId;
        settings(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * A single constant with id 2081787441623, so values() has length one.
     */
    public enum unsuccessfulerror implements ZAEventProtocol
    {
    	action_deleteauthtoken_success(2081787441623L);

        public final long eventId;
        unsuccessfulerror(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441627 to 2081787441631. urlshemelinking, just below, is a different type
     * with its own constant names and ids.
     */
    public enum urlschemelinking implements ZAEventProtocol
    {
    	access_campaigndetailfromapplinking(2081787441627L),
        access_campaignlistfromapplinking(2081787441629L),
        action_opencampaignlistfromotherapp(2081787441631L);

        public final long eventId;
        urlschemelinking(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids 2081787441635 and 2081787441637. Its constants differ in name from those in
     * urlschemelinking by the added underscores, so valueOf on one enum rejects the other's names.
     */
    public enum urlshemelinking implements ZAEventProtocol
    {
    	access_campaigndetail_fromapplinking(2081787441635L),
        access_campaignlist_fromapplinking(2081787441637L);

        public final long eventId;
        urlshemelinking(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441641 to 2081787441645.
     */
    public enum widget implements ZAEventProtocol
    {
    	action_lastsentreport(2081787441641L),
        action_refresh(2081787441643L),
        action_signin(2081787441645L);

        public final long eventId;
        widget(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids 2081787441463 and 2081787441465 fall between those of j_default and login even though
     * this enum is declared later. Position in the file never determines an id; only the literal
     * does.
     */
    public enum j_userlifecycle implements ZAEventProtocol
    {
    	ja_login_without_consent(2081787441463L),
        ja_logout(2081787441465L);

        public final long eventId;
        j_userlifecycle(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Its one id, 2090636377899, lies outside the sequence the other enums draw from.
     */
    public enum Errors implements ZAEventProtocol
    {
    	SIWA_Signout(2090636377899L);

        public final long eventId;
        Errors(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441171 to 2081787441177.
     */
    public enum appshortcut implements ZAEventProtocol
    {
    	action_addsubscriber(2081787441171L),
        action_globalsearch(2081787441173L),
        action_lastsentreport(2081787441175L),
        action_recents(2081787441177L);

        public final long eventId;
        appshortcut(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * The single constant shares its name with the enum type declared below, but here it is a
     * value of this enum with id 2081787441157.
     */
    public enum access_authtooauthmigrationsucceeded implements ZAEventProtocol
    {
    	authtooauthmigration(2081787441157L);

        public final long eventId;
        access_authtooauthmigrationsucceeded(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Holds id 2081787441153. The authtooauthmigration enum below has a constant named
     * access_authtooauthmigrationfailed with id 2081787441181, so the same words lead to two ids
     * depending on which is used as type and which as constant.
     */
    public enum access_authtooauthmigrationfailed implements ZAEventProtocol
    {
    	authtooauthmigration(2081787441153L);

        public final long eventId;
        access_authtooauthmigrationfailed(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids 2081787441181 and 2081787441183.
     */
    public enum authtooauthmigration implements ZAEventProtocol
    {
    	access_authtooauthmigrationfailed(2081787441181L),
        access_pushedtooauthforcefully(2081787441183L);

        public final long eventId;
        authtooauthmigration(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Thirty constants, ids 2081787441187 to 2081787441245. Pairs such as action_cancel and
     * Action_Cancel_CampaignDetail are separate constants with adjacent ids, 2081787441205 and
     * 2081787441207.
     */
    public enum CampaignDetail implements ZAEventProtocol
    {
    	access_associatedmailinglist(2081787441187L),
        access_bouncedcontacts(2081787441189L),
        access_complaints(2081787441191L),
        access_deliveredcontacts(2081787441193L),
        access_uniqclickedcontacts(2081787441195L),
        access_uniqopenedcontacts(2081787441197L),
        access_unopenedcontacts(2081787441199L),
        access_unsentcontacts(2081787441201L),
        access_unsubscribes(2081787441203L),
        action_cancel(2081787441205L),
        Action_Cancel_CampaignDetail(2081787441207L),
        action_clonecampaign(2081787441209L),
        action_mailcampaignreport(2081787441211L),
        action_opensbylocation(2081787441213L),
        action_pause(2081787441215L),
        action_preview(2081787441217L),
        action_previewsurvey(2081787441219L),
        action_recipientssurvey(2081787441221L),
        action_recipienttimezonedisabled(2081787441223L),
        Action_RecipientTimeZoneDisabled_CampaignDetail(2081787441225L),
        action_recipienttimezoneenabled(2081787441227L),
        Action_RecipientTimeZoneEnabled_CampaignDetail(2081787441229L),
        action_reschedule(2081787441231L),
        Action_Reschedule_CampaignDetail(2081787441233L),
        action_resume(2081787441235L),
        action_schedule(2081787441237L),
        Action_Schedule_CampaignDetail(2081787441239L),
        action_send(2081787441241L),
        action_sendforreview(2081787441243L),
        campaigndetail(2081787441245L);

        public final long eventId;
        CampaignDetail(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441249 to 2081787441261. access_pulltorefresh and
     * Access_PullToRefresh_CampaignList are distinct constants, mapping to 2081787441251 and
     * 2081787441253.
     */
    public enum CampaignList implements ZAEventProtocol
    {
        access_globalsearch(2081787441249L),
        access_pulltorefresh(2081787441251L),
        Access_PullToRefresh_CampaignList(2081787441253L),
        action_filter(2081787441255L),
        action_loadmore(2081787441257L),
        action_searchindevice(2081787441259L),
        action_searchinserver(2081787441261L);

        public final long eventId;
        CampaignList(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }

    /**
     * Ids run 2081787441161 to 2081787441167, the lowest in the file after the two single-constant
     * migration enums above.
     */
    public enum AddSubscribers implements ZAEventProtocol
    {
    	action_addnewmailinglist(2081787441161L),
        action_allowsignupno(2081787441163L),
        action_allowsignupyes(2081787441165L),
        action_associatemailinglist(2081787441167L);

        public final long eventId;
        AddSubscribers(Long value)
        {
            this.eventId = value;
        }
        public long getValue()
        {
            return eventId;
        }
    }
}
