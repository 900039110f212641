/*
 * Carries the many state holders behind two contact screens and hands them to one of two
 * composables when Compose invokes it with a scope, a Composer and change flags. Kind 0 draws
 * AddContactsFragment.renderTickImage inside a RowScope, and kind 1 draws
 * ImportContactsFragment.renderContent with PaddingValues. Seven MutableState fields, the
 * ScrollState, the ImportContactsViewModel and the boolean keep their types in both kinds, while
 * seven Object fields hold different types per kind and are cast back in invoke. Each constructor
 * fixes kind, so the Object fields hold only values of the types that the matching branch casts
 * to.
 */
package com.zoho.ma.compose;

import android.content.Context;

import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ImportScreenContent implements Function3 {
    /**
     * The MutableState fields fifth, sixth and seventh directly follow enabled in both target
     * calls, so their order there must stay in step with the constructors.
     */
    public final MutableState seventh;
    /**
     * Untyped slots reused across kinds; reading one outside the branch for its kind risks a
     * ClassCastException.
     */
    public final Object fragment;
    public final Object context;
    public final Object pickerState;
    public final Object listViewModel;
    public final Object sheetState;
    public final Object dialogState;
    public final Object resources;
    // Selects which screen body this instance invokes.
    public final int kind;
    /**
     * Set by both constructors; passed just before the SnackbarHostState in kind 0 and right after
     * the fragment in kind 1.
     */
    public final ImportContactsViewModel viewModel;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    /**
     * A ScrollState in both kinds, taken from the folderListModel or animatable constructor
     * argument despite the field's name.
     */
    public final androidx.compose.foundation.ScrollState modifier;
    public final MutableState fourth;
    public final boolean enabled;
    public final MutableState fifth;
    public final MutableState sixth;

    /**
     * Always kind 0: fragment, context and pickerState hold further MutableState values, dialogState holds
     * the AddContactsFragment and resources holds a SnackbarHostState.
     */
    public ImportScreenContent(MutableState sliderStyle, MutableState sliderStyle2, MutableState sliderStyle3, MutableState sliderStyle4, SoftwareKeyboardController listViewModel, CoroutineScope sheetState, ImportContactsViewModel importContactsViewModel, AddContactsFragment dialogState, boolean z, MutableState sliderStyle5, MutableState sliderStyle6, SnackbarHostState resources, MutableState sliderStyle7, MutableState sliderStyle8, MutableState sliderStyle9, androidx.compose.foundation.ScrollState folderListModel, MutableState sliderStyle10) {
        this.kind = 0;
        this.first = sliderStyle;
        this.second = sliderStyle2;
        this.third = sliderStyle3;
        this.fourth = sliderStyle4;
        // The keyboard controller and coroutine scope go into listViewModel and sheetState, and
        // case 0 casts them back to those types.
        this.listViewModel = listViewModel;
        this.sheetState = sheetState;
        this.dialogState = dialogState;
        this.enabled = z;
        this.fifth = sliderStyle5;
        this.sixth = sliderStyle6;
        this.seventh = sliderStyle7;
        // sliderStyle8, sliderStyle9 and sliderStyle10 fill fragment, context and pickerState, and
        // case 0 reads pickerState back as pageState.
        this.fragment = sliderStyle8;
        this.context = sliderStyle9;
        this.pickerState = sliderStyle10;
        this.modifier = folderListModel;
        this.viewModel = importContactsViewModel;
        this.resources = resources;
    }

    /**
     * Always kind 1: fragment and context hold the fragment and Context, while pickerState,
     * sheetState, dialogState and resources hold the TextStyle, MutableFloatState, MutableIntState and Modifier values.
     */
    public ImportScreenContent(ImportContactsFragment importContactsFragment, ImportContactsViewModel importContactsViewModel, MutableState sliderStyle, MutableState sliderStyle2, Context context, MutableState sliderStyle3, androidx.compose.foundation.ScrollState animatable, TextStyle textStyle, MutableState sliderStyle4, ListUIViewModel listUIViewModel, MutableFloatState stateValue, MutableIntState sliderValue, boolean z, MutableState sliderStyle5, MutableState sliderStyle6, MutableState sliderStyle7, Modifier modifier) {
        this.kind = 1;
        this.fragment = importContactsFragment;
        this.viewModel = importContactsViewModel;
        this.first = sliderStyle;
        this.second = sliderStyle2;
        this.context = context;
        this.third = sliderStyle3;
        // animatable is a ScrollState and lands in modifier, the same field kind 0 fills from
        // folderListModel.
        this.modifier = animatable;
        this.pickerState = textStyle;
        this.fourth = sliderStyle4;
        // Here listViewModel holds a real ListUIViewModel, unlike kind 0, where the same field
        // holds the keyboard controller.
        this.listViewModel = listUIViewModel;
        this.sheetState = stateValue;
        this.dialogState = sliderValue;
        this.enabled = z;
        this.fifth = sliderStyle5;
        this.sixth = sliderStyle6;
        this.seventh = sliderStyle7;
        this.resources = modifier;
    }

    /**
     * obj is the scope value, obj2 the Composer and obj3 a boxed Integer of change flags; the
     * target composable's result is returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Unpacks the kind 0 slots to the types the first constructor stored; a null slot
                // casts to null without error.
                SoftwareKeyboardController listViewModel = (SoftwareKeyboardController) this.listViewModel;
                CoroutineScope sheetState = (CoroutineScope) this.sheetState;
                AddContactsFragment dialogState = (AddContactsFragment) this.dialogState;
                MutableState sliderStyle = this.fifth;
                MutableState sliderStyle2 = this.sixth;
                MutableState sliderStyle3 = this.seventh;
                MutableState sliderStyle4 = (MutableState) this.fragment;
                MutableState sliderStyle5 = (MutableState) this.context;
                MutableState pageState = (MutableState) this.pickerState;
                SnackbarHostState resources = (SnackbarHostState) this.resources;
                // obj is cast to RowScope, so for kind 0 this must be invoked with a RowScope
                // receiver.
                RowScope scope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                // Argument order differs from the constructor: viewModel and resources move to the
                // end, and modifier precedes pickerState. Most are MutableState, so a swap compiles
                // without error.
                return AddContactsFragment.renderTickImage(this.first, this.second, this.third, this.fourth, listViewModel, sheetState, dialogState, this.enabled, sliderStyle, sliderStyle2, sliderStyle3, sliderStyle4, sliderStyle5, this.modifier, pageState, this.viewModel, resources, scope, composer, changed);
            // Reached by any kind other than 0; the second constructor is the one that sets kind
            // 1.
            default:
                // Unpacks the kind 1 slots; a slot holding a value of another type throws
                // ClassCastException here.
                ImportContactsFragment importContactsFragment = (ImportContactsFragment) this.fragment;
                Context context = (Context) this.context;
                TextStyle textStyle = (TextStyle) this.pickerState;
                ListUIViewModel listUIViewModel = (ListUIViewModel) this.listViewModel;
                MutableFloatState stateValue = (MutableFloatState) this.sheetState;
                MutableIntState sliderValue = (MutableIntState) this.dialogState;
                Modifier modifier = (Modifier) this.resources;
                PaddingValues listState = (PaddingValues) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                // obj must be a PaddingValues here, unlike kind 0, which expects an RowScope scope.
                return ImportContactsFragment.renderContent(importContactsFragment, this.viewModel, this.first, this.second, context, this.third, this.modifier, textStyle, this.fourth, listUIViewModel, stateValue, sliderValue, this.enabled, this.fifth, this.sixth, this.seventh, modifier, listState, composer2, changed2);
        }
    }
}
