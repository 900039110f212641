/*
 * Binds the fragment_other_recipient_selection layout to typed public final fields. Its
 * MaterialCardView root holds a toolbar, an app bar, two CardViews, three images, a text view,
 * cancel and confirm buttons and a ConstraintLayout. Callers inflate through either inflate
 * overload or pass an existing tree to bind. bind checks eleven required children in a fixed order
 * and builds the binding only when all are present. Any absence throws a NullPointerException
 * naming the first missing id, so a returned binding has no null field.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zoho.ma.R;

import androidx.viewbinding.ViewBinding;


public final class FragmentOtherRecipientSelectionBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the other fields it is never looked up by id, only cast from the
     * view handed to bind.
     */
    private final MaterialCardView rootView;

    public final Toolbar campaignListToolbar;

    public final MaterialButton cancelButton;

    public final CardView cardView3;

    public final CardView cardView4;

    public final MaterialButton confirmButton;

    public final AppBarLayout createCampaignAppBarLayout;

    public final ImageView imageView15;

    public final ImageView newRecipientImageView;

    public final ImageView oldRecipientImageView;

    public final TextView recipientSelectionTextView;

    /**
     * Looked up by id as a descendant like the other fields, so it is a different view from
     * rootView even though both sit at the top of the layout.
     */
    public final ConstraintLayout rootConstraint;

    private FragmentOtherRecipientSelectionBinding(MaterialCardView rootView,
            Toolbar campaignListToolbar, MaterialButton cancelButton,
            CardView cardView3, CardView cardView4,
            MaterialButton confirmButton, AppBarLayout createCampaignAppBarLayout,
            ImageView imageView15, ImageView newRecipientImageView,
            ImageView oldRecipientImageView, TextView recipientSelectionTextView,
            ConstraintLayout rootConstraint) {
        this.rootView = rootView;
        this.campaignListToolbar = campaignListToolbar;
        this.cancelButton = cancelButton;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.confirmButton = confirmButton;
        this.createCampaignAppBarLayout = createCampaignAppBarLayout;
        this.imageView15 = imageView15;
        this.newRecipientImageView = newRecipientImageView;
        this.oldRecipientImageView = oldRecipientImageView;
        this.recipientSelectionTextView = recipientSelectionTextView;
        this.rootConstraint = rootConstraint;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FragmentOtherRecipientSelectionBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the view is created detached and nothing is added to any
        // container.
        return inflate(inflater, null, false);
    }

    public static FragmentOtherRecipientSelectionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that inflate returns the layout root rather than the parent;
        // attaching, when requested, is done by addView below so bind still receives the root.
        View root = inflater.inflate(R.layout.fragment_other_recipient_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOtherRecipientSelectionBinding bind(View rootView) {
        // A missing child leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.campaignListToolbar;
            // Checks follow alphabetical field order. For example, if both cancelButton and
            // confirmButton are absent, the block exits while id still holds cancelButton's id, so
            // only cancelButton is named and confirmButton is never reached.
            Toolbar campaignListToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (campaignListToolbar == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cardView3;
            // This is the AndroidX CardView type, and the cast accepts that class or any subclass
            // of it, including MaterialCardView, declared in the XML for this id.
            CardView cardView3 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView3 == null) {
                break missingId;
            }

            id = R.id.cardView4;
            CardView cardView4 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView4 == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.createCampaignAppBarLayout;
            AppBarLayout createCampaignAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (createCampaignAppBarLayout == null) {
                break missingId;
            }

            id = R.id.imageView15;
            // Every image view is required; a layout variant that drops one of them makes bind
            // throw rather than leave the field null.
            ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.newRecipientImageView;
            ImageView newRecipientImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (newRecipientImageView == null) {
                break missingId;
            }

            id = R.id.oldRecipientImageView;
            ImageView oldRecipientImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (oldRecipientImageView == null) {
                break missingId;
            }

            id = R.id.recipientSelectionTextView;
            TextView recipientSelectionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recipientSelectionTextView == null) {
                break missingId;
            }

            id = R.id.rootConstraint;
            // Last check; falling through to the return below means all eleven lookups returned
            // non-null views.
            ConstraintLayout rootConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootConstraint == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a
            // MaterialCardView throws ClassCastException here instead of the missing-view
            // exception.
            return new FragmentOtherRecipientSelectionBinding((MaterialCardView) rootView,
                    campaignListToolbar, cancelButton, cardView3, cardView4, confirmButton,
                    createCampaignAppBarLayout, imageView15, newRecipientImageView,
                    oldRecipientImageView, recipientSelectionTextView, rootConstraint);
        }
        // getResourceName maps the numeric id to a qualified name of the form
        // package:id/rootConstraint, so the exception message names the absent view rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
