/*
 * Closes QuestionActivity when the attached view is clicked.
 */
package com.nordelix.ziti;

import android.view.View;

final class QuestionCloseListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionCloseListener(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
