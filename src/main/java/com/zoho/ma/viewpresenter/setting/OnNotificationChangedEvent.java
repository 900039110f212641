/*
 * Has no instance fields, so an instance carries no data beyond its type.
 */
package com.zoho.ma.viewpresenter.setting;

public final class OnNotificationChangedEvent {

    public static final int $stable = 0;
}
