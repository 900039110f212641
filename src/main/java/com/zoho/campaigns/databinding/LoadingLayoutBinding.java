/*
 * Binds the loading_layout views: a LinearLayout root holding a ProgressBar and a TextView.
 * inflate builds the tree and passes its root to bind. bind finds both children by id in a fixed
 * order and either returns a binding holding all three views or throws, so callers never see a
 * partly filled binding.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ziScribbleLoadingProgressbar;

  @NonNull
  public final TextView ziScribbleLoadingTextview;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar ziScribbleLoadingProgressbar,
      @NonNull TextView ziScribbleLoadingTextview) {
    this.rootView = rootView;
    this.ziScribbleLoadingProgressbar = ziScribbleLoadingProgressbar;
    this.ziScribbleLoadingTextview = ziScribbleLoadingTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // params, and the view is returned unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run progressbar first, then textview. If both are missing, the exception names
      // only the progressbar, because the first failure breaks out of the block.
      id = R.id.zi_scribble_loading_progressbar;
      ProgressBar ziScribbleLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.zi_scribble_loading_textview;
      TextView ziScribbleLoadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleLoadingTextview == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so bind fails with ClassCastException when given a view
      // that is not a LinearLayout.
      return new LoadingLayoutBinding((LinearLayout) rootView, ziScribbleLoadingProgressbar,
          ziScribbleLoadingTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
