/*
 * Runs one of three static ImportContactsFragment calls on the stored fragment, chosen by kind.
 * Kinds 0 and 1 have their own cases, and any other value goes to popBackStackToImport.
 */
package com.zoho.ma.compose;

public final class ImportContactsSupplier implements kotlin.jvm.functions.Function0 {
    public final ImportContactsFragment fragment;
    public final int kind;

    public ImportContactsSupplier(ImportContactsFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ImportContactsFragment.navigateBack(fragment);
            case 1: return ImportContactsFragment.popToImportContacts(fragment);
            default: return ImportContactsFragment.popBackStackToImport(fragment);
        }
    }
}
