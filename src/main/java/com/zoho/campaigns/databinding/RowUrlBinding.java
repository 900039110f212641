/*
 * Binds the row_url layout, whose ConstraintLayout root must contain two FrameLayouts and two
 * TextViews. inflate builds the layout and calls bind, which finds the four children by id in
 * order. It throws a NullPointerException naming the first one it cannot find. The finished
 * binding exposes those views as final fields.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RowUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout copyUrl;

  @NonNull
  public final FrameLayout openUrl;

  @NonNull
  public final TextView urlLabel;

  @NonNull
  public final TextView urlValue;

  /**
   * Private; the four child references come only from bind, which has already made sure each one
   * exists.
   */
  private RowUrlBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout copyUrl,
      @NonNull FrameLayout openUrl, @NonNull TextView urlLabel, @NonNull TextView urlValue) {
    this.rootView = rootView;
    this.copyUrl = copyUrl;
    this.openUrl = openUrl;
    this.urlLabel = urlLabel;
    this.urlValue = urlValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so the row root is returned,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run copyUrl, openUrl, urlLabel, urlValue. If urlLabel is absent, the first two are
    // found, the break leaves id as R.id.urlLabel, and urlValue is never searched.
    missingId: {
      id = R.id.copyUrl;
      FrameLayout copyUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyUrl == null) {
        break missingId;
      }

      id = R.id.openUrl;
      FrameLayout openUrl = ViewBindings.findChildViewById(rootView, id);
      if (openUrl == null) {
        break missingId;
      }

      id = R.id.urlLabel;
      TextView urlLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlLabel == null) {
        break missingId;
      }

      id = R.id.urlValue;
      TextView urlValue = ViewBindings.findChildViewById(rootView, id);
      if (urlValue == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is of
      // another type.
      return new RowUrlBinding((ConstraintLayout) rootView, copyUrl, openUrl, urlLabel, urlValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
