/*
 * Reads the cached recommendation JSON from the fragment's preferences on a worker thread and
 * turns each entry of its "new" array into a FontItem. Back on the UI thread, it opens
 * DetailActivity for one randomly chosen font. parseRecommend fills the fonts field, which
 * doInBackground returns and onPostExecute receives as its result. When the cache holds nothing
 * parsable, the list is empty and nothing is opened.
 */
package com.nordelix.ziti;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取缓存的推荐字体数据，并随机打开一个字体详情
 */
final class RecommendJsonTask extends AsyncTask<Object, Object, Object> {
        final NClassifyFragment fragment;
        /**
         * Recreated on each parse. Only entries with a non-empty name are added.
         */
        private ArrayList<FontItem> fonts;

        RecommendJsonTask(NClassifyFragment nClassifyFragment) {
            this.fragment = nClassifyFragment;
        }

        private ArrayList<FontItem> parseRecommend() {
            // The default "1" is not a JSON object, so with no cached value the JSONObject
            // constructor throws, json stays null and an empty list comes back.
            String cachedJson = fragment.preferences.getString("tuijian_json", "1");
            if (!TextUtils.isEmpty(cachedJson)) {
                fonts = new ArrayList<>();
                JSONObject json = null;
                try {
                    json = new JSONObject(cachedJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json == null) {
                    return fonts;
                }
                // Only a payload whose code is 200 is used. optInt yields 0 when code is absent or
                // not a number, so such payloads give an empty list.
                if (json.optInt("code") == 200) {
                    // Writes the parsed object back under the same key in its re-serialized form.
                    fragment.preferences.edit().putString("tuijian_json", json.toString()).commit();
                    if (json.has("new")) {
                        try {
                            // The "new" value is read as a string and reparsed, so it must be JSON
                            // array text. A JSONException ends the whole loop, because the catch
                            // sits outside it, but the fonts added so far are kept.
                            JSONArray array = new JSONArray(json.optString("new"));
                            for (int j = 0; j < array.length(); ++j) {
                                FontItem fontItem = new FontItem();
                                // Each element is also stringified and reparsed as an object, so a
                                // non-object element throws and stops the loop.
                                JSONObject itemJson = new JSONObject(array.opt(j).toString());
                                // Entries without type_id get no fields set here, so whether they
                                // are kept depends only on the name check below.
                                if (itemJson.has("type_id")) {
                                    fontItem.setName(itemJson.optString("name"));
                                    fontItem.setImage(itemJson.optString("image"));
                                    fontItem.setUrl1(itemJson.optString("url1"));
                                    fontItem.setSize(itemJson.optString("size"));
                                    fontItem.setShortName(itemJson.optString("short_name"));
                                    fontItem.setTypeId(itemJson.optInt("type_id"));
                                    fontItem.setFavourite(itemJson.optInt("favourite"));
                                    fontItem.setComment(itemJson.optInt("comment"));
                                    fontItem.setStatus(itemJson.optInt("status"));
                                    fontItem.setRecommended(true);
                                    fontItem.setLocal(false);
                                    fontItem.setIndexImage(itemJson.optString("index_image"));
                                    fontItem.setTtf2(itemJson.optString("ttf2"));
                                    // Stores ttf2 under the font name followed by "ttf2": a font
                                    // named X is saved as Xttf2, and a later font with the same
                                    // name overwrites it.
                                    fragment.preferences.edit().putString(fontItem.getName() + "ttf2", fontItem.getTtf2()).commit();
                                    if (itemJson.has("package_name")) {
                                        fontItem.setPackageName(itemJson.get("package_name").toString());
                                    }
                                }
                                if (!TextUtils.isEmpty(fontItem.getName())) {
                                    fonts.add(fontItem);
                                }
                            }
                        } catch (JSONException e) {
                            Logger.logException("home_json_index", e);
                            e.printStackTrace();
                        }
                    }
                }
            }
            return fonts;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            // Runs on the AsyncTask worker thread. The returned list is handed to onPostExecute on
            // the UI thread.
            return parseRecommend();
        }

        @Override
        protected final void onPostExecute(Object result) {
            ArrayList fontList = (ArrayList) result;
            // An empty list, as after a parse failure, opens nothing.
            if (fontList.size() > 0) {
                // Math.random() is in [0, 1), so the index falls in 0..size-1. With 5 fonts, 0.73
                // gives 3.65, which truncates to 3.
                int random = (int) (Math.random() * fontList.size());
                Logger.log("Index", random);
                FontItem fontItem = (FontItem) fontList.get(random);
                // parseRecommend only keeps items with a non-empty name, so this branch is not
                // taken for lists it builds.
                if (TextUtils.isEmpty(fontItem.getName())) {
                    fontItem = (FontItem) fontList.get((int) Math.random() * fontList.size());
                }
                Intent intent = new Intent(fragment.context, DetailActivity.class);
                intent.putExtra("img_url", fontItem.getImgUrl());
                intent.putExtra("zip_url", fontItem.getZipUrl());
                intent.putExtra("font_name", fontItem.getName());
                intent.putExtra("ttfSuoxie", fontItem.getShortName());
                intent.putExtra("type_id", fontItem.getTypeId());
                intent.putExtra("favourite", fontItem.getFavourite());
                intent.putExtra("comment", fontItem.getComment());
                intent.putExtra("font_size", fontItem.getSize());
                // The package name is added only when present, so the detail screen may receive no
                // package_name extra.
                if (!TextUtils.isEmpty(fontItem.getPackageName())) {
                    intent.putExtra("package_name", fontItem.getPackageName());
                }
                intent.putExtra("ttf2", fontItem.getTtf2());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            }
            super.onPostExecute(fontList);
        }
    }
