package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.model.DeskDepartment;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the departments (Departments). */
public abstract class DeskDepartmentDAO {
    public abstract void insertDepartments(ArrayList<DeskDepartment> departmentsList);

    /** Replaces the stored rows with the given ones. */
    public void departmentsSync(ArrayList<DeskDepartment> departmentsList) {
        deleteDepartments();
        insertDepartments(departmentsList);
    }

    public abstract void deleteDepartments();

    public abstract List<DeskDepartment> getDepartments();
}
