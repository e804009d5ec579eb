/*
 * Starts a search from the keyboard. The send action or an Enter key stores the edit text as
 * searchKeyword. A non-empty keyword then hides the keyboard, the search_ll sections,
 * search_tv_everyonesearch and realsearch_rel_none, and calls SearchActivity.startSearch.
 */
package com.nordelix.ziti;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // The event may be null, as for IME actions, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.searchKeyword = this.activity.searchEditText.getText().toString();
            // A hardware Enter delivers a down and an up event. Only the down event, or a null
            // event, searches, so one press runs one search.
            if (!TextUtils.isEmpty(this.activity.searchKeyword) && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
                activity.findViewById(R.id.search_ll_1).setVisibility(View.GONE);
                activity.findViewById(R.id.search_ll_2).setVisibility(View.GONE);
                activity.findViewById(R.id.search_ll_3).setVisibility(View.GONE);
                activity.findViewById(R.id.realsearch_rel_none).setVisibility(View.GONE);
                activity.findViewById(R.id.search_tv_everyonesearch).setVisibility(View.GONE);
                SearchActivity.startSearch(this.activity);
            }
            // Both Enter events are reported as handled, so neither reaches default handling. Any
            // other action returns false.
            handled = true;
        }
        return handled;
    }
}
