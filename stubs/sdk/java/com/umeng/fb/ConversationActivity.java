// Stand-in for the Umeng feedback SDK screen com.umeng.fb.ConversationActivity: a plain page with
// the title 意见反馈 and a text box, built in code.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(20);
        root.addView(title);
        EditText input = new EditText(this);
        input.setHint("请输入您的意见或建议");
        input.setMinLines(4);
        root.addView(input);
        setContentView(root);
    }
}
