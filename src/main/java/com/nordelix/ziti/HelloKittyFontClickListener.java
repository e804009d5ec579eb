/*
 * Click handler for one fixed font. It fills an Intent supplied by the caller with fixed extras:
 * preview image, package download, display name, type id, short code, size and ttf address. It
 * then starts that Intent from the fragment's context. Whoever builds the Intent chooses which
 * screen opens.
 */
package com.nordelix.ziti;

import android.content.Intent;
import android.view.View;

final class HelloKittyFontClickListener implements View.OnClickListener {
    final NClassifyFragment fragment;
    private final Intent intent;

    HelloKittyFontClickListener(NClassifyFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // Each click writes the same values again onto the same Intent object, so repeated clicks
        // leave identical extras.
        intent.putExtra("img_url",
                "http://static.fonthost" +
                ".example/resource/font/chs/ae6efb230b3ae4e72db43fd992322c12_app.jpg"
        );
        intent.putExtra("zip_url",
                "http://static.fonthost" +
                        ".example/resource/font/chs/ae6efb230b3ae4e72db43fd992322c12.apk");
        intent.putExtra("font_name", "helloKitty花朵");
        intent.putExtra("type_id", 139);
        intent.putExtra("ttfSuoxie", "hkhd");
        intent.putExtra("font_size", "6.63MB");
        intent.putExtra("ttf2",
                "http://203.0.113.10/web/cache/content" +
                        "/13c76011484d40156feb8d456e7a8173_hkhd.ttf"
        );
        intent.putExtra("usettf", true);
        // Needed so that startActivity succeeds when fragment.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        fragment.context.startActivity(intent);
    }
}
