/*
 * Opens one fixed font entry on click. It fills the intent given at construction with hard-coded
 * image, download, name, type and size extras, using the same keys RecommendJsonTask sends, then
 * starts it from the fragment's context.
 */
package com.nordelix.ziti;

import android.content.Intent;
import android.view.View;

final class FontIntentClickListener implements View.OnClickListener {
    final NClassifyFragment fragment;
    private final Intent intent;

    FontIntentClickListener(NClassifyFragment nClassifyFragment, Intent intent) {
        this.fragment = nClassifyFragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // Every click rewrites the same extras on the same Intent object, so repeated clicks send
        // identical data.
        this.intent.putExtra("img_url", "http://static.fontstore.example/resource/font/chs/c129e309ca0203cf378d67ba1f259006_app.jpg");
        this.intent.putExtra("zip_url", "http://static.fontstore.example/resource/font/chs/c129e309ca0203cf378d67ba1f259006.apk");
        this.intent.putExtra("font_name", "萌字体");
        this.intent.putExtra("type_id", 86);
        this.intent.putExtra("ttfSuoxie", "mengzt");
        this.intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_mengzt.ttf");
        this.intent.putExtra("usettf", true);
        this.intent.putExtra("font_size", "8.85MB");
        this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.context.startActivity(this.intent);
    }
}
