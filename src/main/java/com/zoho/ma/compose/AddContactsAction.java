/*
 * Captures every state holder, view model and UI helper the add-contacts form needs. Each time
 * Compose invokes it with a Composer and change flags, it replays them into
 * AddContactsFragment.renderContactForm. Nothing is computed here: the instance only holds
 * references, so the MutableState objects it carries are the same ones the creator holds. All
 * fields are final, so changing any captured value needs a new instance.
 */
package com.zoho.ma.compose;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class AddContactsAction implements Function2 {
    public final MutableState selectedCount;
    /**
     * ScrollState passed to the form as its second argument; the constructor receives it last,
     * under the name foldersViewModel.
     */
    public final androidx.compose.foundation.ScrollState onChange;
    public final HashMap selections;
    public final MutableState isLoading;
    public final MutableState query;
    public final Function0 onSubmit;
    public final ImportContactsViewModel viewModel;
    public final MutableState page;
    public final MutableState error;
    public final MutableState visible;
    /**
     * The only primitive among the captured values; passed to the form right after visible.
     */
    public final boolean multiSelect;
    public final MutableState flag;
    public final ListUIViewModel listViewModel;
    public final MutableState uiState;
    public final MutableState scope;
    /**
     * The fragment owns renderContactForm and is also passed to it, as the sixteenth argument.
     */
    public final AddContactsFragment fragment;
    public final MutableState sheetState;
    public final MutableState dialogState;
    /**
     * Modifier received as the constructor's container argument and passed to the form
     * second-to-last, before the keyboard controller.
     */
    public final Modifier navigation;
    public final SoftwareKeyboardController resources;

    /**
     * Constructor order differs from the order renderContactForm receives. Many parameters share
     * type MutableState, so a swapped argument compiles silently.
     */
    public AddContactsAction(AddContactsFragment addContactsFragment, ListUIViewModel listUIViewModel, ImportContactsViewModel importContactsViewModel, Modifier container, SoftwareKeyboardController resources, HashMap hashMap, Function0 function0, MutableState selectedCount, MutableState isLoading, MutableState query, MutableState page, MutableState error, MutableState visible, MutableState flag, MutableState uiState, MutableState scope, MutableState sheetState, MutableState dialogState, androidx.compose.foundation.ScrollState foldersViewModel, boolean z) {
        this.selectedCount = selectedCount;
        this.onChange = foldersViewModel;
        this.selections = hashMap;
        this.isLoading = isLoading;
        this.query = query;
        this.onSubmit = function0;
        this.viewModel = importContactsViewModel;
        this.page = page;
        this.error = error;
        this.visible = visible;
        this.multiSelect = z;
        this.flag = flag;
        this.listViewModel = listUIViewModel;
        this.uiState = uiState;
        this.scope = scope;
        this.fragment = addContactsFragment;
        this.sheetState = sheetState;
        this.dialogState = dialogState;
        this.navigation = container;
        this.resources = resources;
    }

    /**
     * obj must be a Composer and obj2 a boxed Integer; the form's result is returned as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AddContactsFragment.renderContactForm(this.selectedCount, this.onChange, this.selections, this.isLoading, this.query, this.onSubmit, this.viewModel, this.page, this.error, this.visible, this.multiSelect, this.flag, this.listViewModel, this.uiState, this.scope, this.fragment, this.sheetState, this.dialogState, this.navigation, this.resources, (Composer) obj, ((Integer) obj2).intValue());
    }
}
