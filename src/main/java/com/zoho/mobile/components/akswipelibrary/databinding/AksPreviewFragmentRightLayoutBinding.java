/*
 * Binds the right preview fragment layout and has the same shape as
 * AksPreviewFragmentLeftLayoutBinding: a disabled view, an enable area, a preview area and a reset
 * text. Its preview area is bound through AksPreviewRightPreviewLayoutBinding instead. bind
 * resolves each id in order and delegates both included areas to their own bind methods. Any
 * missing view stops it with a NullPointerException, thrown either here or from a nested binding.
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

public final class AksPreviewFragmentRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aksPreviewRightDisabledView;

  /**
   * Nested binding of the shared enable area layout; its switch and text are reached through this
   * object.
   */
  @NonNull
  public final AksPreviewEnableAreaBinding aksPreviewRightEnableArea;

  @NonNull
  public final AksPreviewRightPreviewLayoutBinding aksPreviewRightPreviewArea;

  @NonNull
  public final AppCompatTextView aksPreviewRightResetText;

  /**
   * Private; instances come only from bind, after every view and nested binding has been resolved.
   */
  private AksPreviewFragmentRightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aksPreviewRightDisabledView,
      @NonNull AksPreviewEnableAreaBinding aksPreviewRightEnableArea,
      @NonNull AksPreviewRightPreviewLayoutBinding aksPreviewRightPreviewArea,
      @NonNull AppCompatTextView aksPreviewRightResetText) {
    this.rootView = rootView;
    this.aksPreviewRightDisabledView = aksPreviewRightDisabledView;
    this.aksPreviewRightEnableArea = aksPreviewRightEnableArea;
    this.aksPreviewRightPreviewArea = aksPreviewRightPreviewArea;
    this.aksPreviewRightResetText = aksPreviewRightResetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AksPreviewFragmentRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AksPreviewFragmentRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.aks_preview_fragment_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AksPreviewFragmentRightLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.aks_preview_right_disabled_view;
      // Plain View type, so only its presence is required, not its class.
      View aksPreviewRightDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightDisabledView == null) {
        break missingId;
      }

      id = R.id.aks_preview_right_enable_area;
      // Fetched as a plain View because it is the root of the included enable area, which the
      // nested bind checks further.
      View aksPreviewRightEnableArea = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightEnableArea == null) {
        break missingId;
      }
      // If the nested bind throws, its message names its own missing child, and the later ids here
      // are never checked.
      AksPreviewEnableAreaBinding binding_aksPreviewRightEnableArea = AksPreviewEnableAreaBinding.bind(aksPreviewRightEnableArea);

      id = R.id.aks_preview_right_preview_area;
      View aksPreviewRightPreviewArea = ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightPreviewArea == null) {
        break missingId;
      }
      // This runs before the reset text lookup, so a broken preview area is reported ahead of a
      // missing reset text.
      AksPreviewRightPreviewLayoutBinding binding_aksPreviewRightPreviewArea = AksPreviewRightPreviewLayoutBinding.bind(aksPreviewRightPreviewArea);

      id = R.id.aks_preview_right_reset_text;
      // If the view under this id is not an AppCompatTextView, the cast throws ClassCastException
      // rather than reporting a missing view.
      AppCompatTextView aksPreviewRightResetText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (aksPreviewRightResetText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after every
      // lookup succeeds.
      return new AksPreviewFragmentRightLayoutBinding((ConstraintLayout) rootView,
          aksPreviewRightDisabledView, binding_aksPreviewRightEnableArea,
          binding_aksPreviewRightPreviewArea, aksPreviewRightResetText);
    }
    // For example, if the right enable area id is absent, the disabled view passes and the message
    // names aks_preview_right_enable_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
