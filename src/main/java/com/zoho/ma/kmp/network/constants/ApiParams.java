/*
 * Defines API parameter names as public static final strings, behind a private constructor with
 * one shared INSTANCE. Each value is a compile-time constant, so Java copies it into every class
 * that reads it. After changing a value, recompile those classes, or they keep sending the old
 * string.
 */
package com.zoho.ma.kmp.network.constants;

/**
 * Object to hold API parameters
 */

public final class ApiParams {

    /**
     * Private so no other class can create instances; INSTANCE below is the only one.
     */
    private ApiParams() {
    }

    public static final String CHANNEL_ID = "channel_id";

    public static final String COLUMN_NAME    = "column_name";
    public static final String COLUMN_NUMBER  = "column_number";
    public static final String CONTACT_EMAIL  = "contact_email";
    public static final String DATA_PROC_BASIS = "data_proc_basis";
    public static final String DATE_FORMAT  = "date_format";
    public static final String ENTITY_ID    = "entity_id";
    public static final String FIELD_MAPPING = "field_mapping";
    public static final String FIELD_NAME   = "field_name";
    public static final String FIELD_VALUE  = "field_value";
    public static final String FILE = "file";
    /**
     * firstname and lastname carry no underscore, unlike most keys here, so they cannot be derived
     * from the constant names.
     */
    public static final String FIRST_NAME   = "firstname";
    public static final String IMPORT_FILE  = "import_file";
    public static final String IS_MIGRATED_ACCOUNT = "is_migrated_account";
    public static final String IS_OVERWRITE = "is_overwrite";
    public static final String LAST_NAME    = "lastname";
    public static final String LIST_IDS   = "list_ids";
    /**
     * This is the bracketed variant of LIST_IDS, as TOPIC_ID_ARRAY is of TOPIC_IDS. Each pair
     * holds two distinct strings, so use whichever form the request expects.
     */
    public static final String LIST_ID_ARRAY = "list_ids[]";
    public static final String MH_FIELD_ID  = "mh_field_id";
    public static final String MOBILE   = "mobile";
    public static final String MODE    = "mode";
    public static final String MODULE = "module";
    public static final String OVERWRITE_SUBSCRIPTION_TYPE = "overwrite_subs_type";
    /**
     * Despite the constant name, the key it holds is sample_column_value.
     */
    public static final String SAMPLE_COLUMN_NAME        = "sample_column_value";
    public static final String SCHEDULE = "schedule";
    public static final String SELECTED_ENTITIES = "selected_entities";
    public static final String SOURCE_ID = "source_id";
    public static final String SUBSCRIPTION   = "subscription";
    public static final String SUBSCRIPTION_TYPE = "subscription_type";
    public static final String TAG_IDS    = "tag_ids";
    public static final String TITLE   = "title";
    public static final String TOPIC_IDS  = "topic_ids";
    public static final String TOPIC_ID_ARRAY = "topic_ids[]";
    public static final String USER_CONSENT_TYPE   = "user_consent_type";

    /**
     * Created once when the class loads; the constants are static, so reading them never needs
     * this instance.
     */
    public static final ApiParams INSTANCE = new ApiParams();
}
