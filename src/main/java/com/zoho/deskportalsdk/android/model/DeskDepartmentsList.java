/*
 * Gson target that wraps the "data" array of departments in a list.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskDepartmentsList {
    @SerializedName("data")
    private ArrayList<DeskDepartment> data = new ArrayList<>();

    public DeskDepartmentsList() {
    }

    public ArrayList<DeskDepartment> getData() {
        return data;
    }

    public void setData(ArrayList<DeskDepartment> data) {
        this.data = data;
    }
}
