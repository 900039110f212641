/*
 * Exposes three no-argument SettingsFragment handlers as Kotlin functions: kind 0 calls the
 * sign-out-cleared handler, 1 the sign-out-failed handler, and any other kind the
 * user-image-cleared handler; each returns that handler's result.
 */
package com.zoho.ma.viewpresenter.setting;

// One no-argument callback type for the fragment; kind picks the handler.
public final class SettingsSupplier implements kotlin.jvm.functions.Function0 {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsSupplier(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return SettingsFragment.onSignOutCleared(fragment);
            case 1: return SettingsFragment.onSignOutFailed(fragment);
            default: return SettingsFragment.onUserImageCleared(fragment);
        }
    }

}
