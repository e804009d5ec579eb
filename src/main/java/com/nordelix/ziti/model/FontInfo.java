/*
 * Keeps three of the eighteen constructor arguments, so callers can pass a whole catalogue row and
 * the rest are dropped.
 */
package com.nordelix.ziti.model;

/**
 * A font package handed to the download manager. The constructor takes the catalogue's 18 text
 * fields in their fixed order; the download uses the id (the file name of the saved package),
 * the display name and the package url.
 */
public class FontInfo {
    private final String id;
    private final String name;
    private final String url;

    /**
     * Arguments are positional: the url must come fifth, after id, name, type and tag, or a wrong
     * field is stored.
     */
    public FontInfo(String id, String name, String type, String tag, String url, String f6,
            String f7, String date, String f9, String f10, String f11, String f12, String key,
            String category, String f15, String f16, String f17, String f18) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
}
