/*
 * Assigns a numeric code to each module that reports cover, using the range 100 to 105: SMS 100,
 * email 101, list 102, segment 103, WhatsApp 104 and journey 105.
 */
package com.zoho.ma.data.report;

public final class ReportConstants {
    public static final int $stable = 0;
    public static final int EMAIL = 101;
    public static final int JOURNEY = 105;
    public static final int LIST = 102;
    public static final int SEGMENT = 103;
    public static final int SMS = 100;
    @org.jetbrains.annotations.NotNull()
    public static final com.zoho.ma.data.report.ReportConstants INSTANCE = new com.zoho.ma.data.report.ReportConstants();
    /**
     * Declared after INSTANCE, but it is a compile-time constant, so its position does not affect
     * when it becomes available.
     */
    public static final int WHATSAPP = 104;
    
    private ReportConstants() {
        super();
    }
}
