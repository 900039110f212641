/*
 * Cases 0 and 1 update Material text-field end-icon delegates, and case 2 hides the soft keyboard
 * once focus has left a whole group of EditTexts. Case 3 and every other value forward the view
 * and hasFocus to static search-focus handlers.
 */
package app.ui.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import com.zoho.displayfields.DFCustomizer;
import com.zoho.displayfields.fieldselection.SearchadapterKt;
import com.zoho.ma.viewpresenter.sort.SortFieldListFragmentV2;

/**
 * Focus listener whose {@code type} selects which handler runs for {@code target}.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {

    public final int type;
    public final Object target;

    public FocusDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 0:
                ClearTextEndIconDelegate textInputLayout = (ClearTextEndIconDelegate) target;
                // Visibility comes from the delegate's own shouldShow; hasFocus is not consulted
                // in this case.
                textInputLayout.setVisible(textInputLayout.shouldShow());
                break;
            case 1:
                DropdownMenuEndIconDelegate passwordTextInputLayout = (DropdownMenuEndIconDelegate) target;
                passwordTextInputLayout.focused = hasFocus;
                passwordTextInputLayout.refresh();
                // Losing focus also unchecks the delegate and clears expanded, so expanded is
                // false after focus leaves.
                if (!hasFocus) {
                    passwordTextInputLayout.setChecked(false);
                    passwordTextInputLayout.expanded = false;
                }
                break;
            case 2:
                EditText[] editTexts = (EditText[]) target;
                for (EditText editText : editTexts) {
                    // Prevent the keyboard from being hidden if one of the EditText fields in the group gains focus
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                // Reached only when no field in the group has focus; getSystemService can return
                // null, hence the guard, and v's window token identifies the window.
                InputMethodManager imm = v.getContext().getSystemService(InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case 3:
                SearchadapterKt.onSearchFocusChanged((DFCustomizer) target, v, hasFocus);
                break;
            default:
                // Any type other than 0 to 3 lands here.
                SortFieldListFragmentV2.onSearchFocusChange((SortFieldListFragmentV2) target, v, hasFocus);
                break;
        }
    }
}
