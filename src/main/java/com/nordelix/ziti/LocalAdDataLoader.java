/*
 * Loads the local ad list on the thread that runs it. It uses the cached localad_json response if
 * present, otherwise fetches one. A code 200 response is parsed into ad FontItems, and the list is
 * sent to fragment.messageHandler as message what 2. A fresh response is then fetched and saved
 * only for the next run, mirroring HomeDataLoader's cache-first flow.
 */
package com.nordelix.ziti;

import android.os.Message;
import android.text.TextUtils;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.core.ApiClient;
import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LocalAdDataLoader implements Runnable {
    final LocalAdFragment fragment;

    LocalAdDataLoader(LocalAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.localAdJson = fragment.prefs.getString("localad_json", null);

        // A cached response is used without any network call. Only an empty cache triggers the
        // blocking fetch here.
        if (!TextUtils.isEmpty(fragment.localAdJson)) {
            // 若本地不为空，则用获取的值
            fragment.localAdJson = fragment.prefs.getString("localad_json", "1");
        } else {
            // 若本地为空，请求新值
            fragment.localAdJson = new ApiClient(fragment.context).fetchLocalAdJson();
        }

        // 获取json
        if (!TextUtils.isEmpty(fragment.localAdJson)) {
            final ArrayList<FontItem> items = new ArrayList<>();

            JSONObject json = null;
            try {
                json = new JSONObject(fragment.localAdJson);
            } catch (JSONException e) {
                Logger.error("tuijian_json", e);
                e.printStackTrace();
            }

            // A parse failure gives code 0. Nothing is sent, but the refresh below is still
            // attempted.
            final int httpCode = json != null ? json.optInt("code") : 0;
            if (httpCode == 200) {
                // 缓存json
                fragment.prefs.edit().putString("localad_json", json.toString()).commit();

                // Both arrays are read only when common exists. The items entries come first, then
                // the common entries, all marked as ads. If items is missing, the empty string
                // fails JSONArray parsing and the common entries are skipped as well.
                if (json.has("common")) {
                    try {
                        final JSONArray itemsArray = new JSONArray(json.optString("items"));
                        for (int i = 0; i < itemsArray.length(); i++) {

                            final FontItem item = new FontItem();
                            final JSONObject itemJson = new JSONObject(itemsArray.opt(i).toString());

                            item.setIndexImage(itemJson.optString("index_image"));
                            item.setDisplayUrl(itemJson.optString("display_url"));
                            item.setTitle(itemJson.optString("name"));
                            item.setAd(true);
                            item.prepare();

                            items.add(item);
                        }

                        final JSONArray commonArray = new JSONArray(json.optString("common"));
                        for (int i = 0; i < commonArray.length(); i++) {
                            final FontItem item = new FontItem();
                            final JSONObject itemJson = new JSONObject(commonArray.opt(i).toString());
                            item.setIndexImage(itemJson.optString("index_image"));
                            item.setDisplayUrl(itemJson.optString("display_url"));
                            item.setTitle(itemJson.optString("name"));
                            item.setAd(true);
                            item.prepare();
                            items.add(item);
                        }
                    } catch (JSONException e) {
                        Logger.error("home_json_index", e);
                        e.printStackTrace();
                    }
                }

                // Sent for every code 200 response, so a response without common produces an empty
                // list message.
                final Message message = new Message();
                message.obj = items;
                message.what = 2;
                fragment.messageHandler.sendMessage(message);
            }

            // The refreshed response replaces the cache only when it parses with code 200. The
            // current run keeps showing what it already sent.
            if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                // 获取最新的数据
                try {
                    ApiClient newClient = new ApiClient(fragment.context);
                    String latestJson = newClient.fetchLocalAdJson();
                    if (latestJson != null) {
                        JSONObject latestResponse = new JSONObject(latestJson);
                        if (latestResponse.optInt("code") == 200) {
                            fragment.prefs.edit().putString("localad_json", latestJson).commit();
                        }
                    }
                } catch (JSONException e) {
                    Logger.error("localad_getnewjSON", e);
                    e.printStackTrace();
                }
            }

        }
    }
}
