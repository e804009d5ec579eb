/*
 * Called from the WebView's JavaScript bridge thread, not the main thread.
 */
package com.nordelix.ziti.webview;

/**
 * Receives a page's request to share a web page (through H5WebView's JavaScript bridge).
 */
public interface WebShareInterface {
    void shareWebpage(String logo, String link, String description, String title);
}
