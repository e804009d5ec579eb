/*
 * View model for one "maybe you like" row. Callers copy an AppInfo's text fields into it, then
 * attach the icon Drawable separately with setIcon. Version and size can be set but have no
 * getters here.
 */
package com.nordelix.ziti.core;

import android.graphics.drawable.Drawable;

/** One row of the "maybe you like" list: the app picked from a group, with its loaded icon. */
public class AppEntry {
    private String id;
    private String name;
    private String packageName;
    private String version;
    private String size;
    private String description;
    private String iconUrl;
    /**
     * The icon stays null until setIcon runs, so a row drawn before that has no image.
     */
    private Drawable icon;
    /**
     * Only markLoaded writes this flag, and nothing here resets it to false.
     */
    private boolean loaded;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    public void setVersion(String version) { this.version = version; }
    public void setSize(String size) { this.size = size; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    /** The icon's download url (iconPath / iconUrl). */
    public void setIconPath(String url) { this.iconUrl = url; }
    public String getIconUrl() { return iconUrl; }

    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }

    /** Marks the entry as filled from its app data. */
    public void markLoaded() { this.loaded = true; }
}
