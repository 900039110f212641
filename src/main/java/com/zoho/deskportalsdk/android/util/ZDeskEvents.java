package com.zoho.deskportalsdk.android.util;

/**
 * Events that the portal screens report to the host app through
 * ZohoDeskPortalSDK.setEventsCallback: screen, kind of event, source and action.
 */
public final class ZDeskEvents {
    private ZDeskEvents() {
    }

    /** What the user did. */
    public enum ActionName {
        COMMUNITY_CLICK,
        COMMUNITY_FOLLOW,
        COMMUNITY_LIKE,
        COMMUNITY_NEW_TOPIC_CLICK,
        COMMUNITY_REPLY_CANCEL,
        COMMUNITY_REPLY_CLICK,
        COMMUNITY_REPLY_SUBMIT,
        COMMUNITY_SUB_CATEGORY_CHANGE,
        COMMUNITY_TOPIC_EDIT,
        COMMUNITY_TOPIC_LIST_CLICK,
        COMMUNITY_TOPIC_LIST_FILTER_CHANGE,
        KB_ARTICLE_CLICK,
        KB_ARTICLE_DOWN_VOTE,
        KB_ARTICLE_FEEDBACK_SKIP,
        KB_ARTICLE_FEEDBACK_SUBMIT,
        KB_ARTICLE_UP_VOTE,
        KB_CATEGORY_CLICK,
        KB_CLICK,
        KB_SUB_CATEGORY_CLICK,
        LIVE_CHAT_CLICK,
        MY_TICKETS_CLICK,
        SUBMIT_TICKET_CLICK,
        TICKET_COMMENT_CANCEL,
        TICKET_COMMENT_SUBMIT,
        TICKET_REPLY_CANCEL,
        TICKET_REPLY_SUBMIT
    }

    /** How the screen was reached or acted on. */
    public enum Event {
        AUTO_NAVIGATE,
        CLICK,
        LAUNCH
    }

    /** The screen where the event happened. */
    public enum ScreenName {
        COMMUNITY_CATEGORIES,
        COMMUNITY_TOPICS_DETAILS,
        COMMUNITY_TOPICS_LIST,
        COMMUNITY_TOPIC_REPLY,
        DASHBOARD,
        KB_ARTICLE_DETAILS,
        KB_CATEGORIES,
        KB_FEEDBACK,
        KB_SUB_CATEGORIES,
        TICKET_COMMENT,
        TICKET_REPLY
    }

    /** Where an opened item was picked from. */
    public enum SourceOfTheEvent {
        ARTICLES_LIST,
        COMMUNITY_SEARCH,
        KB_CATEGORIES_LIST,
        KB_LAUNCH_WITH_ARTICLE_ID,
        KB_LAUNCH_WITH_PERMA_LINK,
        KB_RELATED_ARTICLES,
        KB_SEARCH,
        KB_SUB_CATEGORIES_LIST,
        TICKET_COMMENT,
        TICKET_COMMENT_EDIT,
        TICKET_REPLY,
        TICKET_REPLY_EDIT,
        TOPICS_LIST,
        TOPIC_LAUNCH_WITH_TOPIC_ID
    }
}
