/*
 * Plain bean for one row of the download list: a reader fills it through the setters, and the list
 * reads it back. Progress, size and path are all kept as text, so the list shows them without
 * converting numbers.
 */
package com.nordelix.ziti.bean;

/**
 * One row of the font download list (downloading or finished), filled from DownloadProvider.
 */
public class DownloadTask {
    /** Source type whose "come from" row is hidden; nothing in the app records a source. */
    public static final int SOURCE_NONE = 2;

    private String name;
    private String url;
    private String appId;
    private String progress;
    private boolean downloading;
    private String size;
    private String path;
    /**
     * Because the field starts at SOURCE_NONE, every row hides its source line unless this value
     * changes.
     */
    private int sourceType = SOURCE_NONE;
    private CharSequence sourceName;
    private int sourceIcon;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }

    /** Percent done as text ("42"); empty for finished rows. */
    public String getProgress() { return progress; }
    /**
     * The setter stores the text as given; it does not check that the text is a number.
     */
    public void setProgress(String progress) { this.progress = progress; }

    public void setDownloading(boolean downloading) { this.downloading = downloading; }

    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    public int getSourceType() { return sourceType; }
    public CharSequence getSourceName() { return sourceName; }
    public int getSourceIcon() { return sourceIcon; }
}
