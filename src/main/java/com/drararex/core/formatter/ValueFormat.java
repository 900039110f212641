package com.drararex.core.formatter;

import com.drararex.core.scale.ZDataType;

/**
 * Formats one value. The String argument selects a kind, and the Companion exposes those kind
 * strings.
 */
public interface ValueFormat {

    public static final Companion COMPANION =Companion.INSTANCE;

    /** The kind strings of the Companion, as constants of the interface. */
    String AXIS_TYPE = Companion.AXIS_TYPE;
    String TOOLTIP_TYPE = Companion.TOOLTIP_TYPE;
    String DATA_TYPE = Companion.DATA_TYPE;
    String MEDIAN_TYPE = Companion.MEDIAN_TYPE;
    String WHISKER_TYPE = Companion.WHISKER_TYPE;
    String LIMITLINE_TYPE = Companion.LIMITLINE_TYPE;
    String STACK_LABEL_TYPE = Companion.STACK_LABEL_TYPE;
    String MINMAX_LABEL_TYPE = Companion.MINMAX_LABEL_TYPE;
    String TARGET_LABEL_TYPE = Companion.TARGET_LABEL_TYPE;
    String STRING_TYPE = Companion.STRING_TYPE;
    String NONE_TYPE = Companion.NONE_TYPE;

    public String formatValue(Object obj, Object obj1, String str, ZDataType zDataType);


    /**
     * Singleton holder for the kind strings; the private constructor keeps INSTANCE as the only
     * copy.
     */
    public final static class Companion{

        final static Companion INSTANCE = new Companion();

        private final static String AXIS_TYPE = "AXIS";
        private final static String TOOLTIP_TYPE = "AXIS";
        private final static String DATA_TYPE = "DATA";
        private final static String MEDIAN_TYPE = "MEDIAN";
        private final static String WHISKER_TYPE = "WHISKER";
        private final static String LIMITLINE_TYPE = "LIMITLINE";
        private final static String STACK_LABEL_TYPE = "STACK_LABEL";
        /**
         * The stored text is MIN_MAX_LABEL, with an extra underscore that the constant name lacks.
         */
        private final static String MINMAX_LABEL_TYPE = "MIN_MAX_LABEL";
        /**
         * The stored text keeps the _TYPE suffix, unlike the other kinds.
         */
        private final static String TARGET_LABEL_TYPE = "TARGET_LABEL_TYPE";
        private final static String STRING_TYPE = "STRING";
        private final static String NONE_TYPE = "NONE";

        private Companion(){}

        final public String getAXIS_TYPE() {
            return AXIS_TYPE;
        }

        final public String getDATA_TYPE() {
            return DATA_TYPE;
        }

        final public String getLIMITLINE_TYPE() {
            return LIMITLINE_TYPE;
        }

        final public String getMEDIAN_TYPE() {
            return MEDIAN_TYPE;
        }

        final public String getMINMAX_LABEL_TYPE() {
            return MINMAX_LABEL_TYPE;
        }

        final public String getNONE_TYPE() {
            return NONE_TYPE;
        }

        final public String getSTACK_LABEL_TYPE() {
            return STACK_LABEL_TYPE;
        }

        final public String getSTRING_TYPE() {
            return STRING_TYPE;
        }

        final public String getTARGET_LABEL_TYPE() {
            return TARGET_LABEL_TYPE;
        }

         final public String getTOOLTIP_TYPE() {
            return TOOLTIP_TYPE;
        }

        final public String getWHISKER_TYPE() {
            return WHISKER_TYPE;
        }
    }

}
