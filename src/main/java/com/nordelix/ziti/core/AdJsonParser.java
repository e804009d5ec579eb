/*
 * Turns the app-group JSON into AppList objects. fetchAppList asks ApiClient for fresh text,
 * parses it, and caches the text only when at least one group came back. parse builds one AppInfo
 * per app entry. parse never throws and never returns null; any failure gives an empty list.
 */
package com.nordelix.ziti.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.nordelix.ziti.bean.AppInfo;
import com.nordelix.ziti.bean.AppList;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * “猜你喜欢”应用分组：向服务器获取、缓存到 toolbox_ad_json，并解析。
 * JSON：{"code":200,"groups":[{"apps":[{"id","name","package_name","version","size","icon",
 * "description","range_start","range_end"}]}]}，每组的 range 覆盖 1..10。
 */
public class AdJsonParser {

    /**
     * The raw list holds AppList values. The request runs on the calling thread.
     */
    public static ArrayList fetchAppList(Context context) {
        String json = new ApiClient(context).fetchAppList();
        ArrayList<AppList> groups = parse(json);
        // An empty result, from a failed request, a non-200 code or no groups, leaves the
        // previously cached text in place.
        if (!groups.isEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("toolbox_ad_json", json).commit();
        }
        return groups;
    }

    public static ArrayList<AppList> parse(String json) {
        ArrayList<AppList> groups = new ArrayList<AppList>();
        if (json == null) {
            return groups;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optInt also accepts the text "200". A missing code gives 0, which returns an empty
            // list.
            if (object.optInt("code") != 200) {
                return groups;
            }
            JSONArray groupArray = object.optJSONArray("groups");
            // A missing groups array skips the loop and returns an empty list.
            for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
                // A group that is not an object makes getJSONObject throw; the catch then empties
                // the whole result instead of keeping the groups parsed so far.
                JSONArray appArray = groupArray.getJSONObject(i).optJSONArray("apps");
                ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
                // A group with no apps array still adds an AppList, holding an empty list.
                for (int j = 0; appArray != null && j < appArray.length(); j++) {
                    JSONObject app = appArray.getJSONObject(j);
                    AppInfo info = new AppInfo();
                    info.setId(app.optString("id"));
                    info.setName(app.optString("name"));
                    info.setPackageName(app.optString("package_name"));
                    info.setVersion(app.optString("version"));
                    info.setSize(app.optString("size"));
                    info.setIconPath(app.optString("icon"));
                    info.setDescription(app.optString("description"));
                    // A missing or non-numeric range key parses as 0.
                    info.setRangeStart(app.optInt("range_start"));
                    info.setRangeEnd(app.optInt("range_end"));
                    apps.add(info);
                }
                AppList group = new AppList();
                group.setApps(apps);
                groups.add(group);
            }
        } catch (Exception e) {
            Logger.logException("toolbox_ad_json", e);
            groups.clear();
        }
        return groups;
    }
}
