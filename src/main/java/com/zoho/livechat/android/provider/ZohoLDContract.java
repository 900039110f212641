package com.zoho.livechat.android.provider;

import android.net.Uri;

/**
 * The chat's local store: its tables (conversations, messages, notifications, articles and their
 * departments, article sync state), the URIs the provider serves them under, and the message
 * states.
 */
public final class ZohoLDContract {
    public static final String AUTHORITY = "com.zoho.livechat.android.provider";
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    private ZohoLDContract() {
    }

    /** Where a message is on its way to the operator. */
    public enum MSGSTATUS {
        NOTSENT(1),
        SENDING(2),
        SENT(3),
        DELIVERED(4),
        FAILURE(5);

        private final int value;

        MSGSTATUS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /** Where a notification came from. */
    public enum NOTTYPE {
        WMS(1),
        PUSH(2);

        private final int value;

        NOTTYPE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static final class ChatConversation {
        public static final String TABLE = "SIQ_CONVERSATIONS";
        public static final Uri contenturi = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    public static final class ChatMessage {
        public static final String TABLE = "SIQ_MESSAGES";
        public static final Uri contenturi = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    public static final class PushNotification {
        public static final String TABLE = "SIQ_PUSHNOTIFICATIONS";
        public static final Uri contenturi = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    public static final class Articles {
        public static final String TABLE = "SIQ_ARTICLES";
        public static final Uri contenturi = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    public static final class ArticleDepts {
        public static final String TABLE = "SIQ_ARTICLE_DEPTS";
        public static final Uri contenturi = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    public static final class ArticlesSync {
        public static final String TABLE = "SIQ_ARTICLES_SYNC";
        public static final Uri contenturi = Uri.withAppendedPath(BASE_URI, TABLE);
    }

    /** The table that a URI of this contract names. */
    public static String tableOf(Uri uri) {
        return uri.getLastPathSegment();
    }
}
