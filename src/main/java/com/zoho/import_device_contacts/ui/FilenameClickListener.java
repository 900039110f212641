/*
 * Sends clicks to DeviceContactsFilenameFragment's static handlers, passing along the fragment and
 * clicked view. Mode 0 goes to the confirm handler and every other value goes to the close
 * handler.
 */
package com.zoho.import_device_contacts.ui;

import android.view.View;

public final class FilenameClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceContactsFilenameFragment fragment;

    public FilenameClickListener(DeviceContactsFilenameFragment deviceContactsFilenameFragment, int i) {
        this.mode = i;
        this.fragment = deviceContactsFilenameFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DeviceContactsFilenameFragment.forwardConfirmClick(this.fragment, view);
                return;
            default:
                DeviceContactsFilenameFragment.forwardCloseClick(this.fragment, view);
                return;
        }
    }
}
