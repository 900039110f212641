/*
 * Binds four required child views of the full-screen content layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the tree and passes its root to bind. bind
 * stops at the first id it cannot find and reports that id's resource name in a
 * NullPointerException; when all four are present, the private constructor stores them. Unlike the
 * other bindings, no field here is the root itself.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentWhatsappFullScreenContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppBarLayout whatsappContentAppBarLayout;

  @NonNull
  public final Toolbar whatsappContentToolbar;

  /**
   * Private, so instances come only from bind with every reference already checked.
   */
  private FragmentWhatsappFullScreenContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout progress, @NonNull WebView webView,
      @NonNull AppBarLayout whatsappContentAppBarLayout, @NonNull Toolbar whatsappContentToolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
    this.whatsappContentAppBarLayout = whatsappContentAppBarLayout;
    this.whatsappContentToolbar = whatsappContentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappFullScreenContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappFullScreenContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. It happens only through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whatsapp_full_screen_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappFullScreenContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view. If
    // webView and the toolbar were both absent, the message names webView.
    missingId: {
      id = R.id.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      id = R.id.whatsappContentAppBarLayout;
      AppBarLayout whatsappContentAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.whatsappContentAppBarLayout);
      if (whatsappContentAppBarLayout == null) {
        break missingId;
      }

      id = R.id.whatsappContentToolbar;
      Toolbar whatsappContentToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.whatsappContentToolbar);
      if (whatsappContentToolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast fails if the layout's root is
      // not a ConstraintLayout.
      return new FragmentWhatsappFullScreenContentBinding((ConstraintLayout) rootView, progress,
          webView, whatsappContentAppBarLayout, whatsappContentToolbar);
    }
    // Only a break reaches here. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
