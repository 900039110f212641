/*
 * Describes each searchable area by three strings: a module name, the request path to search it
 * and the key under which results come back. Callers pick a constant and read its path and
 * response key, and getEntries gives every area in declaration order.
 */
package com.zoho.ma.data.search;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SearchModule {
    CONTACT("contacts", "search/contacts", "contacts"),
    SMS("sms_campaigns", "search/sms_campaigns", "sms_campaigns"),
    EMAIL("campaigns", "search/campaigns", "campaigns"),
    JOURNEY("journeys", "search/journeys", "journeys"),
    /**
     * This is the only entry whose path lacks the search/ prefix; it uses the same bare text for
     * all three values.
     */
    LIST("list", "list", "list"),
    TAG("tags", "search/tags", "tags"),
    SEGMENT("segments", "search/segments", "segments"),
    /**
     * Searches through the base path, and its empty response key shows that results are not read
     * from one named key.
     */
    ALL("all", "search", ""),
    PLANNER("planner", "search/planner", "planner"),
    /**
     * The module name is whatsapp, but the path and response key use whatsapp_campaigns, so the
     * first value cannot be used to build the other two.
     */
    WHATSAPP("whatsapp", "search/whatsapp_campaigns", "whatsapp_campaigns");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Unlike path and responseKey, this field has no not-null annotation, although every constant
     * above passes a non-null literal.
     */
    private final java.lang.String searchModule;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String path;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String responseKey;
    
    /**
     * The arguments go in the order module name, path, response key. Swapping two of them still
     * compiles, because all three are strings.
     */
    private SearchModule(java.lang.String searchModule, java.lang.String path, java.lang.String responseKey) {
        this.searchModule = searchModule;
        this.path = path;
        this.responseKey = responseKey;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPath() {
        return path;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getResponseKey() {
        return responseKey;
    }
    
    public final java.lang.String getSearchModule() {
        return searchModule;
    }
    
    @org.jetbrains.annotations.NotNull()
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
