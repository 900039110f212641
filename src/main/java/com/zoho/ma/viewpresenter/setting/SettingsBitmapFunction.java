/*
 * Passes a Bitmap to SettingsFragment: kind 0 goes to the loaded-image handler, other kinds to the
 * changed-image handler, and the handler's result becomes the function result.
 */
package com.zoho.ma.viewpresenter.setting;

import android.graphics.Bitmap;

// One bitmap callback type for the fragment; kind picks the handler.
public final class SettingsBitmapFunction implements kotlin.jvm.functions.Function1 {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsBitmapFunction(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument that is not a Bitmap throws ClassCastException; null reaches the handler.
        switch (this.kind) {
            case 0: return SettingsFragment.onUserImageLoaded(fragment, (Bitmap) value);
            default: return SettingsFragment.onUserImageChanged(fragment, (Bitmap) value);
        }
    }

}
