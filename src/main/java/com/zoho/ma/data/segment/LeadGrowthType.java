/*
 * Defines three string keys for the contact groups tracked in lead growth: all, anonymous and
 * known. Each key's value is the same as its field name.
 */
package com.zoho.ma.data.segment;

/**
 * Names of the growth types of leads.
 */
public final class LeadGrowthType {
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String allContacts = "allContacts";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String anonymousContacts = "anonymousContacts";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String knownContacts = "knownContacts";
    @org.jetbrains.annotations.NotNull()
    public static final com.zoho.ma.data.segment.LeadGrowthType INSTANCE = new com.zoho.ma.data.segment.LeadGrowthType();
    
    private LeadGrowthType() {
        super();
    }
}
