package com.zoho.ma.viewpresenter.setting;

import com.zoho.ma.base.BaseFragment;
import com.zoho.ma.domain.portal.datamodel.Portal;

import java.util.List;

// Shared callback for two fragments; kind picks the fragment and handler.
public final class NotificationPortalFunction implements kotlin.jvm.functions.Function1 {
    /**
     * The type held here depends on kind.
     */
    public final Object extra;
    public final BaseFragment fragment;
    public final int kind;

    public NotificationPortalFunction(BaseFragment fragment, Object extra, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind decides every cast. Kind 0 needs a NotificationFragment with a dialog click listener extra, and
        // others need a SelectPortalFragment with a List.
        switch (this.kind) {
            case 0: return NotificationFragment.buildSettingsDialog((NotificationFragment) fragment, (android.content.DialogInterface.OnClickListener) extra, (com.google.android.material.dialog.MaterialAlertDialogBuilder) value);
            default: return SelectPortalFragment.onPortalSwitch((SelectPortalFragment) fragment, (List) extra, (Portal) value);
        }
    }

}
