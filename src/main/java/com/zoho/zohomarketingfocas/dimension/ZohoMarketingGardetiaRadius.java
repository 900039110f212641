/*
 * Four corner radius entries, each tied to the R.dimen entry of the same name and usable wherever
 * the dimension marker is expected.
 */
package com.zoho.zohomarketingfocas.dimension;

import com.zoho.ma.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZohoMarketingGardetiaRadius implements ZohoMarketingGardetiaDimension {
    ref_radius_8(R.dimen.ref_radius_8),
    ref_radius_10(R.dimen.ref_radius_10),
    ref_radius_16(R.dimen.ref_radius_16),
    ref_radius_24(R.dimen.ref_radius_24);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resId;

    ZohoMarketingGardetiaRadius(int resId) {
        this.resId = resId;
    }

    /**
     * The id still needs resolving through Android resources to become a size.
     */
    public final int getResId() {
        return this.resId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
