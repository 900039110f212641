/*
 * Gives typed access to the views in the fragment_sender_address layout: cards for domain status,
 * reply-to address and sender email address, plus a text input pair for a sender name, a scroll
 * view and a frame layout. Inflating goes through bind, which looks up all sixteen descendants by
 * id in alphabetical order. bind stops with an exception at the first missing id; otherwise it
 * passes the views with the root to the private constructor. The fields are public, final and set
 * only there, so the binding is a fixed snapshot of one view tree.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;

/**
 * Each card view has its own ImageView and TextView fields, and the reply-to card has a second
 * TextView for its label. Callers reach all of them directly through the public fields.
 */
public final class FragmentSenderAddressBinding implements ViewBinding {
/**
 * This field is private and exposed only through getRoot, typed as CoordinatorLayout rather than
 * View.
 */
@NonNull
private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

@NonNull
public final android.widget.FrameLayout contentLoadingProgressBarFrameLayout;

@NonNull
public final com.google.android.material.button.MaterialButton domainStatusButton;

@NonNull
public final com.google.android.material.card.MaterialCardView domainStatusCardView;

@NonNull
public final android.widget.ImageView domainStatusImageView;

@NonNull
public final android.widget.TextView domainStatusTextView;

@NonNull
public final com.google.android.material.card.MaterialCardView replyToAddressCardView;

@NonNull
public final android.widget.ImageView replyToAddressImageView;

@NonNull
public final android.widget.TextView replyToAddressLabelTextView;

@NonNull
public final android.widget.TextView replyToAddressTextView;

@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout senderAddressParentConstraintLayout;

@NonNull
public final androidx.core.widget.NestedScrollView senderAddressScrollView;

@NonNull
public final com.google.android.material.card.MaterialCardView senderEmailAddressCardView;

@NonNull
public final android.widget.ImageView senderEmailAddressImageView;

@NonNull
public final android.widget.TextView senderEmailAddressTextView;

@NonNull
public final com.google.android.material.textfield.TextInputEditText senderNameInputEditText;

@NonNull
public final com.google.android.material.textfield.TextInputLayout senderNameInputLayout;

/**
 * The constructor is private and only assigns fields. It trusts bind to pass sixteen non-null
 * views in the declared parameter order, since two views of the same type in swapped positions
 * would still compile.
 */
private FragmentSenderAddressBinding(@NonNull
        androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull
        android.widget.FrameLayout contentLoadingProgressBarFrameLayout,
        @NonNull
        com.google.android.material.button.MaterialButton domainStatusButton,
        @NonNull
        com.google.android.material.card.MaterialCardView domainStatusCardView,
        @NonNull
        android.widget.ImageView domainStatusImageView, @NonNull
        android.widget.TextView domainStatusTextView,
        @NonNull
        com.google.android.material.card.MaterialCardView replyToAddressCardView,
        @NonNull
        android.widget.ImageView replyToAddressImageView,
        @NonNull
        android.widget.TextView replyToAddressLabelTextView,
        @NonNull
        android.widget.TextView replyToAddressTextView,
        @NonNull
        androidx.constraintlayout.widget.ConstraintLayout senderAddressParentConstraintLayout,
        @NonNull
        androidx.core.widget.NestedScrollView senderAddressScrollView,
        @NonNull
        com.google.android.material.card.MaterialCardView senderEmailAddressCardView,
        @NonNull
        android.widget.ImageView senderEmailAddressImageView,
        @NonNull
        android.widget.TextView senderEmailAddressTextView,
        @NonNull
        com.google.android.material.textfield.TextInputEditText senderNameInputEditText,
        @NonNull
        com.google.android.material.textfield.TextInputLayout senderNameInputLayout) {
    this.rootView = rootView;
    this.contentLoadingProgressBarFrameLayout = contentLoadingProgressBarFrameLayout;
    this.domainStatusButton = domainStatusButton;
    this.domainStatusCardView = domainStatusCardView;
    this.domainStatusImageView = domainStatusImageView;
    this.domainStatusTextView = domainStatusTextView;
    this.replyToAddressCardView = replyToAddressCardView;
    this.replyToAddressImageView = replyToAddressImageView;
    this.replyToAddressLabelTextView = replyToAddressLabelTextView;
    this.replyToAddressTextView = replyToAddressTextView;
    this.senderAddressParentConstraintLayout = senderAddressParentConstraintLayout;
    this.senderAddressScrollView = senderAddressScrollView;
    this.senderEmailAddressCardView = senderEmailAddressCardView;
    this.senderEmailAddressImageView = senderEmailAddressImageView;
    this.senderEmailAddressTextView = senderEmailAddressTextView;
    this.senderNameInputEditText = senderNameInputEditText;
    this.senderNameInputLayout = senderNameInputLayout;
}

/**
 * This returns the bound root unchanged; a fragment would hand it back as its content view.
 */
@Override
@NonNull
public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
}

/**
 * The root is inflated without a parent, so layout_ attributes on the root element are not applied
 * against any container.
 */
@NonNull
public static FragmentSenderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentSenderAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which is what
    // bind expects. Layout params are still generated from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_sender_address, parent, false);
    // Requesting attachment with a null parent fails at addView. Callers who pass true must also
    // pass a parent.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * The given view must be a CoordinatorLayout whose subtree holds every id looked up below; bind
 * works on views from inflate or any other source.
 */
@NonNull
public static FragmentSenderAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field-name order, from contentLoadingProgressBarFrameLayout to
    // senderNameInputLayout. If both the domain status button and the sender name layout are
    // absent, only the button's id is reported.
    missingId: {
        id = R.id.contentLoadingProgressBarFrameLayout;
        // findChildViewById returns null when no descendant of the root has this id, and never
        // matches the root itself.
        android.widget.FrameLayout contentLoadingProgressBarFrameLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLoadingProgressBarFrameLayout == null) {
            break missingId;
        }

        id = R.id.domainStatusButton;
        com.google.android.material.button.MaterialButton domainStatusButton = ViewBindings.findChildViewById(rootView, id);
        if (domainStatusButton == null) {
            break missingId;
        }

        id = R.id.domainStatusCardView;
        com.google.android.material.card.MaterialCardView domainStatusCardView = ViewBindings.findChildViewById(rootView, id);
        if (domainStatusCardView == null) {
            break missingId;
        }

        id = R.id.domainStatusImageView;
        android.widget.ImageView domainStatusImageView = ViewBindings.findChildViewById(rootView, id);
        if (domainStatusImageView == null) {
            break missingId;
        }

        id = R.id.domainStatusTextView;
        android.widget.TextView domainStatusTextView = ViewBindings.findChildViewById(rootView, id);
        if (domainStatusTextView == null) {
            break missingId;
        }

        id = R.id.replyToAddressCardView;
        com.google.android.material.card.MaterialCardView replyToAddressCardView = ViewBindings.findChildViewById(rootView, id);
        if (replyToAddressCardView == null) {
            break missingId;
        }

        id = R.id.replyToAddressImageView;
        android.widget.ImageView replyToAddressImageView = ViewBindings.findChildViewById(rootView, id);
        if (replyToAddressImageView == null) {
            break missingId;
        }

        id = R.id.replyToAddressLabelTextView;
        android.widget.TextView replyToAddressLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (replyToAddressLabelTextView == null) {
            break missingId;
        }

        id = R.id.replyToAddressTextView;
        android.widget.TextView replyToAddressTextView = ViewBindings.findChildViewById(rootView, id);
        if (replyToAddressTextView == null) {
            break missingId;
        }

        id = R.id.senderAddressParentConstraintLayout;
        androidx.constraintlayout.widget.ConstraintLayout senderAddressParentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (senderAddressParentConstraintLayout == null) {
            break missingId;
        }

        id = R.id.senderAddressScrollView;
        androidx.core.widget.NestedScrollView senderAddressScrollView = ViewBindings.findChildViewById(rootView, id);
        if (senderAddressScrollView == null) {
            break missingId;
        }

        id = R.id.senderEmailAddressCardView;
        com.google.android.material.card.MaterialCardView senderEmailAddressCardView = ViewBindings.findChildViewById(rootView, id);
        if (senderEmailAddressCardView == null) {
            break missingId;
        }

        id = R.id.senderEmailAddressImageView;
        android.widget.ImageView senderEmailAddressImageView = ViewBindings.findChildViewById(rootView, id);
        if (senderEmailAddressImageView == null) {
            break missingId;
        }

        id = R.id.senderEmailAddressTextView;
        android.widget.TextView senderEmailAddressTextView = ViewBindings.findChildViewById(rootView, id);
        if (senderEmailAddressTextView == null) {
            break missingId;
        }

        // The edit text and its surrounding layout are each searched from the root by their own
        // id, not through each other. The edit text being present therefore says nothing about
        // whether the layout is found.
        id = R.id.senderNameInputEditText;
        com.google.android.material.textfield.TextInputEditText senderNameInputEditText = ViewBindings.findChildViewById(rootView, id);
        if (senderNameInputEditText == null) {
            break missingId;
        }

        id = R.id.senderNameInputLayout;
        com.google.android.material.textfield.TextInputLayout senderNameInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (senderNameInputLayout == null) {
            break missingId;
        }

        // This line is reached only when all sixteen lookups succeeded. The CoordinatorLayout cast
        // is the last check, so a root of another type throws ClassCastException only after every
        // lookup has passed.
        return new FragmentSenderAddressBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                contentLoadingProgressBarFrameLayout, domainStatusButton, domainStatusCardView,
                domainStatusImageView, domainStatusTextView, replyToAddressCardView,
                replyToAddressImageView, replyToAddressLabelTextView, replyToAddressTextView,
                senderAddressParentConstraintLayout, senderAddressScrollView,
                senderEmailAddressCardView, senderEmailAddressImageView, senderEmailAddressTextView,
                senderNameInputEditText, senderNameInputLayout);
    }
    // id still holds the failed lookup, and getResourceName expands it to package:id/entry. A
    // missing senderNameInputLayout, for example, yields "Missing required view with ID:
    // <package>:id/senderNameInputLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so every binding it returns is complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
