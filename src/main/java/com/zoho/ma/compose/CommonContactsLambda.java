/*
 * Bundles nine arguments for one of two CommonContactsKt rendering calls and delays the call until
 * the Function2 is invoked with a composer and an Integer. The constructor used fixes the call:
 * the first sets kind 0 for recomposeTitleNavView, the second sets kind 1 for
 * recomposeLawfulBasisRow. Fields whose type differs between the two kinds are declared Object,
 * and each branch of invoke casts them back to what its call expects.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Field names follow the kind 1 constructor. For kind 0, viewModel is a androidx.constraintlayout.compose.ConstraintLayoutScope, and listViewModel,
 * callback and tagCallback hold Strings.
 */
public final class CommonContactsLambda implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1. invoke treats any value other than 0 as the kind
     * 1 call.
     */
    public final int kind;
    public final boolean flagA;
    public final Object listViewModel;
    public final androidx.compose.ui.Modifier modifiers;
    public final Object callback;
    public final Object tagCallback;
    public final boolean flagB;
    public final int sizeArg;
    public final Object viewModel;
    public final int maxSize;

    /**
     * The three Strings go into listViewModel, callback and tagCallback in that order, and invoke
     * passes them to recomposeTitleNavView in the same order.
     */
    public CommonContactsLambda(androidx.constraintlayout.compose.ConstraintLayoutScope viewModel, androidx.compose.ui.Modifier modifiers, String listViewModel, String callback, String tagCallback, boolean flagA, boolean flagB, int sizeArg, int maxSize) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.modifiers = modifiers;
        this.listViewModel = listViewModel;
        this.callback = callback;
        this.tagCallback = tagCallback;
        this.flagA = flagA;
        this.flagB = flagB;
        this.sizeArg = sizeArg;
        this.maxSize = maxSize;
    }

    /**
     * Here modifiers is third and callback fourth in the parameter list, unlike the kind 0
     * constructor, but each still lands in the field of its own name.
     */
    public CommonContactsLambda(ImportContactsViewModel viewModel, ListUIViewModel listViewModel, androidx.compose.ui.Modifier modifiers, kotlin.jvm.functions.Function0 callback, boolean flagA, boolean flagB, kotlin.jvm.functions.Function1 tagCallback, int sizeArg, int maxSize) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.listViewModel = listViewModel;
        this.modifiers = modifiers;
        this.callback = callback;
        this.flagA = flagA;
        this.flagB = flagB;
        this.tagCallback = tagCallback;
        this.sizeArg = sizeArg;
        this.maxSize = maxSize;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A default branch rather than case 1 also catches any other kind value, although neither
        // constructor produces one.
        switch (kind) {
            case 0:
                return CommonContactsKt.recomposeTitleNavView(
                        (androidx.constraintlayout.compose.ConstraintLayoutScope) viewModel,
                        modifiers,
                        (String) listViewModel,
                        (String) callback,
                        (String) tagCallback,
                        flagA,
                        flagB,
                        sizeArg,
                        maxSize,
                        (androidx.compose.runtime.Composer) composer,
                        (Integer) changed
                );

            default:
                return CommonContactsKt.recomposeLawfulBasisRow(
                        (ImportContactsViewModel) viewModel,
                        (ListUIViewModel) listViewModel,
                        modifiers,
                        (kotlin.jvm.functions.Function0) callback,
                        flagA,
                        flagB,
                        (kotlin.jvm.functions.Function1) tagCallback,
                        sizeArg,
                        maxSize,
                        (androidx.compose.runtime.Composer) composer,
                        (Integer) changed
                );
        }
    }
}
