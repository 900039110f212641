/*
 * Binds the search bar layout under a ConstraintLayout root: an edit text, a search icon, and a
 * clear control made of a CardView holding its own image. Besides direct inflation,
 * EnListWithSearchBarLayoutBinding calls bind on its included search bar view. A failure here
 * therefore also surfaces through that outer bind.
 */
package com.zoho.akNavigationbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.akNavigationbar.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EnSearchBarEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editTextSearchbar;

  /**
   * The clear control is the card, while editTextSearchbarClearIconImg is the image inside it; the
   * two are separate fields.
   */
  @NonNull
  public final CardView editTextSearchbarClearIcon;

  @NonNull
  public final AppCompatImageView editTextSearchbarClearIconImg;

  @NonNull
  public final AppCompatImageView editTextSearchbarIcon;

  private EnSearchBarEditTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTextSearchbar,
      @NonNull CardView editTextSearchbarClearIcon,
      @NonNull AppCompatImageView editTextSearchbarClearIconImg,
      @NonNull AppCompatImageView editTextSearchbarIcon) {
    this.rootView = rootView;
    this.editTextSearchbar = editTextSearchbar;
    this.editTextSearchbarClearIcon = editTextSearchbarClearIcon;
    this.editTextSearchbarClearIconImg = editTextSearchbarClearIconImg;
    this.editTextSearchbarIcon = editTextSearchbarIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnSearchBarEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnSearchBarEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachment, if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.en_search_bar_edit_text_layout, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnSearchBarEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in order: edit text, clear card, clear image, search icon. A search bar
    // lacking only the search icon passes three checks and fails at the last, so the message names
    // that icon's id.
    missingId: {
      id = R.id.edit_text_searchbar;
      // The cast requires an AppCompatEditText or subclass at this id.
      AppCompatEditText editTextSearchbar = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchbar == null) {
        break missingId;
      }

      id = R.id.edit_text_searchbar_clear_icon;
      CardView editTextSearchbarClearIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchbarClearIcon == null) {
        break missingId;
      }

      id = R.id.edit_text_searchbar_clear_icon_img;
      AppCompatImageView editTextSearchbarClearIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchbarClearIconImg == null) {
        break missingId;
      }

      id = R.id.edit_text_searchbar_icon;
      AppCompatImageView editTextSearchbarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchbarIcon == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root other than ConstraintLayout throws
      // ClassCastException here, including when the outer list layout binds its included search
      // bar through this method.
      return new EnSearchBarEditTextLayoutBinding((ConstraintLayout) rootView, editTextSearchbar,
          editTextSearchbarClearIcon, editTextSearchbarClearIconImg, editTextSearchbarIcon);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
