/*
 * Collects string keys for contact attributes as compile-time constants in a holder class. Covered
 * attributes include name parts, phone, email, address parts and company details.
 */
package com.zoho.import_device_contacts.helper;

public final class Field {
    /**
     * Created once when the class loads; the private constructor below prevents any other
     * instance.
     */
    public static final Field INSTANCE = new Field();

    public static final String ADDRESS_CITY = "city";
    public static final String ADDRESS_COUNTRY = "country";
    public static final String ADDRESS_NEIGHBOURHOOD = "neighbourhood";
    public static final String ADDRESS_REGION = "region";
    public static final String ADDRESS_STREET = "street";
    public static final String COMPANY_DEPARTMENT = "company_department";
    public static final String COMPANY_NAME = "company_name";
    public static final String COMPANY_TITLE = "company_title";
    public static final String CONTACT_ADDRESS = "contact_address";
    public static final String DISPLAY_NAME = "display_name";
    /**
     * Constant names and values differ in places (EMAIL_ADDRESS is "email", EVENTS is
     * "event_name", WEBSITES is "website"), so any code matching keys must use these values, not
     * the constant names.
     */
    public static final String EMAIL_ADDRESS = "email";
    public static final String EVENTS = "event_name";
    public static final String FILE_AS = "file_as";
    public static final String FIRST_NAME = "first_name";
    /**
     * The only value with a capital letter; comparisons by String.equals are case-sensitive, so
     * "groups" does not match it.
     */
    public static final String GROUPS = "Groups";
    public static final String LABEL = "label";
    public static final String LAST_NAME = "last_name";
    public static final String MIDDLE_NAME = "middle_name";
    public static final String NAME_PREFIX = "name_prefix";
    public static final String NAME_SUFFIX = "name_suffix";
    public static final String NICK_NAME = "nick_name";
    public static final String NOTES = "notes";
    public static final String PHONETIC_FIRST_NAME = "phonetic_first_name";
    public static final String PHONETIC_LAST_NAME = "phonetic_last_name";
    public static final String PHONETIC_MIDDLE_NAME = "phonetic_middle_name";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PHOTO = "photo";
    public static final String RELATIONSHIP = "relationship";
    public static final String SIP_ADDRESS = "sip_address";
    public static final String WEBSITES = "website";

    private Field() {
    }
}
