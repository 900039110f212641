/*
 * Binds a simple recent-search row to its ConstraintLayout root, a CardView icon and a TextView
 * label. The inflate overloads inflate recent_list_item_simple and call bind, which requires both
 * children and throws, naming the id, on the first one missing.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class RecentListItemSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView recentSearchIcon;

  @NonNull
  public final TextView recentSearchLabel;

  /**
   * Not a child: bind stores the root itself here, so text1 and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout text1;

  private RecentListItemSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView recentSearchIcon, @NonNull TextView recentSearchLabel,
      @NonNull ConstraintLayout text1) {
    this.rootView = rootView;
    this.recentSearchIcon = recentSearchIcon;
    this.recentSearchLabel = recentSearchLabel;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentListItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentListItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_list_item_simple, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentListItemSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recentSearchIcon;
      // Declared as CardView, so a view of another class with this id throws ClassCastException
      // rather than being reported as missing.
      CardView recentSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchIcon == null) {
        break missingId;
      }

      id = R.id.recentSearchLabel;
      TextView recentSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchLabel == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a missing icon or label is reported before a
      // wrong root type surfaces.
      ConstraintLayout text1 = (ConstraintLayout) rootView;

      return new RecentListItemSimpleBinding((ConstraintLayout) rootView, recentSearchIcon,
          recentSearchLabel, text1);
    }
    // For example, a row without recentSearchLabel yields a message ending in a name of the form
    // package:id/recentSearchLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
