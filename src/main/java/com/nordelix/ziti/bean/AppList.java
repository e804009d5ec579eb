/*
 * Wraps one parsed group's apps. AdJsonParser always sets the list, leaving it empty when the
 * group has no apps.
 */
package com.nordelix.ziti.bean;

import java.util.ArrayList;

/** One app group; one of its apps is shown at a time. */
public class AppList {
    private ArrayList<AppInfo> apps;

    public ArrayList<AppInfo> getApps() { return apps; }
    public void setApps(ArrayList<AppInfo> apps) { this.apps = apps; }
}
