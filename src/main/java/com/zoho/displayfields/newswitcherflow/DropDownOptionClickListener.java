/*
 * Declares a callback that receives a dropdown option's position together with its switcher data.
 */
package com.zoho.displayfields.newswitcherflow;

import com.zoho.displayfields.switcher.helper.SwitcherData;

public interface DropDownOptionClickListener {
    void onClickedDropDownOption(int pos, SwitcherData switcherData);
}
