/*
 * Loads the home screen data on the thread that runs it. It first shows a cached response if one
 * exists and then refreshes the cache for the next run. The response is parsed once. Its display
 * array is sent to fragment.messageHandler as message what 1, and its list array (new, else index)
 * is sent as what 2. Each list entry is sorted into a web page, a font or an ad by which keys it
 * carries. Font entries are also saved one by one in the fragment's preferences under their type
 * id. Every failure is logged and only cuts short the part it occurs in.
 */
package com.nordelix.ziti;

import android.os.Message;
import android.text.TextUtils;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.core.ApiClient;
import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeDataLoader implements Runnable {
    final HomeFragment fragment;

    HomeDataLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        ApiClient client = new ApiClient(fragment.context);
        // Runs once at the start of every load, before the cache is read, whether or not anything
        // is shown later.
        client.report(1, System.currentTimeMillis(), 0L, 0L, "");

        // A non-empty cached response is used as is. The network is called here only when nothing
        // is cached, so the first load waits on the request.
        fragment.homeJson = fragment.prefs.getString("tuijian_json", null);

        if (!TextUtils.isEmpty(fragment.homeJson)) {
            // 若本地不为空，则用获取的值，请求新值
            fragment.homeJson = fragment.prefs.getString("tuijian_json", "1");
        } else {
            // 若本地为空，请求新值
            client = new ApiClient(fragment.context);
            fragment.homeJson = client.fetchHomeJson(AppConfig.isDebug);
        }

        // 获取json
        if (!TextUtils.isEmpty(fragment.homeJson)) {
            // 字体列表
            final ArrayList<FontItem> items = new ArrayList<>();
            // display 数据列表
            final ArrayList<FontItem> displayItems = new ArrayList<>();

            JSONObject fontJson = null;
            try {
                fontJson = new JSONObject(fragment.homeJson);
            } catch (JSONException e) {
                Logger.error("home_json", e);
                e.printStackTrace();
            }

            // If parsing fails, fontJson stays null and the code is 0. Nothing is cached or sent,
            // but the refresh at the end still runs.
            int httpCode = fontJson != null ? fontJson.optInt("code") : 0;
            // Only a response with code 200 is cached and displayed. commit writes synchronously
            // before parsing continues.
            if (httpCode == 200) {
                // 缓存json
                fragment.prefs.edit().putString("tuijian_json", fontJson.toString()).commit();
                if (fontJson.has("display")) {
                    try {
                        // The display entries are sent as what 1 before the list below is parsed.
                        // A JSONException on any entry drops the whole display message.
                        JSONArray displayArray = new JSONArray(fontJson.optString("display"));
                        for (int i = 0; i < displayArray.length(); i++) {
                            FontItem item = new FontItem();
                            JSONObject obj = new JSONObject(displayArray.opt(i).toString());
                            item.setIndexImage(obj.optString("index_image"));
                            item.setDisplayUrl(obj.optString("zone_image"));
                            item.setId(obj.optInt("id"));
                            item.setName(obj.optString("name"));
                            item.setInfo(obj.optString("info"));
                            displayItems.add(item);
                        }

                        Message message = new Message();
                        message.obj = displayItems;
                        message.what = 1;
                        fragment.messageHandler.sendMessage(message);
                    } catch (JSONException e) {
                        Logger.error("home_json_display", e);
                        e.printStackTrace();
                    }
                }

                // The list comes from new when that key exists, otherwise from index. Both
                // branches apply the same per-entry rules.
                if (fontJson.has("new")) {
                    try {
                        JSONArray indexArray = new JSONArray(fontJson.optString("new"));
                        for (int i = 0; i < indexArray.length(); i++) {
                            FontItem item = new FontItem();
                            JSONObject itemJson = new JSONObject(indexArray.opt(i).toString());
                            // The checks run in this order. An H5 key makes a web entry even if
                            // type_id is also present. A type_id makes a font. Anything else is an
                            // ad.
                            if (itemJson.has("H5")) {
                                // H5网页条目
                                item.setIndexImage(itemJson.optString("index_image"));
                                item.setDisplayUrl(itemJson.optString("display_url"));
                                item.setTitle(itemJson.optString("name"));
                                item.setFont(false);
                                item.setAd(false);
                            } else if (itemJson.has("type_id")) {
                                // For font entries, name, image, url1, size, short_name and ttf2
                                // must be present. opt returns null for a missing key, and
                                // toString would then throw outside the JSONException handler.
                                item.setTitle(itemJson.opt("name").toString());
                                item.setImage(itemJson.opt("image").toString());

                                item.setDownloadUrl(itemJson.opt("url1").toString());
                                item.setSize(itemJson.opt("size").toString());
                                item.setShortName(itemJson.opt("short_name").toString());
                                item.setTypeId(itemJson.optInt("type_id"));
                                item.setFavourite(itemJson.optInt("favourite"));
                                item.setComment(itemJson.optInt("comment"));
                                item.setStatus(itemJson.optInt("status"));
                                item.setFont(true);
                                item.setAd(false);
                                item.setIndexImage(itemJson.optString("index_image"));
                                item.setTtfUrl(itemJson.opt("ttf2").toString());

                                // Each font is saved under its type id followed by ttf2; for
                                // example, type id 139 gives the key 139ttf2. The save runs before
                                // setPackageName below, so toJsonString sees the item without that
                                // value.
                                fragment.prefs.edit().putString(item.getTypeId() + "ttf2", item.toJsonString()).commit();

                                // 包名
                                if (itemJson.has("package_name")) {
                                    item.setPackageName(itemJson.get("package_name").toString());
                                }
                            } else {
                                // 不带类型的是广告
                                item.setIndexImage(itemJson.optString("index_image"));
                                item.setDisplayUrl(itemJson.optString("display_url"));
                                item.setTitle(itemJson.optString("name"));
                                item.setFont(false);
                                item.setAd(true);
                            }

                            items.add(item);
                        }
                    } catch (JSONException e) {
                        // A bad entry ends the loop, but the items already added are still sent in
                        // the list message below.
                        Logger.error("home_json_index", e);
                        e.printStackTrace();
                    }
                } else {

                    try {
                        // If index is also missing, optString gives an empty string. JSONArray
                        // rejects it, so control reaches the catch and an empty list is sent.
                        JSONArray indexArray = new JSONArray(fontJson.optString("index"));
                        for (int i = 0; i < indexArray.length(); i++) {
                            FontItem item = new FontItem();
                            JSONObject itemJson = new JSONObject(indexArray.opt(i).toString());
                            if (itemJson.has("H5")) {
                                // H5网页条目
                                item.setIndexImage(itemJson.optString("index_image"));
                                item.setDisplayUrl(itemJson.optString("display_url"));
                                item.setTitle(itemJson.optString("name"));
                                item.setFont(false);
                                item.setAd(false);
                            } else if (itemJson.has("type_id")) {
                                item.setTitle(itemJson.opt("name").toString());
                                item.setImage(itemJson.opt("image").toString());

                                item.setDownloadUrl(itemJson.opt("url1").toString());
                                item.setSize(itemJson.opt("size").toString());
                                item.setShortName(itemJson.opt("short_name").toString());
                                item.setTypeId(itemJson.optInt("type_id"));
                                item.setFavourite(itemJson.optInt("favourite"));
                                item.setComment(itemJson.optInt("comment"));
                                item.setStatus(itemJson.optInt("status"));
                                item.setFont(true);
                                item.setAd(false);
                                item.setIndexImage(itemJson.optString("index_image"));
                                item.setTtfUrl(itemJson.opt("ttf2").toString());

                                fragment.prefs.edit().putString(item.getTypeId() + "ttf2", item.toJsonString()).commit();

                                // 包名
                                if (itemJson.has("package_name")) {
                                    item.setPackageName(itemJson.get("package_name").toString());
                                }
                            } else {
                                // 不带类型的是广告
                                item.setIndexImage(itemJson.optString("index_image"));
                                item.setDisplayUrl(itemJson.optString("display_url"));
                                item.setTitle(itemJson.optString("name"));
                                item.setFont(false);
                                item.setAd(true);
                            }

                            items.add(item);
                        }
                    } catch (JSONException e) {
                        Logger.error("home_json_index", e);
                        e.printStackTrace();
                    }
                }

                // 发送列表
                Message message = new Message();
                // The list message is sent whenever the code was 200, even when the list is empty.
                message.obj = items;
                message.what = 2;
                fragment.messageHandler.sendMessage(message);
            }

            // The latest response is only stored, not shown. This run keeps the data it already
            // displayed, and the next run reads what is saved here. A null reply or a code other
            // than 200 leaves the cache as it was. The step is skipped when both the cache and the
            // first fetch were empty.
            if (NetworkUtils.isNetworkAvailable(fragment.context)) {

                // 获取最新的数据
                try {
                    ApiClient newClient = new ApiClient(fragment.context);
                    String latestJson = newClient.fetchHomeJson(AppConfig.isDebug);
                    if (latestJson != null) {
                        JSONObject latestResponse = new JSONObject(latestJson);
                        if (latestResponse.optInt("code") == 200) {
                            fragment.prefs.edit().putString("tuijian_json", latestJson).commit();
                        }
                    }
                } catch (JSONException e) {
                    Logger.error("Home_getnewjSON", e);
                    e.printStackTrace();
                }


            }
        }

    }
}
