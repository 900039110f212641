/*
 * Holds typed references to the views of the fragment_result_overview layout, so callers reach
 * each child without repeated findViewById calls and casts. An instance comes from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or from calling bind
 * directly on a root that is already inflated. bind resolves every required child by id in a fixed
 * order. It then either builds the binding through the private constructor or throws, so no
 * instance exists with a field left null. All fields are final and set once, and getRoot exposes
 * the root.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.zoho.campaigns.R;
import com.zoho.campaigns.base.EmptyStateView;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ColoredBorderedBadge;
import com.zoho.campaigns.components.LiftingNestedScrollView;

/**
 * Implements ViewBinding with a CoordinatorLayout as the root type, and suppresses all warnings
 * for the class. An instance is immutable once built. Each public field points at one view inside
 * the tree passed to bind, and each field name matches the R.id constant bind uses to find it, so
 * changing an id in the layout means changing the lookup and the field together.
 */
@SuppressWarnings("ALL")
public final class FragmentResultOverviewBinding implements ViewBinding
{
    /**
     * Root of the bound tree, kept private and returned by getRoot. bind passes the same object
     * here and as resultSummaryCoordinatorLayout, so the two refer to one view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Paired with bulImportLimitDesc below as a container and its text. Note that this name
     * differs from bulkImportResultSummaryToolbar, and each name must stay exactly equal to its
     * own R.id constant in bind.
     */
    @NonNull
    public final ConstraintLayout bulImportLimitConsId;

    @NonNull
    public final TextView bulImportLimitDesc;

    @NonNull
    public final Toolbar bulkImportResultSummaryToolbar;

    /**
     * Typed as the app's CampaignCardView, so a view with this id but a different class fails at
     * the assignment in bind rather than at a later use.
     */
    @NonNull
    public final CampaignCardView contactsCardView;

    @NonNull
    public final ConstraintLayout contactsConsId;

    /**
     * First of five rows with the same shape: contactsNotImported, duplicateContact,
     * ignoredContact, newContact and reAddedContact. Each row has a ConstraintLayout container, a
     * count TextView, a divider View, a right-arrow ImageView and a label TextView. The count and
     * label fields of the duplicate, ignored and reAdded rows drop the word Contact from their
     * names.
     */
    @NonNull
    public final ConstraintLayout contactsNotImportedConsId;

    @NonNull
    public final TextView contactsNotImportedCount;

    /**
     * Typed as plain View, so only View methods are available on the divider without a cast. The
     * same applies to the other four row dividers.
     */
    @NonNull
    public final View contactsNotImportedDivider;

    @NonNull
    public final ImageView contactsNotImportedRightArrow;

    @NonNull
    public final TextView contactsNotImportedText;

    @NonNull
    public final ConstraintLayout duplicateContactConsId;

    @NonNull
    public final View duplicateContactDivider;

    @NonNull
    public final ImageView duplicateContactRightArrow;

    @NonNull
    public final TextView duplicateCount;

    @NonNull
    public final TextView duplicateText;

    @NonNull
    public final ConstraintLayout ignoredContactConsId;

    @NonNull
    public final View ignoredContactDivider;

    @NonNull
    public final ImageView ignoredContactRightArrow;

    @NonNull
    public final TextView ignoredCount;

    @NonNull
    public final TextView ignoredText;

    @NonNull
    public final ImageView infoImageId;

    @NonNull
    public final TextView mailingListHeaderText;

    /**
     * Bound only by its id and type; bind places no other requirement on this card.
     */
    @NonNull
    public final MaterialCardView materialCardView;

    @NonNull
    public final ConstraintLayout newContactConsId;

    @NonNull
    public final TextView newContactCount;

    @NonNull
    public final View newContactDivider;

    @NonNull
    public final ImageView newContactRightArrow;

    @NonNull
    public final TextView newContactText;

    @NonNull
    public final ConstraintLayout reAddedContactConsId;

    @NonNull
    public final View reAddedContactDivider;

    @NonNull
    public final ImageView reAddedContactRightArrow;

    @NonNull
    public final TextView reAddedCount;

    @NonNull
    public final TextView reAddedText;

    @NonNull
    public final AppBarLayout resultSummaryAppBarLayout;

    /**
     * Never looked up by id. bind casts the root itself into this field, so it holds the same
     * object as the private root that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout resultSummaryCoordinatorLayout;

    /**
     * Typed as the app's LiftingNestedScrollView, so a plain scroll view with this id would fail
     * the assignment in bind.
     */
    @NonNull
    public final LiftingNestedScrollView resultSummaryLiftingNestedScrollView;

    @NonNull
    public final ConstraintLayout resultSummaryRootLayout;

    /**
     * The app's EmptyStateView, bound like every other child. It must be present in the layout
     * even when no empty state is shown, or bind throws.
     */
    @NonNull
    public final EmptyStateView resultSummaryStateView;

    @NonNull
    public final CampaignCardView selectedListContainer;

    /**
     * A LinearLayout reference, so callers can add or remove child views at run time. bind
     * requires only that the container itself exists.
     */
    @NonNull
    public final LinearLayout selectedMailingListItems;

    /**
     * The app's ColoredBorderedBadge. As with every custom type here, the layout must declare
     * exactly this class under this id.
     */
    @NonNull
    public final ColoredBorderedBadge status;

    @NonNull
    public final TextView statusHeader;

    /**
     * Row with only a container and two TextViews; unlike the five rows above, it has no divider
     * and no arrow field.
     */
    @NonNull
    public final ConstraintLayout totalContactConsId;

    @NonNull
    public final TextView totalCount;

    @NonNull
    public final TextView totalText;

    /**
     * Group of a container, two TextViews and an ImageView. Like every other field, it is required
     * by bind.
     */
    @NonNull
    public final ConstraintLayout uploadConsId;

    @NonNull
    public final TextView uploadFileName;

    @NonNull
    public final TextView uploadFileSize;

    @NonNull
    public final ImageView uploadImage;

    /**
     * Private, so instances come only from bind. It assigns every argument unchanged and does not
     * check them itself, because bind has already rejected any null lookup before calling it.
     */
    private FragmentResultOverviewBinding(@NonNull CoordinatorLayout rootView,
                                          @NonNull ConstraintLayout bulImportLimitConsId,
                                          @NonNull TextView bulImportLimitDesc,
                                          @NonNull Toolbar bulkImportResultSummaryToolbar,
                                          @NonNull CampaignCardView contactsCardView,
                                          @NonNull ConstraintLayout contactsConsId,
                                          @NonNull ConstraintLayout contactsNotImportedConsId,
                                          @NonNull TextView contactsNotImportedCount,
                                          @NonNull View contactsNotImportedDivider,
                                          @NonNull ImageView contactsNotImportedRightArrow,
                                          @NonNull TextView contactsNotImportedText,
                                          @NonNull ConstraintLayout duplicateContactConsId,
                                          @NonNull View duplicateContactDivider,
                                          @NonNull ImageView duplicateContactRightArrow,
                                          @NonNull TextView duplicateCount,
                                          @NonNull TextView duplicateText,
                                          @NonNull ConstraintLayout ignoredContactConsId,
                                          @NonNull View ignoredContactDivider,
                                          @NonNull ImageView ignoredContactRightArrow,
                                          @NonNull TextView ignoredCount,
                                          @NonNull TextView ignoredText,
                                          @NonNull ImageView infoImageId,
                                          @NonNull TextView mailingListHeaderText,
                                          @NonNull MaterialCardView materialCardView,
                                          @NonNull ConstraintLayout newContactConsId,
                                          @NonNull TextView newContactCount,
                                          @NonNull View newContactDivider,
                                          @NonNull ImageView newContactRightArrow,
                                          @NonNull TextView newContactText,
                                          @NonNull ConstraintLayout reAddedContactConsId,
                                          @NonNull View reAddedContactDivider,
                                          @NonNull ImageView reAddedContactRightArrow,
                                          @NonNull TextView reAddedCount,
                                          @NonNull TextView reAddedText,
                                          @NonNull AppBarLayout resultSummaryAppBarLayout,
                                          @NonNull CoordinatorLayout resultSummaryCoordinatorLayout,
                                          @NonNull LiftingNestedScrollView resultSummaryLiftingNestedScrollView,
                                          @NonNull ConstraintLayout resultSummaryRootLayout,
                                          @NonNull EmptyStateView resultSummaryStateView,
                                          @NonNull CampaignCardView selectedListContainer,
                                          @NonNull LinearLayout selectedMailingListItems,
                                          @NonNull ColoredBorderedBadge status,
                                          @NonNull TextView statusHeader,
                                          @NonNull ConstraintLayout totalContactConsId,
                                          @NonNull TextView totalCount,
                                          @NonNull TextView totalText,
                                          @NonNull ConstraintLayout uploadConsId,
                                          @NonNull TextView uploadFileName,
                                          @NonNull TextView uploadFileSize,
                                          @NonNull ImageView uploadImage) {
        // The assignments follow the parameter order, which mirrors the field order. A new view
        // therefore needs a field, a parameter, an assignment here and an argument in the call
        // inside bind, all lined up.
        this.rootView = rootView;
        this.bulImportLimitConsId = bulImportLimitConsId;
        this.bulImportLimitDesc = bulImportLimitDesc;
        this.bulkImportResultSummaryToolbar = bulkImportResultSummaryToolbar;
        this.contactsCardView = contactsCardView;
        this.contactsConsId = contactsConsId;
        this.contactsNotImportedConsId = contactsNotImportedConsId;
        this.contactsNotImportedCount = contactsNotImportedCount;
        this.contactsNotImportedDivider = contactsNotImportedDivider;
        this.contactsNotImportedRightArrow = contactsNotImportedRightArrow;
        this.contactsNotImportedText = contactsNotImportedText;
        this.duplicateContactConsId = duplicateContactConsId;
        this.duplicateContactDivider = duplicateContactDivider;
        this.duplicateContactRightArrow = duplicateContactRightArrow;
        this.duplicateCount = duplicateCount;
        this.duplicateText = duplicateText;
        this.ignoredContactConsId = ignoredContactConsId;
        this.ignoredContactDivider = ignoredContactDivider;
        this.ignoredContactRightArrow = ignoredContactRightArrow;
        this.ignoredCount = ignoredCount;
        this.ignoredText = ignoredText;
        this.infoImageId = infoImageId;
        this.mailingListHeaderText = mailingListHeaderText;
        this.materialCardView = materialCardView;
        this.newContactConsId = newContactConsId;
        this.newContactCount = newContactCount;
        this.newContactDivider = newContactDivider;
        this.newContactRightArrow = newContactRightArrow;
        this.newContactText = newContactText;
        this.reAddedContactConsId = reAddedContactConsId;
        this.reAddedContactDivider = reAddedContactDivider;
        this.reAddedContactRightArrow = reAddedContactRightArrow;
        this.reAddedCount = reAddedCount;
        this.reAddedText = reAddedText;
        this.resultSummaryAppBarLayout = resultSummaryAppBarLayout;
        this.resultSummaryCoordinatorLayout = resultSummaryCoordinatorLayout;
        this.resultSummaryLiftingNestedScrollView = resultSummaryLiftingNestedScrollView;
        this.resultSummaryRootLayout = resultSummaryRootLayout;
        this.resultSummaryStateView = resultSummaryStateView;
        this.selectedListContainer = selectedListContainer;
        this.selectedMailingListItems = selectedMailingListItems;
        this.status = status;
        this.statusHeader = statusHeader;
        this.totalContactConsId = totalContactConsId;
        this.totalCount = totalCount;
        this.totalText = totalText;
        this.uploadConsId = uploadConsId;
        this.uploadFileName = uploadFileName;
        this.uploadFileSize = uploadFileSize;
        this.uploadImage = uploadImage;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers
     * get the concrete root class without a cast.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot()
    {
        // Returns the same object bind cast from its argument, which is also held in
        // resultSummaryCoordinatorLayout.
        return rootView;
    }

    /**
     * Inflates with no parent. With a null parent, LayoutInflater cannot build layout params from
     * the root element's layout_ attributes, so those attributes are dropped. Use the
     * three-argument overload when a parent is known.
     */
    @NonNull
    public static FragmentResultOverviewBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Delegates with a null parent and no attaching, so the parent is never dereferenced on
        // this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against an optional parent, then binds the result. When attachToParent
     * is true, parent must be non-null, because its addView is called directly.
     */
    @NonNull
    public static FragmentResultOverviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Passes the parent to inflate but always with attachToRoot false. The parent only
        // supplies layout params, and the returned view is the layout's own root rather than the
        // parent. That root is what bind needs.
        View root = inflater.inflate(R.layout.fragment_result_overview, parent, false);
        // Attaching is done by hand so that root stays the inflated layout root. Passing
        // attachToParent straight to inflate would return the parent instead, and the
        // CoordinatorLayout cast in bind would then act on the wrong view.
        if (attachToParent)
        {
            // Runs before bind, so if a required child is missing and bind throws, the inflated
            // view has already been added to parent.
            parent.addView(root);
        }
        // All lookups and the exception for a missing view come from bind. Both inflate overloads
        // therefore fail the same way that a direct bind call does.
        return bind(root);
    }

    /**
     * Resolves each required child of an already inflated root and builds the binding. It throws
     * NullPointerException naming the first id that is not found. It throws ClassCastException if
     * the root is not a CoordinatorLayout, or if a view with a listed id has a different class
     * than its field.
     */
    @NonNull
    public static FragmentResultOverviewBinding bind(@NonNull View rootView)
    {
        // Every lookup leaves the block with the id of the first missing view.
        int id;
        // A labeled block used as a forward jump. Any break skips the return at its end and lands
        // on the throw after it. Only a run where every lookup succeeds reaches the constructor.
        missingId:
        {
            // id is written before each lookup, so at a break it names the view that failed.
            // Lookups run in the fixed field order. For example, if both duplicateCount and
            // totalText are absent, the duplicateCount lookup breaks first and only that id
            // appears in the message.
            id = R.id.bulImportLimitConsId;
            // findChildViewById searches the views under rootView and returns null when the id is
            // absent. The generic return type is cast to the declared local type, which is where a
            // class mismatch surfaces.
            ConstraintLayout bulImportLimitConsId = ViewBindings.findChildViewById(rootView, id);
            if (bulImportLimitConsId == null)
            {
                // Stops at the first missing view. Later views are not looked up, so one run
                // reports at most one missing id.
                break missingId;
            }

            id = R.id.bulImportLimitDesc;
            TextView bulImportLimitDesc = ViewBindings.findChildViewById(rootView, id);
            if (bulImportLimitDesc == null)
            {
                break missingId;
            }

            id = R.id.bulkImportResultSummaryToolbar;
            Toolbar bulkImportResultSummaryToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bulkImportResultSummaryToolbar == null)
            {
                break missingId;
            }

            id = R.id.contactsCardView;
            CampaignCardView contactsCardView = ViewBindings.findChildViewById(rootView, id);
            if (contactsCardView == null)
            {
                break missingId;
            }

            id = R.id.contactsConsId;
            ConstraintLayout contactsConsId = ViewBindings.findChildViewById(rootView, id);
            if (contactsConsId == null)
            {
                break missingId;
            }

            id = R.id.contactsNotImportedConsId;
            ConstraintLayout contactsNotImportedConsId = ViewBindings.findChildViewById(rootView, id);
            if (contactsNotImportedConsId == null)
            {
                break missingId;
            }

            id = R.id.contactsNotImportedCount;
            TextView contactsNotImportedCount = ViewBindings.findChildViewById(rootView, id);
            if (contactsNotImportedCount == null)
            {
                break missingId;
            }

            id = R.id.contactsNotImportedDivider;
            View contactsNotImportedDivider = ViewBindings.findChildViewById(rootView, id);
            if (contactsNotImportedDivider == null)
            {
                break missingId;
            }

            id = R.id.contactsNotImportedRightArrow;
            ImageView contactsNotImportedRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (contactsNotImportedRightArrow == null)
            {
                break missingId;
            }

            id = R.id.contactsNotImportedText;
            TextView contactsNotImportedText = ViewBindings.findChildViewById(rootView, id);
            if (contactsNotImportedText == null)
            {
                break missingId;
            }

            id = R.id.duplicateContactConsId;
            ConstraintLayout duplicateContactConsId = ViewBindings.findChildViewById(rootView, id);
            if (duplicateContactConsId == null)
            {
                break missingId;
            }

            id = R.id.duplicateContactDivider;
            View duplicateContactDivider = ViewBindings.findChildViewById(rootView, id);
            if (duplicateContactDivider == null)
            {
                break missingId;
            }

            id = R.id.duplicateContactRightArrow;
            ImageView duplicateContactRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (duplicateContactRightArrow == null)
            {
                break missingId;
            }

            id = R.id.duplicateCount;
            TextView duplicateCount = ViewBindings.findChildViewById(rootView, id);
            if (duplicateCount == null)
            {
                break missingId;
            }

            id = R.id.duplicateText;
            TextView duplicateText = ViewBindings.findChildViewById(rootView, id);
            if (duplicateText == null)
            {
                break missingId;
            }

            id = R.id.ignoredContactConsId;
            ConstraintLayout ignoredContactConsId = ViewBindings.findChildViewById(rootView, id);
            if (ignoredContactConsId == null)
            {
                break missingId;
            }

            id = R.id.ignoredContactDivider;
            View ignoredContactDivider = ViewBindings.findChildViewById(rootView, id);
            if (ignoredContactDivider == null)
            {
                break missingId;
            }

            id = R.id.ignoredContactRightArrow;
            ImageView ignoredContactRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ignoredContactRightArrow == null)
            {
                break missingId;
            }

            id = R.id.ignoredCount;
            TextView ignoredCount = ViewBindings.findChildViewById(rootView, id);
            if (ignoredCount == null)
            {
                break missingId;
            }

            id = R.id.ignoredText;
            TextView ignoredText = ViewBindings.findChildViewById(rootView, id);
            if (ignoredText == null)
            {
                break missingId;
            }

            id = R.id.infoImageId;
            ImageView infoImageId = ViewBindings.findChildViewById(rootView, id);
            if (infoImageId == null)
            {
                break missingId;
            }

            id = R.id.mailingListHeaderText;
            TextView mailingListHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (mailingListHeaderText == null)
            {
                break missingId;
            }

            id = R.id.materialCardView;
            MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView == null)
            {
                break missingId;
            }

            id = R.id.newContactConsId;
            ConstraintLayout newContactConsId = ViewBindings.findChildViewById(rootView, id);
            if (newContactConsId == null)
            {
                break missingId;
            }

            id = R.id.newContactCount;
            TextView newContactCount = ViewBindings.findChildViewById(rootView, id);
            if (newContactCount == null)
            {
                break missingId;
            }

            id = R.id.newContactDivider;
            View newContactDivider = ViewBindings.findChildViewById(rootView, id);
            if (newContactDivider == null)
            {
                break missingId;
            }

            id = R.id.newContactRightArrow;
            ImageView newContactRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (newContactRightArrow == null)
            {
                break missingId;
            }

            id = R.id.newContactText;
            TextView newContactText = ViewBindings.findChildViewById(rootView, id);
            if (newContactText == null)
            {
                break missingId;
            }

            id = R.id.reAddedContactConsId;
            ConstraintLayout reAddedContactConsId = ViewBindings.findChildViewById(rootView, id);
            if (reAddedContactConsId == null)
            {
                break missingId;
            }

            id = R.id.reAddedContactDivider;
            View reAddedContactDivider = ViewBindings.findChildViewById(rootView, id);
            if (reAddedContactDivider == null)
            {
                break missingId;
            }

            id = R.id.reAddedContactRightArrow;
            ImageView reAddedContactRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (reAddedContactRightArrow == null)
            {
                break missingId;
            }

            id = R.id.reAddedCount;
            TextView reAddedCount = ViewBindings.findChildViewById(rootView, id);
            if (reAddedCount == null)
            {
                break missingId;
            }

            id = R.id.reAddedText;
            TextView reAddedText = ViewBindings.findChildViewById(rootView, id);
            if (reAddedText == null)
            {
                break missingId;
            }

            id = R.id.resultSummaryAppBarLayout;
            AppBarLayout resultSummaryAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultSummaryAppBarLayout == null)
            {
                break missingId;
            }

            // The root is the coordinator itself, so there is no id lookup and no null check here.
            // id still holds the AppBarLayout id at this point, but nothing breaks on this step. A
            // root of another class throws ClassCastException here instead of the missing-view
            // exception.
            CoordinatorLayout resultSummaryCoordinatorLayout = (CoordinatorLayout) rootView;

            // Lookups resume after the cast, so the id order for the rest of bind is unchanged.
            id = R.id.resultSummaryLiftingNestedScrollView;
            LiftingNestedScrollView resultSummaryLiftingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (resultSummaryLiftingNestedScrollView == null)
            {
                break missingId;
            }

            id = R.id.resultSummaryRootLayout;
            ConstraintLayout resultSummaryRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultSummaryRootLayout == null)
            {
                break missingId;
            }

            id = R.id.resultSummaryStateView;
            EmptyStateView resultSummaryStateView = ViewBindings.findChildViewById(rootView, id);
            if (resultSummaryStateView == null)
            {
                break missingId;
            }

            id = R.id.selectedListContainer;
            CampaignCardView selectedListContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectedListContainer == null)
            {
                break missingId;
            }

            id = R.id.selectedMailingListItems;
            LinearLayout selectedMailingListItems = ViewBindings.findChildViewById(rootView, id);
            if (selectedMailingListItems == null)
            {
                break missingId;
            }

            id = R.id.status;
            ColoredBorderedBadge status = ViewBindings.findChildViewById(rootView, id);
            if (status == null)
            {
                break missingId;
            }

            id = R.id.statusHeader;
            TextView statusHeader = ViewBindings.findChildViewById(rootView, id);
            if (statusHeader == null)
            {
                break missingId;
            }

            id = R.id.totalContactConsId;
            ConstraintLayout totalContactConsId = ViewBindings.findChildViewById(rootView, id);
            if (totalContactConsId == null)
            {
                break missingId;
            }

            id = R.id.totalCount;
            TextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null)
            {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null)
            {
                break missingId;
            }

            // The last group of lookups. Any view added to the layout and to this class needs its
            // own step in this sequence, placed before the return.
            id = R.id.uploadConsId;
            ConstraintLayout uploadConsId = ViewBindings.findChildViewById(rootView, id);
            if (uploadConsId == null)
            {
                break missingId;
            }

            id = R.id.uploadFileName;
            TextView uploadFileName = ViewBindings.findChildViewById(rootView, id);
            if (uploadFileName == null)
            {
                break missingId;
            }

            id = R.id.uploadFileSize;
            TextView uploadFileSize = ViewBindings.findChildViewById(rootView, id);
            if (uploadFileSize == null)
            {
                break missingId;
            }

            id = R.id.uploadImage;
            ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadImage == null)
            {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The arguments must follow the
            // constructor's parameter order exactly. Many share a type, such as TextView or
            // ConstraintLayout, so a swapped pair would still compile and bind the wrong views.
            return new FragmentResultOverviewBinding((CoordinatorLayout) rootView, bulImportLimitConsId,
                    bulImportLimitDesc, bulkImportResultSummaryToolbar, contactsCardView, contactsConsId,
                    contactsNotImportedConsId, contactsNotImportedCount, contactsNotImportedDivider,
                    contactsNotImportedRightArrow, contactsNotImportedText, duplicateContactConsId,
                    duplicateContactDivider, duplicateContactRightArrow, duplicateCount, duplicateText,
                    ignoredContactConsId, ignoredContactDivider, ignoredContactRightArrow, ignoredCount, ignoredText,
                    infoImageId, mailingListHeaderText, materialCardView, newContactConsId, newContactCount,
                    newContactDivider, newContactRightArrow, newContactText, reAddedContactConsId, reAddedContactDivider,
                    reAddedContactRightArrow, reAddedCount, reAddedText, resultSummaryAppBarLayout,
                    resultSummaryCoordinatorLayout, resultSummaryLiftingNestedScrollView, resultSummaryRootLayout,
                    resultSummaryStateView, selectedListContainer, selectedMailingListItems, status, statusHeader,
                    totalContactConsId, totalCount, totalText, uploadConsId, uploadFileName, uploadFileSize, uploadImage);
        }

        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended. Callers of inflate and
        // bind see this same exception type for any absent required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
