/*
 * Binds the fragment_color_palette_bottom_sheet layout, whose NestedScrollView root holds a
 * palette view, a custom colour view, a toolbar and two buttons. Inflation feeds bind, which looks
 * up the five children in order and throws a NullPointerException naming the first missing id, so
 * a returned binding has all five set.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;
import com.zoho.sheet.android.colorpalette.CustomColorView;
import com.zoho.sheet.android.colorpalette.PaletteView;

public final class FragmentColorPaletteBottomSheetBinding implements ViewBinding {
  /**
   * Holds the NestedScrollView root; bind casts the given view to it, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Typed as the imported CustomColorView, and the generic lookup assigns the found view to this
   * type, so a view with this id of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final CustomColorView customColorView;

  @NonNull
  public final Toolbar moreColorToolbar;

  @NonNull
  public final MaterialButton moreColorsButton;

  @NonNull
  public final PaletteView paletteView;

  private FragmentColorPaletteBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton applyButton, @NonNull CustomColorView customColorView,
      @NonNull Toolbar moreColorToolbar, @NonNull MaterialButton moreColorsButton,
      @NonNull PaletteView paletteView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.customColorView = customColorView;
    this.moreColorToolbar = moreColorToolbar;
    this.moreColorsButton = moreColorsButton;
    this.paletteView = paletteView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorPaletteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorPaletteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and attaches through addView, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_color_palette_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorPaletteBottomSheetBinding bind(@NonNull View rootView) {
    // Every lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block past the return, so the throw below sees
    // the id that was missing.
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.customColorView;
      CustomColorView customColorView = ViewBindings.findChildViewById(rootView, id);
      if (customColorView == null) {
        break missingId;
      }

      id = R.id.moreColorToolbar;
      Toolbar moreColorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreColorToolbar == null) {
        break missingId;
      }

      id = R.id.moreColorsButton;
      MaterialButton moreColorsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreColorsButton == null) {
        break missingId;
      }

      // For example, if paletteView is the only absent id, the four earlier lookups pass, id stays
      // R.id.paletteView, and the message names it.
      id = R.id.paletteView;
      PaletteView paletteView = ViewBindings.findChildViewById(rootView, id);
      if (paletteView == null) {
        break missingId;
      }

      return new FragmentColorPaletteBottomSheetBinding((NestedScrollView) rootView, applyButton,
          customColorView, moreColorToolbar, moreColorsButton, paletteView);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
