/*
 * Binds the scribble_input_layout_v2 screen to typed fields: the scribble drawing view, the key
 * buttons (backspace, space, return, language change, close), the ConstraintLayout barrier and
 * group, and the loading and error containers. Two included layouts are wrapped in nested
 * bindings, LoadingLayoutBinding and GeneralErrorViewBinding. bind treats all fourteen looked-up
 * children as required and checks them in a fixed order, and the first missing one aborts with a
 * NullPointerException naming its ID. The root is exposed twice, through getRoot and through
 * ziScribbleViewRoot. Both inflate overloads funnel into bind.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.scribble.ink.ScribbleView;

public final class ScribbleInputLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View enterKeyView;

  /**
   * A nested binding for the included error layout. It is separate from ziScribbleErrorContainer,
   * which is a FrameLayout with a different ID.
   */
  @NonNull
  public final GeneralErrorViewBinding errorContainer;

  @NonNull
  public final LoadingLayoutBinding loadingContainer;

  @NonNull
  public final AppCompatImageButton ziLanguageChange;

  @NonNull
  public final AppCompatImageButton ziScribbleBackspace;

  @NonNull
  public final LinearLayout ziScribbleButtonsContainer;

  @NonNull
  public final AppCompatImageButton ziScribbleCloseButton;

  @NonNull
  public final ScribbleView ziScribbleDrawingView;

  @NonNull
  public final Barrier ziScribbleEditBarrier;

  /**
   * A ConstraintLayout Group: visibility changes made on it apply to the views it references.
   */
  @NonNull
  public final Group ziScribbleEditGroup;

  @NonNull
  public final FrameLayout ziScribbleErrorContainer;

  @NonNull
  public final FrameLayout ziScribbleLoadingContainer;

  @NonNull
  public final AppCompatImageButton ziScribbleReturn;

  @NonNull
  public final AppCompatImageButton ziScribbleSpace;

  @NonNull
  public final ConstraintLayout ziScribbleViewRoot;

  private ScribbleInputLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View enterKeyView, @NonNull GeneralErrorViewBinding errorContainer,
      @NonNull LoadingLayoutBinding loadingContainer,
      @NonNull AppCompatImageButton ziLanguageChange,
      @NonNull AppCompatImageButton ziScribbleBackspace,
      @NonNull LinearLayout ziScribbleButtonsContainer,
      @NonNull AppCompatImageButton ziScribbleCloseButton,
      @NonNull ScribbleView ziScribbleDrawingView, @NonNull Barrier ziScribbleEditBarrier,
      @NonNull Group ziScribbleEditGroup, @NonNull FrameLayout ziScribbleErrorContainer,
      @NonNull FrameLayout ziScribbleLoadingContainer,
      @NonNull AppCompatImageButton ziScribbleReturn,
      @NonNull AppCompatImageButton ziScribbleSpace,
      @NonNull ConstraintLayout ziScribbleViewRoot) {
    this.rootView = rootView;
    this.enterKeyView = enterKeyView;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.ziLanguageChange = ziLanguageChange;
    this.ziScribbleBackspace = ziScribbleBackspace;
    this.ziScribbleButtonsContainer = ziScribbleButtonsContainer;
    this.ziScribbleCloseButton = ziScribbleCloseButton;
    this.ziScribbleDrawingView = ziScribbleDrawingView;
    this.ziScribbleEditBarrier = ziScribbleEditBarrier;
    this.ziScribbleEditGroup = ziScribbleEditGroup;
    this.ziScribbleErrorContainer = ziScribbleErrorContainer;
    this.ziScribbleLoadingContainer = ziScribbleLoadingContainer;
    this.ziScribbleReturn = ziScribbleReturn;
    this.ziScribbleSpace = ziScribbleSpace;
    this.ziScribbleViewRoot = ziScribbleViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScribbleInputLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScribbleInputLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The root is attached afterwards so that the
    // returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.scribble_input_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScribbleInputLayoutV2Binding bind(@NonNull View rootView) {
    // Any missing required view jumps to the error below.
    int id;
    // When several views are missing, only the first one in lookup order is reported. The order
    // runs from enter_key_view to zi_scribble_space, so a missing zi_scribble_space is named only
    // once every earlier view exists.
    missingId: {
      id = R.id.enter_key_view;
      View enterKeyView = ViewBindings.findChildViewById(rootView, id);
      if (enterKeyView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check and before the later lookups. If a
      // later view is missing, bind still throws, and this nested binding is discarded.
      GeneralErrorViewBinding binding_errorContainer = GeneralErrorViewBinding.bind(errorContainer);

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // This follows the same order as the error container: check, then wrap, then continue with
      // the remaining lookups.
      LoadingLayoutBinding binding_loadingContainer = LoadingLayoutBinding.bind(loadingContainer);

      id = R.id.zi_language_change;
      AppCompatImageButton ziLanguageChange = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageChange == null) {
        break missingId;
      }

      id = R.id.zi_scribble_backspace;
      AppCompatImageButton ziScribbleBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleBackspace == null) {
        break missingId;
      }

      id = R.id.zi_scribble_buttons_container;
      LinearLayout ziScribbleButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleButtonsContainer == null) {
        break missingId;
      }

      id = R.id.zi_scribble_close_button;
      AppCompatImageButton ziScribbleCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleCloseButton == null) {
        break missingId;
      }

      id = R.id.zi_scribble_drawing_view;
      ScribbleView ziScribbleDrawingView = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleDrawingView == null) {
        break missingId;
      }

      // The Barrier and the Group are ConstraintLayout helper objects rather than drawn content,
      // yet bind still requires both.
      id = R.id.zi_scribble_edit_barrier;
      Barrier ziScribbleEditBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleEditBarrier == null) {
        break missingId;
      }

      id = R.id.zi_scribble_edit_group;
      Group ziScribbleEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleEditGroup == null) {
        break missingId;
      }

      id = R.id.zi_scribble_error_container;
      FrameLayout ziScribbleErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleErrorContainer == null) {
        break missingId;
      }

      id = R.id.zi_scribble_loading_container;
      FrameLayout ziScribbleLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleLoadingContainer == null) {
        break missingId;
      }

      id = R.id.zi_scribble_return;
      AppCompatImageButton ziScribbleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleReturn == null) {
        break missingId;
      }

      id = R.id.zi_scribble_space;
      AppCompatImageButton ziScribbleSpace = ViewBindings.findChildViewById(rootView, id);
      if (ziScribbleSpace == null) {
        break missingId;
      }

      // The layout's root is itself the scribble view root, so this field and getRoot share one
      // object. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout ziScribbleViewRoot = (ConstraintLayout) rootView;

      return new ScribbleInputLayoutV2Binding((ConstraintLayout) rootView, enterKeyView,
          binding_errorContainer, binding_loadingContainer, ziLanguageChange, ziScribbleBackspace,
          ziScribbleButtonsContainer, ziScribbleCloseButton, ziScribbleDrawingView,
          ziScribbleEditBarrier, ziScribbleEditGroup, ziScribbleErrorContainer,
          ziScribbleLoadingContainer, ziScribbleReturn, ziScribbleSpace, ziScribbleViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
