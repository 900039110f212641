/*
 * Binds the loadmore_layout views: a LinearLayout root and four TextViews named textColor1 to
 * textColor4. Both inflate overloads inflate the layout and pass its root to bind, which resolves
 * the four ids one after another and builds the binding only once all four are found. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LoadmoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textColor1;

  @NonNull
  public final TextView textColor2;

  @NonNull
  public final TextView textColor3;

  @NonNull
  public final TextView textColor4;

  private LoadmoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textColor1,
      @NonNull TextView textColor2, @NonNull TextView textColor3, @NonNull TextView textColor4) {
    this.rootView = rootView;
    this.textColor1 = textColor1;
    this.textColor2 = textColor2;
    this.textColor3 = textColor3;
    this.textColor4 = textColor4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with attachment the inflater returns
    // parent instead of the new root. Adding the root by hand below keeps bind working on the
    // inflated layout.
    View root = inflater.inflate(R.layout.loadmore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup. If textColor3 is absent, the block exits with id
      // equal to R.id.textColor3, and the exception names that view even though textColor1 and
      // textColor2 were found.
      id = R.id.textColor1;
      TextView textColor1 = ViewBindings.findChildViewById(rootView, id);
      if (textColor1 == null) {
        break missingId;
      }

      id = R.id.textColor2;
      TextView textColor2 = ViewBindings.findChildViewById(rootView, id);
      if (textColor2 == null) {
        break missingId;
      }

      id = R.id.textColor3;
      TextView textColor3 = ViewBindings.findChildViewById(rootView, id);
      if (textColor3 == null) {
        break missingId;
      }

      id = R.id.textColor4;
      TextView textColor4 = ViewBindings.findChildViewById(rootView, id);
      if (textColor4 == null) {
        break missingId;
      }

      return new LoadmoreLayoutBinding((LinearLayout) rootView, textColor1, textColor2, textColor3,
          textColor4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
