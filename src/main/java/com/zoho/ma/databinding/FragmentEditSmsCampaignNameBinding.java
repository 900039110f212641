/*
 * Binds a MaterialCardView-rooted layout and exposes its EditText, two MaterialButtons, progress
 * bar, scrim FrameLayout, LinearLayout, AppBarLayout and Toolbar as fields. A caller inflates it
 * or passes an existing tree to bind, which must find all eight child ids before it builds the
 * holder. The first absent id ends the lookups and is reported in the exception. The fields are
 * final and set once in the private constructor, so a binding always refers to the tree it was
 * built from.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;
import com.zoho.mobile.multicoloredprogressbar.MultiColorProgressBar;


public final class FragmentEditSmsCampaignNameBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final EditText campNameEditText;

  /**
   * cancel and update share the MaterialButton type, so swapping their ids in the layout would
   * still cast without error; only the id tells them apart.
   */
  public final MaterialButton cancel;

  /**
   * A MultiColorProgressBar; bind only checks that it exists and casts it.
   */
  public final MultiColorProgressBar progressBar;

  public final FrameLayout scrimLayout;

  public final LinearLayout scrollView;

  public final AppBarLayout tagsAppBarLayout;

  public final Toolbar tagsToolbar;

  public final MaterialButton update;

  private FragmentEditSmsCampaignNameBinding(MaterialCardView rootView,
      EditText campNameEditText, MaterialButton cancel,
      MultiColorProgressBar progressBar, FrameLayout scrimLayout,
      LinearLayout scrollView, AppBarLayout tagsAppBarLayout,
      Toolbar tagsToolbar, MaterialButton update) {
    this.rootView = rootView;
    this.campNameEditText = campNameEditText;
    this.cancel = cancel;
    this.progressBar = progressBar;
    this.scrimLayout = scrimLayout;
    this.scrollView = scrollView;
    this.tagsAppBarLayout = tagsAppBarLayout;
    this.tagsToolbar = tagsToolbar;
    this.update = update;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FragmentEditSmsCampaignNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent controls only the manual addView below; the inflater itself is always told not
   * to attach.
   */
  public static FragmentEditSmsCampaignNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_sms_campaign_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEditSmsCampaignNameBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent. If both cancel and update
      // are missing, the break happens at cancel and update is never looked up.
      id = R.id.campNameEditText;
      EditText campNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (campNameEditText == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MultiColorProgressBar progressBar = (MultiColorProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrim_layout;
      FrameLayout scrimLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrimLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      LinearLayout scrollView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagsAppBarLayout;
      AppBarLayout tagsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tagsToolbar;
      Toolbar tagsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tagsToolbar == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed; passes them in constructor order with the root
      // cast to MaterialCardView.
      return new FragmentEditSmsCampaignNameBinding((MaterialCardView) rootView, campNameEditText,
          cancel, progressBar, scrimLayout, scrollView, tagsAppBarLayout, tagsToolbar, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
