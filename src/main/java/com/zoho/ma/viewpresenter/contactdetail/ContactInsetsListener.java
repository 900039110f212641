/*
 * Three-argument Kotlin function used as the window insets callback for four fragments on the
 * contact detail screens. Each call receives the view, the current WindowInsets and the view's
 * InitialPadding. It casts the owner to the fragment type for its kind and returns that fragment's
 * insets handler result.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.Fragment;

import com.zoho.ma.ktextensions.InitialPadding;

public final class ContactInsetsListener implements kotlin.jvm.functions.Function3 {
    public final int kind;
    /**
     * Typed as Fragment because it holds one of four classes: kind 0 must pair with
     * ContactDetailNoteFragment, 1 with TagsBottomSheetFragment, 2 with
     * ContactDetailNotesListFragment, and any other kind with ContactDetailV3Fragment.
     */
    public final Fragment owner;

    public ContactInsetsListener(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch casts the arguments in the order view, insets, padding, so arguments passed
        // in another order throw ClassCastException.
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                WindowInsets windowInsets = (WindowInsets) obj2;
                InitialPadding initialPadding = (InitialPadding) obj3;

                ContactDetailNoteFragment contactDetailNoteFragment = (ContactDetailNoteFragment) this.owner;

                return ContactDetailNoteFragment$applyInsets$1$1.onApplyInsets(contactDetailNoteFragment, view, windowInsets, initialPadding);

            case 1:
                View view2 = (View) obj;
                WindowInsets windowInsets2 = (WindowInsets) obj2;
                InitialPadding initialPadding2 = (InitialPadding) obj3;

                TagsBottomSheetFragment tagsBottomSheetFragment = (TagsBottomSheetFragment) this.owner;

                return TagsBottomSheetFragment$applyInsets$1$1.onApplyInsets(tagsBottomSheetFragment, view2, windowInsets2, initialPadding2);

            case 2:
                View view3 = (View) obj;
                WindowInsets windowInsets3 = (WindowInsets) obj2;
                InitialPadding initialPadding3 = (InitialPadding) obj3;

                ContactDetailNotesListFragment contactDetailNotesListFragment = (ContactDetailNotesListFragment) this.owner;

                return ContactDetailNotesListFragment.applyWindowInsets(contactDetailNotesListFragment,view3,windowInsets3,initialPadding3);

            default:
                View view4 = (View) obj;
                WindowInsets windowInsets4 = (WindowInsets) obj2;
                InitialPadding initialPadding4 = (InitialPadding) obj3;

                ContactDetailV3Fragment contactDetailV3Fragment = (ContactDetailV3Fragment) this.owner;

                return ContactDetailV3Fragment.applyWindowInsets(contactDetailV3Fragment,view4,windowInsets4,initialPadding4);
        }
    }
}
