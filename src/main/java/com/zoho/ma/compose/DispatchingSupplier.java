/*
 * Maps an int kind to one of thirty no-argument static calls across several classes and returns
 * that call's result when invoked. Because it holds nothing but the kind, one class can serve
 * every call site that needs a Function0 with no captured values.
 */
package com.zoho.ma.compose;

import com.zoho.ma.data.AuthenticatedImageLoader;
import com.zoho.ma.data.contactdetail.Deal;
import com.zoho.ma.data.mergetags.MergeTag;

public final class DispatchingSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 28 select a named case. Any other value, including a negative one, selects
     * MergeTag.tagDetailsSerializer.
     */
    public final int kind;

    public DispatchingSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The switch runs on every invoke. The same instance always calls the same target, and the
        // result is never cached here.
        switch (kind) {
            case 0: return AddContactsFragment.createFalseStateE();
            case 1: return AddContactsFragment.createPrimaryFloatState();
            case 2: return AddContactsFragment.createSecondaryFloatState();
            case 3: return AddContactsFragment.createEmptyStringStateC();
            case 4: return AddContactsFragment.createEmptyStringStateA();
            case 5: return AddContactsFragment.createEmptyStringStateB();
            case 6: return AddContactsFragmentKt.emptyAction();
            case 7: return BottomsheetKt.noOp();
            case 8: return CommonContactsKt.noopAddCardAction();
            case 9: return CommonContactsKt.noopTopicsAction();
            case 10: return CommonContactsKt.noopMaChipAction();
            case 11: return CommonContactsKt.noopCommonAction();
            case 12: return ComposeListFragmentKt.unitResult();
            case 13: return ComposeListFragmentKt.emptyAction();
            case 14: return ComposeListFragmentKt.createDefaultFalseState();
            case 15: return ComposeListFragmentKt.createFalseState();
            case 16: return ComposeListScreenKt.doNothing();
            case 17: return ImportContactsFragment.newShowDialogState();
            case 18: return ImportContactsFragment.newFloatStateZero();
            case 19: return ImportContactsFragment.newBottomSheetFlag();
            case 20: return ImportContactsFragment.newIntStateZero();
            case 21: return ImportContactsFragment.newSheetShownState();
            case 22: return ImportContactsFragment.newOffsetState();
            case 23: return ImportContactsFragment.newZeroFloatState();
            case 24: return ImportContactsFragment.newLoadingFlag();
            case 25: return ImportContactsFragment.newDismissState();
            case 26: return ImportContactsFragment.newChangeConfirmState();
            // Cases 27 and 28, and the default, call into types from the com.zoho.ma.data packages
            // rather than into this package.
            case 27: return AuthenticatedImageLoader.createCallFactory();
            case 28: return Deal.createDefault();
            default: return MergeTag.tagDetailsSerializer();
        }
    }
}
