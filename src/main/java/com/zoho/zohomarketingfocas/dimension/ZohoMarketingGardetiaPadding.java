/*
 * Lists ten padding sizes, each tied to the R.dimen entry of the same name, and implements the
 * dimension marker so any of them can be passed as one.
 */
package com.zoho.zohomarketingfocas.dimension;

import com.zoho.ma.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ZohoMarketingGardetiaPadding implements ZohoMarketingGardetiaDimension {
    ref_padding_2(R.dimen.ref_padding_2),
    ref_padding_4(R.dimen.ref_padding_4),
    ref_padding_6(R.dimen.ref_padding_6),
    ref_padding_8(R.dimen.ref_padding_8),
    ref_padding_12(R.dimen.ref_padding_12),
    ref_padding_16(R.dimen.ref_padding_16),
    ref_padding_20(R.dimen.ref_padding_20),
    ref_padding_24(R.dimen.ref_padding_24),
    ref_padding_30(R.dimen.ref_padding_30),
    ref_padding_36(R.dimen.ref_padding_36);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resId;

    ZohoMarketingGardetiaPadding(int resId) {
        this.resId = resId;
    }

    /**
     * Returns the dimen resource id, not a size; resolving it through Android resources gives the
     * actual value in pixels.
     */
    public final int getResId() {
        return this.resId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
