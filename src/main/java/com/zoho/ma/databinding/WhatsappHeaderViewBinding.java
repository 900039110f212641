/*
 * Gathers the whatsapp_header_view layout into one object of typed fields: a ConstraintLayout root
 * holding an image, a constraint Group, a shimmer container and a WebView. inflate creates the
 * view tree and delegates to bind. bind resolves the four children in a fixed order and either
 * returns the holder or throws NullPointerException with the resource name of the first id it
 * failed to find.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;


public final class WhatsappHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Group progress;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final WebView webView;

  private WhatsappHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull Group progress, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.shimmerLayout = shimmerLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsappHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsappHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params yet returns
    // the root itself. addView below attaches it only when asked and calls through parent, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.whatsapp_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsappHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run image, progress, shimmerLayout, then webView; if both progress and webView are
      // absent, only progress is reported, because the first break ends the block.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      Group progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one for binding
      // to succeed.
      return new WhatsappHeaderViewBinding((ConstraintLayout) rootView, image, progress,
          shimmerLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
