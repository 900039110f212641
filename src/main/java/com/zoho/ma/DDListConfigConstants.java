/*
 * Gathers fixed string keys naming fields such as amount, counts, owner, status and creation
 * dates; the constructor is private, so INSTANCE is the class's one object.
 */
package com.zoho.ma;

public final class DDListConfigConstants {
    /**
     * Values are case-sensitive and mix cases: amount is lowercase while LEAD_COUNT is uppercase,
     * so a lookup must use the constant rather than a retyped name.
     */
    public static final String AMOUNT = "amount";
    public static final String CLICKED_COUNT = "clicked_count";
    public static final String CMP_NAME = "cmp_name";
    public static final String CMP_TYPE = "cmp_type";
    public static final String CONTACT_ENTERED = "contact_entered";
    public static final String CONTACT_EXITED = "contact_exited";
    public static final String CREATED_BY = "created_by";
    public static final String CREATED_ON = "created_on";
    public static final String CREATED_TIME = "CREATED_TIME";
    public static final String LEAD_COUNT = "LEAD_COUNT";
    public static final String LIST_NAME = "LIST_NAME";
    /**
     * Singleton handle for callers that want an object; every key is static, so reading one needs
     * no instance.
     */
    public static final DDListConfigConstants INSTANCE = new DDListConfigConstants();
    public static final String NAME = "name";
    public static final String OPENED_COUNT = "opened_count";
    public static final String OWNER = "OWNER";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PURCHASED_QUANTITY = "purchased_quantity";
    public static final String SEGMENT_NAME = "SEGMENT_NAME";
    public static final String STATUS = "status";
    public static final String TYPE = "type";
    public static final String UNSUB_COUNT = "UNSUB_COUNT";
    public static final int $stable = 0;

    private DDListConfigConstants() {
    }
}
