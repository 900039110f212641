/*
 * Holds date and time pattern strings in the letter syntax of Java date formatters, gathered on
 * one shared instance with no behaviour.
 */
package com.zoho.ma.util;

public final class DateTimeConstants {
    public static final int $stable = 0;

    public static final DateTimeConstants INSTANCE = new DateTimeConstants();

    public static final String DD_MM_YYYY_SLASH = "dd/MM/yyyy";

    public static final String MM_DD_YYYY_SLASH = "MM/dd/yyyy";

    /**
     * MM is month and mm is minutes; hh is the 12-hour clock, paired with the a am/pm marker.
     */
    public static final String MM_SLASH_DD_SLASH_YYYY_HH_MM_A = "MM/dd/yyyy hh:mm a";

    public static final String DD_SLASH_MM_SLASH_YYYY_HH_MM_A = "dd/MM/yyyy hh:mm a";

    public static final String MMM_DD_COMMA_YYYY_HH_MM_A = "MMM dd, yyyy hh:mm a";

    public static final String DD_MMM_YYYY_HYPEN = "dd-MMM-yyyy";

    public static final String DD_MMM_YYYY_COMMA_HH_MM_A = "dd MMM yyyy, hh:mm a";

    public static final String MMM_D_COMMA_YYYY = "MMM d, yyyy";

    /**
     * kk counts hours 1 to 24 with no am/pm marker, and z prints the time zone name.
     */
    public static final String EEE_MMM_D_KK_MM_SS_Z_YYYY = "EEE MMM d kk:mm:ss z yyyy";

    /**
     * Unlike the pattern above, this one uses the 12-hour hh with an a marker.
     */
    public static final String EEE_MMM_D_KK_MM_SS_A_Z_YYYY = "EEE MMM d hh:mm:ss a z yyyy";

    public static final String DD_MMM_YYYY = "dd MMM yyyy";

    public static final String DD_MMM = "dd MMM";

    public static final String MMM = "MMM";

    public static final String YYYY_MM = "yyyy_MM";

    public static final String YYYY_MM_SLASH = "yyyy/MM";

    public static final String HH_MM_A = "hh:mm a";

    public static final String MMM_YYYY = "MMM yyyy";

    public static final String MMM_YY = "MMM yy";

    /**
     * The quoted T is a literal separator, HH is the 24-hour clock, and no zone is included.
     */
    public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String EEE_DD_MMM_YYYY = "EEE, dd MMM yyyy";

    private DateTimeConstants() {
    }
}
