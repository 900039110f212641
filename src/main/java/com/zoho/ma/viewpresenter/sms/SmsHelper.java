/*
 * A singleton holder: the private constructor blocks outside instantiation, so INSTANCE is the
 * only object.
 */
package com.zoho.ma.viewpresenter.sms;

public final class SmsHelper {

    public static final SmsHelper INSTANCE = new SmsHelper();

    private SmsHelper() {
    }

}
