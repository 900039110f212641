/*
 * Holds an immutable set of eight yes/no permission flags, one per action: view, edit, activate,
 * create, launch, delete, export and view report. The constructor sets every flag and each getter
 * only reads one back, so an instance never changes after it is built.
 */
package com.zoho.ma.data.org.responsemodel;

public final class Permission {
    private final boolean view;
    private final boolean edit;
    private final boolean activate;
    private final boolean create;
    private final boolean launch;
    private final boolean delete;
    private final boolean export;
    private final boolean viewReport;
    public static final int $stable = 0;
    
    /**
     * The parameters are all booleans, so putting two in the wrong order still compiles but swaps
     * those permissions. Their order matches the order of the constants in the Permissions enum.
     */
    public Permission(boolean view, boolean edit, boolean activate, boolean create, boolean launch, boolean delete,
            boolean export, boolean viewReport) {
        super();
        this.view = view;
        this.edit = edit;
        this.activate = activate;
        this.create = create;
        this.launch = launch;
        this.delete = delete;
        this.export = export;
        this.viewReport = viewReport;
    }
    
    public final boolean getView() {
        return view;
    }
    
    public final boolean getEdit() {
        return edit;
    }
    
    public final boolean getActivate() {
        return activate;
    }
    
    public final boolean getCreate() {
        return create;
    }
    
    public final boolean getLaunch() {
        return launch;
    }
    
    public final boolean getDelete() {
        return delete;
    }
    
    public final boolean getExport() {
        return export;
    }
    
    public final boolean getViewReport() {
        return viewReport;
    }
}
