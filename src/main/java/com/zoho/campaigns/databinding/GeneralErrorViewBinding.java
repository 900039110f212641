/*
 * Gives typed access to the general_error_view layout, whose LinearLayout root also serves as
 * ziErrorContainer and has an icon, a retry button and two text views below it. bind casts the
 * root first, then finds the four children by id in order and throws naming the first one absent.
 * The inflate overloads only build the tree that bind receives.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zoho.campaigns.R;

public final class GeneralErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, filled from the root in bind.
   */
  @NonNull
  public final LinearLayout ziErrorContainer;

  @NonNull
  public final ImageView ziErrorIcon;

  @NonNull
  public final MaterialButton ziErrorRetryButton;

  @NonNull
  public final TextView ziErrorText;

  @NonNull
  public final TextView ziErrorTitle;

  private GeneralErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ziErrorContainer, @NonNull ImageView ziErrorIcon,
      @NonNull MaterialButton ziErrorRetryButton, @NonNull TextView ziErrorText,
      @NonNull TextView ziErrorTitle) {
    this.rootView = rootView;
    this.ziErrorContainer = ziErrorContainer;
    this.ziErrorIcon = ziErrorIcon;
    this.ziErrorRetryButton = ziErrorRetryButton;
    this.ziErrorText = ziErrorText;
    this.ziErrorTitle = ziErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup and before id is first assigned, so a root that is not a
      // LinearLayout throws ClassCastException at once, before any child is searched.
      // findChildViewById searches only below the root, which is why the root is cast rather than
      // looked up.
      LinearLayout ziErrorContainer = (LinearLayout) rootView;

      id = R.id.zi_error_icon;
      ImageView ziErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ziErrorIcon == null) {
        break missingId;
      }

      id = R.id.zi_error_retry_button;
      MaterialButton ziErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (ziErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.zi_error_text;
      TextView ziErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ziErrorText == null) {
        break missingId;
      }

      id = R.id.zi_error_title;
      TextView ziErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ziErrorTitle == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as ziErrorContainer.
      return new GeneralErrorViewBinding((LinearLayout) rootView, ziErrorContainer, ziErrorIcon,
          ziErrorRetryButton, ziErrorText, ziErrorTitle);
    }
    // Reached only by a break, so id is assigned by then. If zi_error_text is absent, the title
    // lookup never runs and zi_error_text is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
