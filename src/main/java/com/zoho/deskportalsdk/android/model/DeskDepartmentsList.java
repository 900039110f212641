package com.zoho.deskportalsdk.android.model;

import gg.b_2;

import java.util.ArrayList;

public class DeskDepartmentsList {
    @b_2("data")
    private ArrayList<DeskDepartment> data = new ArrayList<>();

    public DeskDepartmentsList() {
    }

    public ArrayList<DeskDepartment> getData() {
        return data;
    }

    /**
     * Accepts null, after which getData returns null instead of the initial empty list.
     */
    public void setData(ArrayList<DeskDepartment> data) {
        this.data = data;
    }
}
