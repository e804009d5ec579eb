/*
 * setInterface wraps the WebShareInterface in a ShareBridge and exposes it to page scripts. Only
 * methods annotated with @JavascriptInterface can be reached, so shareWebpage is the bridge's
 * whole surface. A bridge added this way becomes visible to scripts only after the next page load.
 */
package com.nordelix.ziti.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The WebView of the H5 pages. setInterface registers a JavaScript bridge named "ziti": the page
 * shares itself by calling window.ziti.shareWebpage(logo, link, description, title), which is passed
 * on to the WebShareInterface (on the WebView's JavaScript thread).
 */
public class H5WebView extends WebView {

    public static final String BRIDGE_NAME = "ziti";

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterface(WebShareInterface shareInterface) {
        addJavascriptInterface(new ShareBridge(shareInterface), BRIDGE_NAME);
    }

    /** The object the page sees as window.ziti. */
    public static final class ShareBridge {
        /**
         * Set once. Page arguments are forwarded to it unchanged.
         */
        private final WebShareInterface shareInterface;

        ShareBridge(WebShareInterface shareInterface) {
            this.shareInterface = shareInterface;
        }

        /**
         * Without this annotation, page JavaScript cannot see the method on API 17 and later.
         */
        @JavascriptInterface
        public void shareWebpage(String logo, String link, String description, String title) {
            shareInterface.shareWebpage(logo, link, description, title);
        }
    }
}
