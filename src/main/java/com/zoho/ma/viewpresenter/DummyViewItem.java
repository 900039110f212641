/*
 * Empty BaseViewItem subclass with no fields or behaviour of its own.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.base.BaseViewItem;

public final class DummyViewItem extends BaseViewItem {
    public static final int $stable = 0;
}
