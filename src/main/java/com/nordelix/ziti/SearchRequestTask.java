/*
 * Queries the search API for SearchActivity's current searchKeyword and reports through the
 * activity's handler. It sends what 1 with a list of FontItem built from the chs array, or what 2
 * for a non-200 code or any exception. SearchResultHandler reads these two codes to show either
 * the result grid or the no-result view.
 */
package com.nordelix.ziti;

import android.os.Message;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.core.ApiClient;
import com.nordelix.ziti.utils.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchRequestTask implements Runnable {
    final SearchActivity activity;

    SearchRequestTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        try {
            String response = new ApiClient(activity).search(AppConfig.isDebug, activity.searchKeyword);
            ArrayList<FontItem> fonts = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            // The code is compared as text, so both a numeric 200 and the string "200" match.
            if (jsonObject.get("code").toString().equals("200")) {
                // A 200 response without chs still sends what 1, with an empty list.
                if (jsonObject.has("chs")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.get("chs").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FontItem fontItem = new FontItem();
                        JSONObject fontJson = new JSONObject(jsonArray.get(i).toString());
                        // get and getInt throw when a key is missing or of the wrong kind, so one
                        // incomplete entry sends what 2 and discards the whole result. status,
                        // ttf1 and ttf2 use the opt methods and tolerate absence.
                        fontItem.setName(fontJson.get("name").toString());
                        fontItem.setImage(fontJson.get("image").toString());
                        fontItem.setUrl1(fontJson.get("url1").toString());
                        fontItem.setSize(fontJson.get("size").toString());
                        fontItem.setShortName(fontJson.get("short_name").toString());
                        fontItem.setTypeId(fontJson.getInt("type_id"));
                        fontItem.setFavourite(fontJson.getInt("favourite"));
                        fontItem.setComment(fontJson.getInt("comment"));
                        fontItem.setStatus(fontJson.optInt("status"));
                        fontItem.setTtf1(fontJson.optString("ttf1"));
                        fontItem.setTtf2(fontJson.optString("ttf2"));
                        if (fontJson.has("package_name")) {
                            fontItem.setPackageName(fontJson.get("package_name").toString());
                        }
                        fonts.add(fontItem);
                    }
                }
                Message message = new Message();
                // The list travels in message.obj, and the receiver casts it back to
                // ArrayList<FontItem>.
                message.obj = fonts;
                message.what = 1;
                activity.handler.sendMessage(message);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
