/*
 * Lists the keys of custom event properties and, in three nested enums, related values for
 * learn-more topics, send actions and reasons a send was blocked. Each enum builds its EnumEntries
 * list once from values() at class initialization, and its getEntries returns that same cached
 * list.
 */
package com.zoho.ma.kmp.eventtracking.event;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum CustomProperties {
    TYPE,
    STATUS,
    SORT_BY,
    SORT_ORDER,
    OPTION,
    MODULE,
    ACTION;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values () );
    

    public static EnumEntries getEntries () {
        return ENTRIES;
    }


    public enum LearnMore {
        UNDER_REVIEW,
        DMARC,
        TIER_INFO,
        TEMPLATE_REJECTED,
        TEMPLATE_NOT_APPROVED;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values () );

        public static EnumEntries getEntries () {
            return ENTRIES;
        }
    }


    public enum SendAction {
        TRIGGERED,
        BLOCKED,
        SUCCESS,
        FAILURE;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values () );

        public static EnumEntries getEntries () {
            return ENTRIES;
        }
    }


    /**
     * Ordinals follow declaration order, so inserting a constant mid-list shifts every later
     * ordinal, and any stored ordinal would then name a different reason.
     */
    public enum SendBlockedType {
        NO_PERMISSION,
        NO_RECIPIENTS,
        NO_TOPIC,
        NO_EMAIL_DETAILS,
        NO_SUBJECT,
        NO_SENDER_NAME,
        NO_CONTENT,
        NO_SENDER_ID,
        NO_PHONE_NUMBER,
        NO_TEMPLATE,
        NO_QUALIFIED_RECIPIENTS,
        NOT_ENOUGH_RECIPIENTS_FOR_AB,
        INSUFFICIENT_CREDITS,
        VALIDATION_ERROR,
        MISSING_FIELDS,
        MULTIPLE_ISSUES,
        COUNT_FAILED,
        VALIDATION_FAILED,
        /**
         * The *_PENDING constants share this enum with the blocking reasons, so a switch over it
         * must handle them too.
         */
        COUNT_PENDING,
        VALIDATION_PENDING,
        CREDITS_PENDING,
        AB_VERSIONS_PENDING;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries( values () );

        public static EnumEntries getEntries () {
            return ENTRIES;
        }
    }
}
