/*
 * Binds the view_add_data resource, whose root is a MaterialCardView, to an image view and a text
 * view. Both inflate overloads end in bind, which looks up the two ids in turn and throws naming
 * the first one that is absent.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class ViewAddDataBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView6;

  private ViewAddDataBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView6,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens by hand below, and a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddDataBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw can name it after a break.
    int id;
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      // Assumes the inflated root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ViewAddDataBinding((MaterialCardView) rootView, imageView6, textView6);
    }
    // If only textView6 is missing, imageView6 passes, id stays at R.id.textView6, and that name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
