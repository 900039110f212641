/*
 * Binds the language_model_list_item layout: a ConstraintLayout root plus four required children
 * (two ImageViews, a divider View and a TextView), held as public final fields. inflate creates
 * the view tree and hands it to bind. bind looks up each child by ID and either builds the binding
 * or throws, naming the first child it could not find. Once built, every field refers to a view
 * inside the same tree that getRoot returns.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

public final class LanguageModelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ziLanguageModelDownloaded;

  @NonNull
  public final View ziLanguageModelFieldDivider;

  @NonNull
  public final TextView ziLanguageModelFieldText;

  @NonNull
  public final ImageView ziLanguageModelFieldTickMark;

  private LanguageModelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ziLanguageModelDownloaded, @NonNull View ziLanguageModelFieldDivider,
      @NonNull TextView ziLanguageModelFieldText,
      @NonNull ImageView ziLanguageModelFieldTickMark) {
    this.rootView = rootView;
    this.ziLanguageModelDownloaded = ziLanguageModelDownloaded;
    this.ziLanguageModelFieldDivider = ziLanguageModelFieldDivider;
    this.ziLanguageModelFieldText = ziLanguageModelFieldText;
    this.ziLanguageModelFieldTickMark = ziLanguageModelFieldTickMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageModelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root, while a non-null parent still
    // supplies its layout params. Adding the view to the parent afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.language_model_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageModelListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    // Lookups run in field order. If both the divider and the tick mark are absent, only the
    // divider's ID is reported.
    missingId: {
      id = R.id.zi_language_model_downloaded;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // when no child has the ID.
      ImageView ziLanguageModelDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelDownloaded == null) {
        break missingId;
      }

      id = R.id.zi_language_model_field_divider;
      View ziLanguageModelFieldDivider = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelFieldDivider == null) {
        break missingId;
      }

      id = R.id.zi_language_model_field_text;
      TextView ziLanguageModelFieldText = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelFieldText == null) {
        break missingId;
      }

      id = R.id.zi_language_model_field_tick_mark;
      ImageView ziLanguageModelFieldTickMark = ViewBindings.findChildViewById(rootView, id);
      if (ziLanguageModelFieldTickMark == null) {
        break missingId;
      }

      return new LanguageModelListItemBinding((ConstraintLayout) rootView,
          ziLanguageModelDownloaded, ziLanguageModelFieldDivider, ziLanguageModelFieldText,
          ziLanguageModelFieldTickMark);
    }
    // getResourceName gives the full package:type/entry form, so a missing text view is reported
    // with a name ending in id/zi_language_model_field_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
