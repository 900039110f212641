/*
 * Extends the base toolbar contract with a single callback that receives an EditText.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.interactions;

import android.widget.EditText;

public interface SearchListToolbarListeners extends BaseSearchListToolbarListeners {

    void onClearTextClicked(EditText editText);
}
