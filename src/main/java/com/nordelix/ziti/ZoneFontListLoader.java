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
    final ZoneActivity activity;

    ZoneFontListLoader(ZoneActivity zoneactivity)
    {
        super();
        activity = zoneactivity;
    }

    public final void run()
    {
        try
        {
            String s;
            // the cached zone JSON is used first, otherwise it is fetched
            if (activity.preferences.getString((new StringBuilder(String.valueOf(activity.zoneId))).append("_json").toString(), null) != null)
                s = activity.preferences.getString((new StringBuilder(String.valueOf(activity.zoneId))).append("_json").toString(), null);
            else
                s = (new ApiClient(activity)).requestZoneData(Boolean.valueOf(AppConfig.hasRoot), Integer.valueOf(activity.zoneId));
            // An empty or null result sends no message at all; only the refresh below still runs.
            if(!TextUtils.isEmpty(s)) {
                ArrayList arraylist = new ArrayList();
                JSONObject jsonobject = new JSONObject(s);
                // The code is compared as text, so both a numeric 200 and the string "200" count
                // as success. A missing "code" key throws into the catch.
                if(jsonobject.get("code").toString().equals("200")) {
                    // The key is the zone id plus "_json", for example zone 12 gives "12_json". It
                    // is the same key that is read above and rewritten below.
                    activity.preferences.edit().putString((new StringBuilder(String.valueOf(activity.zoneId))).append("_json").toString(), s).commit();
                    // Without "chs" no message is sent, even though the code was 200.
                    if(jsonobject.has("chs")) {
                        JSONArray jsonarray = jsonobject.optJSONArray("chs");
                        int i = 0;
                        while (i < jsonarray.length()) {
                        	FontItem fontitem = new FontItem();
                        	JSONObject jsonobject1 = new JSONObject(jsonarray.get(i).toString());
                            // The string fields read with opt, except the optional ttf1 and ttf2, must be
                            // present. opt gives null for a missing key, toString then throws, and the
                            // catch sends what 2.
                            fontitem.setName(jsonobject1.opt("name").toString());
                            fontitem.setImage(jsonobject1.opt("image").toString());
                            fontitem.setUrl(jsonobject1.opt("url1").toString());
                            fontitem.setSize(jsonobject1.opt("size").toString());
                            fontitem.setShortName(jsonobject1.opt("short_name").toString());
                            fontitem.setTypeId(jsonobject1.optInt("type_id"));
                            fontitem.setFavourite(jsonobject1.optInt("favourite"));
                            fontitem.setComment(jsonobject1.optInt("comment"));
                            fontitem.setStatus(jsonobject1.optInt("status"));
                            fontitem.setTtf1(jsonobject1.optString("ttf1"));
                            fontitem.setTtf2(jsonobject1.optString("ttf2"));
                            // Keys are the font name plus "ttf1" or "ttf2", so name "A" gives
                            // "Attf1" and "Attf2".
                            activity.preferences.edit().putString((new StringBuilder(String.valueOf(jsonobject1.opt("name").toString()))).append("ttf1").toString(), jsonobject1.optString("ttf1")).commit();
                            activity.preferences.edit().putString((new StringBuilder(String.valueOf(jsonobject1.opt("name").toString()))).append("ttf2").toString(), jsonobject1.optString("ttf2")).commit();
                            if(jsonobject1.has("package_name"))
                                fontitem.setPackageName(jsonobject1.get("package_name").toString());
                            arraylist.add(fontitem);
                            i++;
                        }
                        Message message = new Message();
                        message.obj = arraylist;
                        message.what = 1;
                        activity.handler.sendMessage(message);
                    }
                } else {
                    activity.handler.sendEmptyMessage(2);
                }
            }
            // when online, the cached zone JSON is refreshed for the next start
            if (NetworkUtils.isNetworkAvailable(activity)) {
                String s1 = (new ApiClient(activity)).requestZoneData(Boolean.valueOf(AppConfig.hasRoot), Integer.valueOf(activity.zoneId));
                JSONObject jsonobject2 = new JSONObject(s1);
                if (jsonobject2.get("code").toString().equals("200")) {
                    activity.preferences.edit().putString((new StringBuilder(String.valueOf(activity.zoneId))).append("_json").toString(), s1).commit();
                }
            }
        }
        catch (Exception exception)
        {
            // Any exception ends the run here, so the refresh below is skipped when the first part
            // throws.
            Logger.logException("zone_initdata", exception);
            activity.handler.sendEmptyMessage(2);
            exception.printStackTrace();
        }
    }
}
