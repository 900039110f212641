/*
 * No-argument action bound to a NotificationReviewSheetFragment. Mode 0 opens notification
 * settings through the fragment's static helper, and any other value dismisses the fragment.
 */
package com.zoho.ma.compose;

/**
 * Kotlin lambda class
 */
public final class NotificationReviewSheetSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final NotificationReviewSheetFragment fragment;

    public NotificationReviewSheetSupplier(final NotificationReviewSheetFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Mode is fixed at construction, so one instance always performs the same action.
        switch (mode) {
            case 0: {
                return NotificationReviewSheetFragment.openNotificationSettings(fragment);
            }
            default: {
                return NotificationReviewSheetFragment.dismissFragment(fragment);
            }
        }
    }
}
