/*
 * Empty ViewModel with only a no-argument constructor and no state.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.ViewModel;

public class DeskTicketsListViewModel extends ViewModel {
    public DeskTicketsListViewModel() {
    }
}
