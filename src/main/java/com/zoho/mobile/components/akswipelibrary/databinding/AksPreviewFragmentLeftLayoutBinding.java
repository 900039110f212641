/*
 * Binds the left preview fragment layout: a disabled view, an enable area, a preview area and a
 * reset text. The enable and preview areas are included layouts, so bind finds each one's root by
 * id and passes it to AksPreviewEnableAreaBinding.bind or AksPreviewLeftPreviewLayoutBinding.bind,
 * then exposes those bindings as fields. The steps run in order and stop at the first missing
 * view, which may be one of this layout's ids or one inside a nested layout.
 */
package com.zoho.mobile.components.akswipelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.mobile.components.akswipelibrary.R;

import androidx.viewbinding.ViewBindings;

public final class AksPreviewFragmentLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aksPreviewLeftDisabledView;

  /**
   * Nested binding; the switch and its text are reached through this object.
   */
  @NonNull
  public final AksPreviewEnableAreaBinding aksPreviewLeftEnableArea;

  @NonNull
  public final AksPreviewLeftPreviewLayoutBinding aksPreviewLeftPreviewArea;

  @NonNull
  public final AppCompatTextView aksPreviewLeftResetText;

  /**
   * Private; bind is the only caller, and it passes only views and bindings it has found.
   */
  private AksPreviewFragmentLeftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aksPreviewLeftDisabledView,
      @NonNull AksPreviewEnableAreaBinding aksPreviewLeftEnableArea,
      @NonNull AksPreviewLeftPreviewLayoutBinding aksPreviewLeftPreviewArea,
      @NonNull AppCompatTextView aksPreviewLeftResetText) {
    this.rootView = rootView;
    this.aksPreviewLeftDisabledView = aksPreviewLeftDisabledView;
    this.aksPreviewLeftEnableArea = aksPreviewLeftEnableArea;
    this.aksPreviewLeftPreviewArea = aksPreviewLeftPreviewArea;
    this.aksPreviewLeftResetText = aksPreviewLeftResetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AksPreviewFragmentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AksPreviewFragmentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.aks_preview_fragment_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AksPreviewFragmentLeftLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.aks_preview_left_disabled_view;
      // Plain View type, so only its presence is required.
      View aksPreviewLeftDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftDisabledView == null) {
        break missingId;
      }

      id = R.id.aks_preview_left_enable_area;
      // Kept as a plain View because it is the root of an included layout, handed to the nested
      // bind below.
      View aksPreviewLeftEnableArea = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftEnableArea == null) {
        break missingId;
      }
      // A failure inside the nested bind throws that binding's own exception naming its missing
      // child, and the preview area and reset text here are then never checked.
      AksPreviewEnableAreaBinding binding_aksPreviewLeftEnableArea = AksPreviewEnableAreaBinding.bind(aksPreviewLeftEnableArea);

      id = R.id.aks_preview_left_preview_area;
      View aksPreviewLeftPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftPreviewArea == null) {
        break missingId;
      }
      // The nested bind runs before the reset text lookup, so its errors take precedence over a
      // missing reset text.
      AksPreviewLeftPreviewLayoutBinding binding_aksPreviewLeftPreviewArea = AksPreviewLeftPreviewLayoutBinding.bind(aksPreviewLeftPreviewArea);

      id = R.id.aks_preview_left_reset_text;
      // A view of another class under this id fails the cast with ClassCastException.
      AppCompatTextView aksPreviewLeftResetText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewLeftResetText == null) {
        break missingId;
      }

      // Casts the root last; a root that is not a ConstraintLayout fails only after all children
      // and nested bindings succeed.
      return new AksPreviewFragmentLeftLayoutBinding((ConstraintLayout) rootView,
          aksPreviewLeftDisabledView, binding_aksPreviewLeftEnableArea,
          binding_aksPreviewLeftPreviewArea, aksPreviewLeftResetText);
    }
    // For example, if only the reset text is missing, both nested binds succeed and the message
    // names aks_preview_left_reset_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
