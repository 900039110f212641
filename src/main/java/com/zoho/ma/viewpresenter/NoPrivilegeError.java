/*
 * Preset DataState.FullScreenError for missing permission, fixing the contact-admin and
 * insufficient-privilege strings, a block icon and a red colour resource. It is the only preset
 * here that passes a colour.
 */
package com.zoho.ma.viewpresenter;

import com.zoho.ma.R;

public final class NoPrivilegeError<T> extends DataState.FullScreenError<T> {
    public static final int $stable = 8;

    public NoPrivilegeError() {
        super(Integer.valueOf(R.string.you_do_not_have_permission_please_contact_your_organization_admin), new Integer[0], new Integer[0], new String[0], new String[0], Integer.valueOf(R.string.no_sufficient_privilege), false, null, false, Integer.valueOf(R.drawable.block_24), Integer.valueOf(R.color.ref_red_500), false, false, true, null, false);
    }
}
