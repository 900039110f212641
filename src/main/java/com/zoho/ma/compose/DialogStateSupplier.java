/*
 * Runs one of the two button handlers in BottomsheetKt on a stored BottomSheetState.Dialog. Kind 0
 * calls button one; every other kind calls button two.
 */
package com.zoho.ma.compose;

public final class DialogStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BottomSheetState.Dialog dialog;

    public DialogStateSupplier(BottomSheetState.Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return kind != 0 ? BottomsheetKt.invokeDialogButtonTwo(dialog) : BottomsheetKt.invokeDialogButtonOne(dialog);
    }
}
