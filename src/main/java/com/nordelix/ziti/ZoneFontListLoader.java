/*
 * Loads one zone's font list for ZoneActivity on a worker thread. It uses the JSON cached in the
 * activity's preferences under zoneId + "_json" when present, otherwise it fetches the JSON
 * through ApiClient. Each "chs" entry becomes a FontItem, and the list is posted to
 * activity.handler. Along the way it stores every font's ttf1 and ttf2 URLs in the same
 * preferences, keyed by font name. A second request then refreshes the cache when the network is
 * up, so a start from cache shows the older data and the next run sees the new. The activity's
 * preferences, zoneId and handler must be ready before run starts.
 */
package com.nordelix.ziti;

import android.os.Message;
import android.text.TextUtils;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.core.ApiClient;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs off the main thread and reports to activity.handler: what 1 with an ArrayList of FontItem
 * on success, what 2 on failure.
 */
final class ZoneFontListLoader implements Runnable {
    /**
     * The activity supplies preferences, zoneId and handler, and all of them are read from the
     * worker thread.
     */
    final ZoneActivity activity;

    ZoneFontListLoader(ZoneActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        try
        {
            String json;
            // the cached zone JSON is used first, otherwise it is fetched
            if (activity.preferences.getString(activity.zoneId + "_json", null) != null)
                json = activity.preferences.getString(activity.zoneId + "_json", null);
            else
                json = (new ApiClient(activity)).requestZoneData(AppConfig.hasRoot, activity.zoneId);
            // An empty or null result sends no message at all; only the refresh below still runs.
            if(!TextUtils.isEmpty(json)) {
                // Raw list of FontItem; the handler receives it as message.obj.
                ArrayList fonts = new ArrayList();
                // A body that is not JSON throws here, and the catch sends what 2.
                JSONObject response = new JSONObject(json);
                // The code is compared as text, so both a numeric 200 and the string "200" count
                // as success. A missing "code" key throws into the catch.
                if(response.get("code").toString().equals("200")) {
                    // The key is the zone id plus "_json", for example zone 12 gives "12_json". It
                    // is the same key that is read above and rewritten below.
                    activity.preferences.edit().putString(activity.zoneId + "_json", json).commit();
                    // Without "chs" no message is sent, even though the code was 200.
                    if(response.has("chs")) {
                        JSONArray fontArray = response.optJSONArray("chs");
                        int i = 0;
                        while (i < fontArray.length()) {
                        	FontItem fontItem = new FontItem();
                        	// Each entry is parsed again from its text, so one entry that is not
                        	// an object ends the whole list with what 2.
                        	JSONObject fontJson = new JSONObject(fontArray.get(i).toString());
                            // The string fields read with opt, except the optional ttf1 and ttf2, must be
                            // present. opt gives null for a missing key, toString then throws, and the
                            // catch sends what 2.
                            fontItem.setName(fontJson.opt("name").toString());
                            fontItem.setImage(fontJson.opt("image").toString());
                            fontItem.setUrl(fontJson.opt("url1").toString());
                            fontItem.setSize(fontJson.opt("size").toString());
                            fontItem.setShortName(fontJson.opt("short_name").toString());
                            // The numeric fields fall back to 0 when absent, so a missing status
                            // means no label.
                            fontItem.setTypeId(fontJson.optInt("type_id"));
                            fontItem.setFavourite(fontJson.optInt("favourite"));
                            fontItem.setComment(fontJson.optInt("comment"));
                            fontItem.setStatus(fontJson.optInt("status"));
                            // optString gives an empty string for a missing ttf1 or ttf2, so these
                            // two keys can never fail the entry.
                            fontItem.setTtf1(fontJson.optString("ttf1"));
                            fontItem.setTtf2(fontJson.optString("ttf2"));
                            // Keys are the font name plus "ttf1" or "ttf2", so name "A" gives
                            // "Attf1" and "Attf2".
                            activity.preferences.edit().putString(fontJson.opt("name").toString() + "ttf1", fontJson.optString("ttf1")).commit();
                            activity.preferences.edit().putString(fontJson.opt("name").toString() + "ttf2", fontJson.optString("ttf2")).commit();
                            // package_name is optional; without it the item keeps FontItem's
                            // default empty string.
                            if(fontJson.has("package_name"))
                                fontItem.setPackageName(fontJson.get("package_name").toString());
                            fonts.add(fontItem);
                            i++;
                        }
                        // what 1 is sent only after every entry has parsed, so one bad entry
                        // discards the whole list.
                        Message message = new Message();
                        message.obj = fonts;
                        message.what = 1;
                        activity.handler.sendMessage(message);
                    }
                } else {
                    // A non-200 code sends what 2 and leaves the cache unchanged.
                    activity.handler.sendEmptyMessage(2);
                }
            }
            // when online, the cached zone JSON is refreshed for the next start
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // This runs even when the first answer was just fetched, so a start without a
                // cache asks the server twice.
                String freshJson = (new ApiClient(activity)).requestZoneData(AppConfig.hasRoot, activity.zoneId);
                JSONObject freshResponse = new JSONObject(freshJson);
                // Only a 200 answer replaces the cache, so an error answer keeps the earlier data.
                if (freshResponse.get("code").toString().equals("200")) {
                    activity.preferences.edit().putString(activity.zoneId + "_json", freshJson).commit();
                }
            }
        }
        catch (Exception exception)
        {
            // Any exception ends the run here, so the refresh below is skipped when the first part
            // throws.
            Logger.logException("zone_initdata", exception);
            // When the refresh step throws after what 1 was sent, the handler also receives this
            // what 2.
            activity.handler.sendEmptyMessage(2);
            exception.printStackTrace();
        }
    }
}
