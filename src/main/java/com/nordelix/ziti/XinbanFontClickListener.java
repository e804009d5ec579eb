/*
 * Click handler for one fixed font. It writes fixed extras describing the font into an Intent
 * supplied by the caller: preview image, package download, display name, type id, short code, size
 * and ttf address. It then starts that Intent from the fragment's context. The Intent's target is
 * chosen by whoever built it.
 */
package com.nordelix.ziti;

import android.content.Intent;
import android.view.View;

final class XinbanFontClickListener implements View.OnClickListener {
    final NClassifyFragment fragment;
    private final Intent intent;

    XinbanFontClickListener(NClassifyFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The same Intent object is reused on every click, so each click simply rewrites identical
        // extras.
        intent.putExtra("img_url",
                "http://static.fonthost" +
                        ".example/resource/font/chs/b6a2f6dece9f1caa48ffdb9254eeb907_app.jpg"
        );
        intent.putExtra("zip_url",
                "http://static.fonthost" +
                        ".example/resource/font/chs/b6a2f6dece9f1caa48ffdb9254eeb907.apk");
        intent.putExtra("font_name", "心版甜妞");
        intent.putExtra("type_id", 169);
        intent.putExtra("ttfSuoxie", "xbtn");
        intent.putExtra("font_size", "10.9MB");
        intent.putExtra("ttf2",
                " http://203.0.113.10/web/cache/content" +
                        "/13c76011484d40156feb8d456e7a8173_xbtn.ttf"
        );
        intent.putExtra("usettf", true);
        // Needed so that startActivity succeeds when fragment.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        fragment.context.startActivity(intent);
    }
}
