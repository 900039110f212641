/*
 * Represents one node of the help centre category tree. Gson maps JSON keys onto fields whose
 * names differ (id to categoryId, name to categoryName, child to childCategoryList), so the
 * annotations, not the field names, must track the server. Each category can hold child categories
 * of the same type, and parentCategoryId with level place it in the tree. rowId has no annotation,
 * so Gson fills it only from a rowId key and storage code otherwise sets it.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A help centre category, as the server lists it and as KBCategoryDetails stores it. */
public class DeskCategoryResponse {
    /**
     * Stays 0 until storage code sets it.
     */
    private int rowId;
    @SerializedName("id")
    private long categoryId;
    @SerializedName("parentCategoryId")
    private long parentCategoryId;
    @SerializedName("name")
    private String categoryName;
    /**
     * Depth in the tree as the server reports it; nothing here computes it from the parent links.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("departmentId")
    private long departmentId;
    /**
     * Taken from the server as is; a missing key leaves 0.
     */
    @SerializedName("articlesCount")
    private int articlesCount;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("description")
    private String description;
    /**
     * Null when the JSON has no child key, so code that walks the tree has to check for null as
     * well as for an empty list.
     */
    @SerializedName("child")
    private List<DeskCategoryResponse> childCategoryList;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public int getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(int articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The sub-categories, as the server nests them; not stored. */
    public List<DeskCategoryResponse> getChildCategoryList() {
        return childCategoryList;
    }

    public void setChildCategoryList(List<DeskCategoryResponse> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }
}
