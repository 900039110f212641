/*
 * Defers one of three preference resets on an InitialDownloadFragment as a no-argument Kotlin
 * function. Kind 0 resets for the default-portal dialog, kind 1 for the no-org dialog, and any
 * other kind for the all-portal dialog. invoke returns the reset's result.
 */
package com.zoho.ma.viewpresenter;

public final class InitialDownloadSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which fragment action this instance runs.
    public final int kind;
    public final InitialDownloadFragment fragment;

    public InitialDownloadSupplier(InitialDownloadFragment initialDownloadFragment, int kind) {
        this.kind = kind;
        this.fragment = initialDownloadFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InitialDownloadFragment.resetPreferencesOnDefaultPortalDialog(this.fragment);
            case 1:
                return InitialDownloadFragment.resetPreferencesOnNoOrgDialog(this.fragment);
            default:
                return InitialDownloadFragment.resetPreferencesOnAllPortalDialog(this.fragment);
        }
    }
}
