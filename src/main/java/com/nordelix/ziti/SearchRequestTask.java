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
            String route = new ApiClient(activity).search(Boolean.valueOf(AppConfig.isDebug), activity.searchKeyword);
            ArrayList<FontItem> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(route);
            if (jsonObject.get("code").toString().equals("200")) {
                if (jsonObject.has("chs")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.get("chs").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FontItem fontItem = new FontItem();
                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                        fontItem.setName(jsonObject2.get("name").toString());
                        fontItem.setImage(jsonObject2.get("image").toString());
                        fontItem.setUrl1(jsonObject2.get("url1").toString());
                        fontItem.setSize(jsonObject2.get("size").toString());
                        fontItem.setShortName(jsonObject2.get("short_name").toString());
                        fontItem.setTypeId(jsonObject2.getInt("type_id"));
                        fontItem.setFavourite(jsonObject2.getInt("favourite"));
                        fontItem.setComment(jsonObject2.getInt("comment"));
                        fontItem.setStatus(jsonObject2.optInt("status"));
                        fontItem.setTtf1(jsonObject2.optString("ttf1"));
                        fontItem.setTtf2(jsonObject2.optString("ttf2"));
                        if (jsonObject2.has("package_name")) {
                            fontItem.setPackageName(jsonObject2.get("package_name").toString());
                        }
                        list.add(fontItem);
                    }
                }
                Message message = new Message();
                message.obj = list;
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
