package com.zoho.displayfields.logger;

/**
 * Public constant tags for logs emitted by the DisplayFields module.
 */
public final class DFLog {

    /**
     * A private constructor makes INSTANCE the only instance. The tags are used statically.
     */
    private DFLog() {}

    public static final DFLog INSTANCE = new DFLog();

    /** Information logs. */
    public static final String INFO = "Display_Field_Info";

    /** Debug logs. */
    public static final String DEBUG = "Display_Field_Debug";

    /** Error logs. */
    public static final String ERROR = "Display_Field_Error";
}
