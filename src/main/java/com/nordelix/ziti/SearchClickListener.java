/*
 * Handles the search button. It copies the edit text into SearchActivity's searchKeyword. For a
 * non-empty keyword it hides the three search_ll sections and search_tv_everyonesearch, then calls
 * SearchActivity.startSearch.
 */
package com.nordelix.ziti;

import android.text.TextUtils;
import android.view.View;


final class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.searchKeyword = this.activity.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(this.activity.searchKeyword)) {
            this.activity.findViewById(R.id.search_ll_1).setVisibility(View.GONE);
            this.activity.findViewById(R.id.search_ll_2).setVisibility(View.GONE);
            this.activity.findViewById(R.id.search_ll_3).setVisibility(View.GONE);
            this.activity.findViewById(R.id.search_tv_everyonesearch).setVisibility(View.GONE);
            SearchActivity.startSearch(this.activity);
        }
        // The keyboard is hidden on every click, even when the keyword is empty and no search
        // starts.
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
    }
}
