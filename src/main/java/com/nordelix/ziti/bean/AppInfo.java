/*
 * Data bean for one app of a group. AdJsonParser fills it, one setter per JSON key. Because that
 * parser uses optString, a missing text key is stored as an empty string rather than null.
 */
package com.nordelix.ziti.bean;

/**
 * One app of an app group (the "maybe you like" list and pushes). rangeStart..rangeEnd is the
 * inclusive slice of 1..10 in which the group's random pick chooses this app.
 */
public class AppInfo {
    private String id;
    private String name;
    private String packageName;
    private String version;
    private String size;
    private String iconPath;
    private String description;
    /**
     * With a pick r in 1..10, this app is chosen when rangeStart <= r <= rangeEnd. For example,
     * ranges 1..3 and 4..10 give the first app a 3 in 10 chance.
     */
    private int rangeStart;
    /**
     * A missing range key parses as 0, and the resulting 0..0 range is never hit by a pick in
     * 1..10.
     */
    private int rangeEnd;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }

    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public int getRangeStart() { return rangeStart; }
    public void setRangeStart(int rangeStart) { this.rangeStart = rangeStart; }

    public int getRangeEnd() { return rangeEnd; }
    public void setRangeEnd(int rangeEnd) { this.rangeEnd = rangeEnd; }
}
