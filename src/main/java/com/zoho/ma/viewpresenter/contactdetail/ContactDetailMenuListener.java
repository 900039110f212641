/*
 * Lets one fragment act as toolbar menu listener, activity result callback and fragment result
 * listener. The owner is typed only as Fragment and each callback casts it, so the kind must match
 * the fragment passed in.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

public final class ContactDetailMenuListener implements OnMenuItemClickListener, androidx.activity.result.ActivityResultCallback, FragmentResultListener {
    public final int kind;
    public final Fragment owner;

    public ContactDetailMenuListener(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        a(obj);
    }

    /**
     * Reads the activity result as the Boolean outcome of the call permission request and always
     * gives it to ContactDetailV3Fragment, whatever the kind.
     */
    public void a(Object obj) {
        ContactDetailV3Fragment.onCallPermissionResult((ContactDetailV3Fragment) this.owner, (Boolean) obj);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Kind 2 delivers a subscription change; every other kind is treated as a phone call
        // request.
        switch (this.kind) {
            case 2:
                ContactDetailV3Fragment.onSubscriptionChanged((ContactDetailV3Fragment) this.owner, requestKey, bundle);
                return;
            default:
                ContactDetailV3Fragment.onPhoneCallRequested((ContactDetailV3Fragment) this.owner, requestKey, bundle);
                return;
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem it) {
        // Kind 0 routes to the contact detail toolbar handler, any other kind to the change
        // subscription sheet's menu handler.
        switch (this.kind) {
            case 0:
                return ContactDetailV3Fragment.onToolbarMenuItemClicked((ContactDetailV3Fragment) this.owner, it);

            default:
                return ChangeSubscriptionTypeBottomSheet.onMenuItemClicked((ChangeSubscriptionTypeBottomSheet) this.owner, it);
        }
    }
}
