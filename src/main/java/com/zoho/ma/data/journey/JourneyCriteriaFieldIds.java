/*
 * Holds the fixed field id for journey status in filter criteria. Its value differs from the
 * campaign status id.
 */
package com.zoho.ma.data.journey;

public final class JourneyCriteriaFieldIds {
    public static final int $stable = 0;
    public static final long STATUS = -1000006002L;
    @org.jetbrains.annotations.NotNull()
    public static final com.zoho.ma.data.journey.JourneyCriteriaFieldIds INSTANCE = new com.zoho.ma.data.journey.JourneyCriteriaFieldIds();
    
    private JourneyCriteriaFieldIds() {
        super();
    }
}
