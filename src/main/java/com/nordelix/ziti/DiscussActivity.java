/*
 * Reads the intent extras once in onCreate. type_id goes into the title, and 0 is shown when it is
 * missing. disscuss_response is split on newlines into a simple list, and the empty-state text
 * shows only when no row remains.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the discussion text handed over in "disscuss_response" for the font "type_id", one line
 * per row ("暂无评论" when there is none); the back button closes it.
 */
public class DiscussActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        findViewById(R.id.discuss_iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.discuss_title))
                .setText("字体评论（" + getIntent().getIntExtra("type_id", 0) + "）");
        String response = getIntent().getStringExtra("disscuss_response");
        ArrayList<String> lines = new ArrayList<String>();
        // A missing extra gives no rows. A response of "good\n \n fine " gives the two rows "good"
        // and "fine", since lines are trimmed and blank ones dropped.
        if (response != null) {
            for (String line : response.split("\n")) {
                if (!TextUtils.isEmpty(line.trim())) {
                    lines.add(line.trim());
                }
            }
        }
        ((ListView) findViewById(R.id.discuss_listview)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
        findViewById(R.id.discuss_tv_no).setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view with this listener, so any click closes the screen.
        finish();
    }
}
