/*
 * Binds the item_load_more layout: a shimmer container, a Flow helper, text, an image and a retry
 * button in a card. The inflate methods create the tree and pass its root to bind. bind checks the
 * seven child IDs in order and either returns a binding holding all of them or throws, naming the
 * first ID it could not find.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Flow loadMoreFlow;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final CardView retryCardView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView title;

  /**
   * The constructor only stores the arguments. Null checks happen in bind before it is called.
   */
  private ItemLoadMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView imageView, @NonNull Flow loadMoreFlow, @NonNull TextView retryButton,
      @NonNull CardView retryCardView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.imageView = imageView;
    this.loadMoreFlow = loadMoreFlow;
    this.retryButton = retryButton;
    this.retryCardView = retryCardView;
    this.shimmerLayout = shimmerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller can add the returned root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the inflated root itself rather than the parent.
    // Attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up, so the failure path can name it after leaving the
    // labeled block.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.load_more_flow;
      // Flow is a ConstraintLayout helper, but it is still a view with an ID, so it is looked up
      // and required like the other children.
      Flow loadMoreFlow = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFlow == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retryCardView;
      CardView retryCardView = ViewBindings.findChildViewById(rootView, id);
      if (retryCardView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails if the layout's root is not
      // a ConstraintLayout.
      return new ItemLoadMoreBinding((ConstraintLayout) rootView, desc, imageView, loadMoreFlow,
          retryButton, retryCardView, shimmerLayout, title);
    }
    // If, say, only shimmerLayout is missing, id is R.id.shimmerLayout and the exception message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
