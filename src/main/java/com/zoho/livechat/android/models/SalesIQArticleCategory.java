/*
 * An immutable value holding one article category's id, name and article count, built only through
 * the constructor.
 */
package com.zoho.livechat.android.models;

/** A category of a department's articles, and how many articles it holds. */
public class SalesIQArticleCategory {
    private final String canned_category_id;
    private final String canned_category_name;
    private final int count;

    /**
     * All fields are final, so a changed count needs a new object.
     */
    public SalesIQArticleCategory(String categoryId, String categoryName, int count) {
        this.canned_category_id = categoryId;
        this.canned_category_name = categoryName;
        this.count = count;
    }

    public String getCanned_category_id() {
        return canned_category_id;
    }

    public String getCanned_category_name() {
        return canned_category_name;
    }

    public int getCount() {
        return count;
    }
}
