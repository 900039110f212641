/*
 * Callback contract for requesting a page by number and for reporting the current selection.
 */
package com.zoho.ma.viewpresenter.sms.ui;

import com.zoho.ma.base.BaseViewItem;

import java.util.List;

public interface OnLoadMoreListener {
    void onLoadMore(int page);
    void changedSelectedContacts(List<? extends BaseViewItem> selectedList);
}
