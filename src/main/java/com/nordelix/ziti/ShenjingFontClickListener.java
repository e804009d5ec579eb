/*
 * Click handler for one fixed font. It fills an Intent supplied by the caller with fixed extras:
 * preview image, package download, display name, type id, short code, size and ttf address. It
 * then starts that Intent from the fragment's context. The Intent's target is set by its creator.
 */
package com.nordelix.ziti;

import android.content.Intent;
import android.view.View;

final class ShenjingFontClickListener implements View.OnClickListener {
    final NClassifyFragment fragment;
    private final Intent intent;

    ShenjingFontClickListener(NClassifyFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The Intent is reused across clicks, and each click overwrites its extras with the same
        // values.
        intent.putExtra("img_url",
                "http://static.fonthost" +
                        ".example/resource/font/chs/e5a129c898f807cd9bc9eba95e4fc7c6_app.jpg"
        );
        intent.putExtra("zip_url",
                " http://static.fonthost" +
                        ".example/resource/font/chs/e5a129c898f807cd9bc9eba95e4fc7c6.apk");
        intent.putExtra("font_name", "神经病人思路广");
        intent.putExtra("type_id", 11366);
        intent.putExtra("ttfSuoxie", "sjbrslg");
        intent.putExtra("font_size", "9.77MB");
        intent.putExtra("ttf2",
                "http://203.0.113.10/web/cache/content" +
                        "/13c76011484d40156feb8d456e7a8173_sjbrslg.ttf"
        );
        intent.putExtra("usettf", true);
        // Needed so that startActivity succeeds when fragment.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        fragment.context.startActivity(intent);
    }
}
