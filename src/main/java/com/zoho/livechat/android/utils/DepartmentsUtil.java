/*
 * Builds department lists from the "departmentlist" entry of the "emprops" properties stored in
 * preferences. getConfiguredDepartmentsInServer parses every entry into a Department.
 * getValidDepartments narrows that result in stages: to the "trigger_depts" ids when asked, then
 * to the names set on Chat, then to a single department when a chat-now id matches.
 */
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.Department;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class DepartmentsUtil {

    /**
     * Any parse or cast failure is logged and returns whatever was parsed so far; the result may
     * be empty but is never null.
     */
    public static ArrayList<Department> getConfiguredDepartmentsInServer() {
        ArrayList<Department> departments = new ArrayList<Department>();

        try {
            String emprops = DeviceConfig.getPreferences().getString("emprops", null);

            if (emprops != null) {
                try {
                    Hashtable chatProperties = (Hashtable) HttpDataWraper
                            .getObject(emprops);
                    ArrayList deptArray = (ArrayList) chatProperties.get("departmentlist");

                    for (int i = 0; i < deptArray.size(); i++) {
                        Hashtable deptValue = (Hashtable) deptArray.get(i);
                        Department department = new Department(deptValue);
                        departments.add(department);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return departments;
    }

    public static ArrayList<Department> getValidDepartments(boolean applicableDeptsOnly, String chatNowDeptId) {

        ArrayList<Department> departments = getConfiguredDepartmentsInServer();

        // Filters only when asked and when "trigger_depts" has been stored; departments are kept
        // when their id appears in that list.
        if (applicableDeptsOnly && DeviceConfig.getPreferences().getString("trigger_depts", null) != null) {
            ArrayList<String> visitorApplicableDepts = (ArrayList<String>) HttpDataWraper.getObject(DeviceConfig.getPreferences().getString("trigger_depts", ""));
            ArrayList<Department> dummyDepts = new ArrayList<>();
            for (Department dept : departments) {
                if (visitorApplicableDepts.contains(dept.getId())) {
                    dummyDepts.add(dept);
                }
            }
            departments = dummyDepts;
        }

        ArrayList<Department> validDepts = new ArrayList<Department>();

        // With neither a name nor a name list set on Chat, only the trigger filter applies.
        if (ZohoLiveChat.Chat.getDeptName() == null && ZohoLiveChat.Chat.getDepts() == null) {
            return departments;
        }

        ArrayList<String> depts = ZohoLiveChat.Chat.getDepts();
        // A single configured name is turned into a one-item list so that one matching loop covers
        // both cases.
        if (depts == null) {
            depts = new ArrayList<String>();
            depts.add(ZohoLiveChat.Chat.getDeptName());
        }

        for (Department department : departments) {
            // Matching is by exact name, and departments with a blank id are skipped.
            if (depts.contains(department.getName()) && department.getId().trim().length() > 0) {
                validDepts.add(department);
            }
        }

        // When no name matches, the earlier list is kept rather than returning nothing, e.g. names
        // ["Sales"] with no department named Sales gives the full list.
        if (!validDepts.isEmpty()) {
            departments = validDepts;
        }

        // A matching id gives a one-item list; an id that matches nothing leaves the list
        // unchanged.
        if (chatNowDeptId != null) {
            for (Department department : departments) {
                if (department.getId().equals(chatNowDeptId)) {
                    ArrayList<Department> deptList = new ArrayList<Department>();
                    deptList.add(department);
                    return deptList;
                }
            }
        }

        return departments;
    }

}
