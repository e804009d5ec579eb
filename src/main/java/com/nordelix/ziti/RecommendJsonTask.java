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
        private ArrayList<FontItem> fonts;

        RecommendJsonTask(NClassifyFragment nClassifyFragment) {
            this.fragment = nClassifyFragment;
        }

        private ArrayList<FontItem> parseRecommend() {
            String string = fragment.preferences.getString("tuijian_json", "1");
            if (!TextUtils.isEmpty(string)) {
                fonts = new ArrayList<>();
                JSONObject object = null;
                try {
                    object = new JSONObject(string.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (object == null) {
                    return fonts;
                }
                if (object.optInt("code") == 200) {
                    fragment.preferences.edit().putString("tuijian_json", object.toString()).commit();
                    if (object.has("new")) {
                        try {
                            JSONArray array = new JSONArray(object.optString("new").toString());
                            for (int j = 0; j < array.length(); ++j) {
                                FontItem fontItem = new FontItem();
                                JSONObject object1 = new JSONObject(array.opt(j).toString());
                                if (object1.has("type_id")) {
                                    fontItem.setName(object1.optString("name"));
                                    fontItem.setImage(object1.optString("image"));
                                    fontItem.setUrl1(object1.optString("url1"));
                                    fontItem.setSize(object1.optString("size"));
                                    fontItem.setShortName(object1.optString("short_name"));
                                    fontItem.setTypeId(object1.optInt("type_id"));
                                    fontItem.setFavourite(object1.optInt("favourite"));
                                    fontItem.setComment(object1.optInt("comment"));
                                    fontItem.setStatus(object1.optInt("status"));
                                    fontItem.setRecommended(true);
                                    fontItem.setLocal(false);
                                    fontItem.setIndexImage(object1.optString("index_image"));
                                    fontItem.setTtf2(object1.optString("ttf2"));
                                    fragment.preferences.edit().putString(new StringBuilder(String.valueOf(fontItem.getName())).append("ttf2").toString(), fontItem.getTtf2()).commit();
                                    if (object1.has("package_name")) {
                                        fontItem.setPackageName(object1.get("package_name").toString());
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
        protected final Object doInBackground(Object... arg0) {
            return parseRecommend();
        }

        @Override
        protected final void onPostExecute(Object _result) {
            ArrayList result = (ArrayList) _result;
            if (result.size() > 0) {
                int random = (int) (Math.random() * result.size());
                Logger.log("Index", random);
                FontItem fontItem = (FontItem) result.get(random);
                if (TextUtils.isEmpty(fontItem.getName())) {
                    fontItem = (FontItem) result.get((int) Math.random() * result.size());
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
                if (!TextUtils.isEmpty(fontItem.getPackageName())) {
                    intent.putExtra("package_name", fontItem.getPackageName());
                }
                intent.putExtra("ttf2", fontItem.getTtf2());
                intent.addFlags(268435456);
                fragment.startActivity(intent);
            }
            super.onPostExecute(result);
        }
    }
