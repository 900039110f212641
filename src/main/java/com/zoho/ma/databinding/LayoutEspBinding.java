/*
 * Holds the views of the layout_esp row: a MaterialCardView named colorView and three text views
 * for a name, a value and a separate percentage symbol. inflate builds the row and passes it to
 * bind. bind resolves the four views in declaration order and throws on the first one it cannot
 * find. All references are final, so the binding always points at the tree it was built from.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;


public final class LayoutEspBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView colorView;

  @NonNull
  public final TextView espName;

  @NonNull
  public final TextView espPercentageSymbol;

  @NonNull
  public final TextView espValue;

  private LayoutEspBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView colorView,
      @NonNull TextView espName, @NonNull TextView espPercentageSymbol, @NonNull TextView espValue) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.espName = espName;
    this.espPercentageSymbol = espPercentageSymbol;
    this.espValue = espValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so bind receives the
    // row's own root.
    View root = inflater.inflate(R.layout.layout_esp, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEspBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup. For example, if colorView exists but espName does not, id
    // holds R.id.espName when the block is left, and espPercentageSymbol and espValue are never
    // checked.
    missingId: {
      id = R.id.colorView;
      MaterialCardView colorView = ViewBindings.findChildViewById(rootView, R.id.colorView);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.espName;
      TextView espName = ViewBindings.findChildViewById(rootView, R.id.espName);
      if (espName == null) {
        break missingId;
      }

      id = R.id.espPercentageSymbol;
      TextView espPercentageSymbol = ViewBindings.findChildViewById(rootView, R.id.espPercentageSymbol);
      if (espPercentageSymbol == null) {
        break missingId;
      }

      id = R.id.espValue;
      TextView espValue = ViewBindings.findChildViewById(rootView, R.id.espValue);
      if (espValue == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new LayoutEspBinding((ConstraintLayout) rootView, colorView, espName,
          espPercentageSymbol, espValue);
    }
    // Reached only through a break. It turns the id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
