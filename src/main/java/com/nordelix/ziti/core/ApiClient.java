/*
 * Builds GET request URLs from SERVER and passes them to NetworkUtils.get, returning its text
 * unchanged. The context is accepted but not kept. Boolean and Integer arguments are joined as
 * text, so a null one is sent as "null".
 */
package com.nordelix.ziti.core;

import android.content.Context;

import com.nordelix.ziti.net.NetworkUtils;

import java.net.URLEncoder;

/**
 * 字体服务器接口。每个方法返回服务器的 JSON 文本，失败时返回 null。
 */
public class ApiClient {
    static final String SERVER = "http://api.fontstore.example/";

    public ApiClient(Context context) {
    }

    /** 首页推荐（display 与 new/index 列表） */
    public String fetchHomeJson(Boolean debug) {
        return NetworkUtils.get(SERVER + "home?debug=" + debug);
    }

    /** 本地页广告列表 */
    public String fetchLocalAdJson() {
        return NetworkUtils.get(SERVER + "localad");
    }

    /** 按关键字搜索字体 */
    public String search(Boolean debug, String keyword) {
        // The keyword is URL-encoded; a null keyword is sent as an empty one.
        return NetworkUtils.get(SERVER + "search?debug=" + debug + "&keyword=" + encode(keyword));
    }

    /** 专区的字体列表 */
    public String requestZoneData(Boolean root, Integer zoneId) {
        return NetworkUtils.get(SERVER + "zone?id=" + zoneId + "&root=" + root);
    }

    /** 统计上报：1 = 打开首页，3 = 安装字体 */
    public void report(int type, long time, long value1, long value2, String url) {
        // The answer is discarded, so a failed report goes unnoticed.
        NetworkUtils.get(SERVER + "report?type=" + type + "&time=" + time + "&value1=" + value1
                + "&value2=" + value2 + "&url=" + encode(url));
    }

    /** “猜你喜欢”的应用分组 */
    public String fetchAppList() {
        return NetworkUtils.get(SERVER + "apps");
    }

    /** 最新版本信息 */
    public String fetchVersion() {
        return NetworkUtils.get(SERVER + "version");
    }

    /**
     * Java always supports UTF-8, so in practice the catch is never reached.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
