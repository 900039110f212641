/*
 * Forwards clicks on the theme choices to AppearanceFragment, passing the fragment, its view
 * binding and the clicked view.
 */
package com.zoho.ma.viewpresenter.setting;

import android.view.View;

import com.zoho.ma.databinding.FragmentAppearanceBinding;

// One click listener type for the theme options; kind picks the handler.
public final class AppearanceClickHandler implements View.OnClickListener {
    public final FragmentAppearanceBinding binding;
    public final AppearanceFragment fragment;
    public final int kind;

    public AppearanceClickHandler(AppearanceFragment fragment, FragmentAppearanceBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        // The binding is fixed at creation, so a listener keeps using this binding even if the
        // fragment later inflates another.
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 selects auto, 1 selects light, and every other value selects dark.
        switch (this.kind) {
            case 0: AppearanceFragment.selectAutoTheme(fragment, binding, view); return;
            case 1: AppearanceFragment.selectLightTheme(fragment, binding, view); return;
            default: AppearanceFragment.selectDarkTheme(fragment, binding, view); return;
        }
    }

}
