/*
 * Wraps the inflated fragment_squire_rich_text_editor layout in an object holding direct
 * references to its app bar, toolbar, editor constraint layout, RichTextWebView, option scroll and
 * linear layouts, many FrameLayout option views, an empty state view and an included loading
 * layout. Both inflate overloads create the view tree and pass its root to bind. bind looks up
 * every id beneath that root in a fixed order and builds the binding only if all of them are
 * found. Every view here is required, so the first absent one ends bind with a
 * NullPointerException naming its resource id.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.richtexteditor.RichTextWebView;

public final class FragmentSquireRichTextEditorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to CoordinatorLayout,
   * so a layout whose root has another type throws ClassCastException after all child lookups have
   * passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is annotated non-null, and bind checks each one before construction,
   * so after a successful bind none of them is null.
   */
  @NonNull
  public final FrameLayout addLink;

  @NonNull
  public final FrameLayout alignmentCenter;

  @NonNull
  public final FrameLayout alignmentJustify;

  @NonNull
  public final FrameLayout alignmentLeft;

  @NonNull
  public final FrameLayout alignmentRight;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bold;

  @NonNull
  public final ConstraintLayout editorConstraintLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FrameLayout fontColor;

  @NonNull
  public final FrameLayout fontFamily;

  @NonNull
  public final FrameLayout fontSize;

  @NonNull
  public final FrameLayout highlightColor;

  @NonNull
  public final FrameLayout horizontalLine;

  @NonNull
  public final FrameLayout indent;

  @NonNull
  public final FrameLayout italic;

  @NonNull
  public final FrameLayout mergeTags;

  @NonNull
  public final HorizontalScrollView optionsHorizontalScrollView;

  @NonNull
  public final LinearLayout optionsLinearLayout;

  @NonNull
  public final FrameLayout orderedList;

  @NonNull
  public final FrameLayout outdent;

  @NonNull
  public final FrameLayout quote;

  /**
   * findChildViewById returns a generic type, so the cast to RichTextWebView happens at the
   * assignment in bind. A view of another class under this id therefore fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RichTextWebView richTextWebView;

  /**
   * Holds a nested binding rather than a raw view, so the included loading layout's children are
   * reached through that object.
   */
  @NonNull
  public final LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout;

  @NonNull
  public final FrameLayout strikeThrough;

  @NonNull
  public final FrameLayout subScript;

  @NonNull
  public final FrameLayout superScript;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout unOrderedList;

  @NonNull
  public final FrameLayout underline;

  /**
   * Only stores the references; all null checks happen in bind, so the non-null annotations hold
   * only for instances built there. Most parameters share the FrameLayout type, so swapping two
   * arguments in the call from bind still compiles but wires the wrong view to a field.
   */
  private FragmentSquireRichTextEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout addLink, @NonNull FrameLayout alignmentCenter,
      @NonNull FrameLayout alignmentJustify, @NonNull FrameLayout alignmentLeft,
      @NonNull FrameLayout alignmentRight, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout bold, @NonNull ConstraintLayout editorConstraintLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull FrameLayout fontColor,
      @NonNull FrameLayout fontFamily, @NonNull FrameLayout fontSize,
      @NonNull FrameLayout highlightColor, @NonNull FrameLayout horizontalLine,
      @NonNull FrameLayout indent, @NonNull FrameLayout italic, @NonNull FrameLayout mergeTags,
      @NonNull HorizontalScrollView optionsHorizontalScrollView,
      @NonNull LinearLayout optionsLinearLayout, @NonNull FrameLayout orderedList,
      @NonNull FrameLayout outdent, @NonNull FrameLayout quote,
      @NonNull RichTextWebView richTextWebView,
      @NonNull LayoutSemitransparentLoadingViewBinding semiTransparentLoadingLayout,
      @NonNull FrameLayout strikeThrough, @NonNull FrameLayout subScript,
      @NonNull FrameLayout superScript, @NonNull Toolbar toolbar, @NonNull FrameLayout unOrderedList,
      @NonNull FrameLayout underline) {
    this.rootView = rootView;
    this.addLink = addLink;
    this.alignmentCenter = alignmentCenter;
    this.alignmentJustify = alignmentJustify;
    this.alignmentLeft = alignmentLeft;
    this.alignmentRight = alignmentRight;
    this.appBarLayout = appBarLayout;
    this.bold = bold;
    this.editorConstraintLayout = editorConstraintLayout;
    this.emptyStateView = emptyStateView;
    this.fontColor = fontColor;
    this.fontFamily = fontFamily;
    this.fontSize = fontSize;
    this.highlightColor = highlightColor;
    this.horizontalLine = horizontalLine;
    this.indent = indent;
    this.italic = italic;
    this.mergeTags = mergeTags;
    this.optionsHorizontalScrollView = optionsHorizontalScrollView;
    this.optionsLinearLayout = optionsLinearLayout;
    this.orderedList = orderedList;
    this.outdent = outdent;
    this.quote = quote;
    this.richTextWebView = richTextWebView;
    this.semiTransparentLoadingLayout = semiTransparentLoadingLayout;
    this.strikeThrough = strikeThrough;
    this.subScript = subScript;
    this.superScript = superScript;
    this.toolbar = toolbar;
    this.unOrderedList = unOrderedList;
    this.underline = underline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind received; no lookup is repeated.
    return rootView;
  }

  @NonNull
  public static FragmentSquireRichTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquireRichTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachment is always false in this call
    // and is done below. attachToParent true therefore requires a non-null parent, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.fragment_squire_rich_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquireRichTextEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break out of this labeled block leaves id
    // naming the view that was not found. Checks run in this order, and later views are never
    // examined once one fails.
    missingId: {
      id = R.id.addLink;
      // Example: if addLink and bold are both absent, this first check breaks at once and the
      // exception names only addLink.
      FrameLayout addLink = ViewBindings.findChildViewById(rootView, id);
      if (addLink == null) {
        break missingId;
      }

      id = R.id.alignmentCenter;
      FrameLayout alignmentCenter = ViewBindings.findChildViewById(rootView, id);
      if (alignmentCenter == null) {
        break missingId;
      }

      id = R.id.alignmentJustify;
      FrameLayout alignmentJustify = ViewBindings.findChildViewById(rootView, id);
      if (alignmentJustify == null) {
        break missingId;
      }

      id = R.id.alignmentLeft;
      FrameLayout alignmentLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignmentLeft == null) {
        break missingId;
      }

      id = R.id.alignmentRight;
      FrameLayout alignmentRight = ViewBindings.findChildViewById(rootView, id);
      if (alignmentRight == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bold;
      FrameLayout bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.editorConstraintLayout;
      ConstraintLayout editorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorConstraintLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fontColor;
      FrameLayout fontColor = ViewBindings.findChildViewById(rootView, id);
      if (fontColor == null) {
        break missingId;
      }

      id = R.id.fontFamily;
      FrameLayout fontFamily = ViewBindings.findChildViewById(rootView, id);
      if (fontFamily == null) {
        break missingId;
      }

      id = R.id.fontSize;
      FrameLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.highlightColor;
      FrameLayout highlightColor = ViewBindings.findChildViewById(rootView, id);
      if (highlightColor == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      FrameLayout horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.indent;
      FrameLayout indent = ViewBindings.findChildViewById(rootView, id);
      if (indent == null) {
        break missingId;
      }

      id = R.id.italic;
      FrameLayout italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = R.id.mergeTags;
      FrameLayout mergeTags = ViewBindings.findChildViewById(rootView, id);
      if (mergeTags == null) {
        break missingId;
      }

      id = R.id.optionsHorizontalScrollView;
      HorizontalScrollView optionsHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (optionsHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.optionsLinearLayout;
      LinearLayout optionsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.orderedList;
      FrameLayout orderedList = ViewBindings.findChildViewById(rootView, id);
      if (orderedList == null) {
        break missingId;
      }

      id = R.id.outdent;
      FrameLayout outdent = ViewBindings.findChildViewById(rootView, id);
      if (outdent == null) {
        break missingId;
      }

      id = R.id.quote;
      FrameLayout quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.richTextWebView;
      RichTextWebView richTextWebView = ViewBindings.findChildViewById(rootView, id);
      if (richTextWebView == null) {
        break missingId;
      }

      id = R.id.semiTransparentLoadingLayout;
      // The included layout is found as a plain View and then wrapped by the nested binding's own
      // bind method.
      View semiTransparentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentLoadingLayout == null) {
        break missingId;
      }
      LayoutSemitransparentLoadingViewBinding binding_semiTransparentLoadingLayout = LayoutSemitransparentLoadingViewBinding.bind(semiTransparentLoadingLayout);

      id = R.id.strikeThrough;
      FrameLayout strikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (strikeThrough == null) {
        break missingId;
      }

      id = R.id.subScript;
      FrameLayout subScript = ViewBindings.findChildViewById(rootView, id);
      if (subScript == null) {
        break missingId;
      }

      id = R.id.superScript;
      FrameLayout superScript = ViewBindings.findChildViewById(rootView, id);
      if (superScript == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unOrderedList;
      FrameLayout unOrderedList = ViewBindings.findChildViewById(rootView, id);
      if (unOrderedList == null) {
        break missingId;
      }

      id = R.id.underline;
      FrameLayout underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all 30 lookups have returned non-null. The argument order must match the
      // constructor's parameter order exactly.
      return new FragmentSquireRichTextEditorBinding((CoordinatorLayout) rootView, addLink,
          alignmentCenter, alignmentJustify, alignmentLeft, alignmentRight, appBarLayout, bold,
          editorConstraintLayout, emptyStateView, fontColor, fontFamily, fontSize, highlightColor,
          horizontalLine, indent, italic, mergeTags, optionsHorizontalScrollView,
          optionsLinearLayout, orderedList, outdent, quote, richTextWebView,
          binding_semiTransparentLoadingLayout, strikeThrough, subScript, superScript, toolbar,
          unOrderedList, underline);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message points to the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
