/*
 * One mutable bean used by every list in the app: fonts, zones, banners, H5 links and ads each
 * fill only the fields their source provides. The server's JSON keys map onto setters of the same
 * meaning, and toJsonString writes the font fields back under those keys. Because several names
 * reach one field, some setter and getter pairs that look alike touch different fields and do not
 * round-trip, as noted below.
 */
package com.nordelix.ziti.bean;

import android.graphics.Bitmap;

import com.qq.e.ads.nativ.NativeADDataRef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One catalogue entry: a font, a zone/banner, an H5 page or an ad. Each value is one field; the
 * several names the callers use for it all read and write that field.
 */
public class FontItem {
    private String title;
    /**
     * Three setters write this package link, and only getZipUrl reads it.
     */
    private String zipUrl;
    private String ttf2;
    private String ttf1;
    private String fontPath;
    private String size;
    private String shortName;
    private int typeId;
    private int favourite;
    private int comment;
    private int status;
    /**
     * Starting at "" instead of null means toJsonString always writes package_name, unless
     * setPackageName(null) was called.
     */
    private String packageName = "";
    private String imgUrl;
    private String indexImage;
    private String linkUrl;
    private int iconRes;
    private int zoneId;
    private String description;
    /**
     * Holds the native ad object of an ad row; prepare sets it back to null.
     */
    private NativeADDataRef nativeAd;
    /**
     * The loaded thumbnail is kept apart from the imgUrl and indexImage links and is never
     * serialized.
     */
    private Bitmap bitmap;
    /**
     * position, the ad data and the flags below are not written by toJsonString, so they are lost
     * when an item is rebuilt from its JSON.
     */
    private int position;
    private boolean ad;
    private boolean font;
    private boolean local;
    private boolean recommended;
    private boolean selected;

    // name (title / name / fontName)
    public void setTitle(String title) { this.title = title; }
    /**
     * setName and setTitle write the same field, so whichever runs last wins.
     */
    public void setName(String name) { this.title = name; }
    public String getTitle() { return title; }
    public String getName() { return title; }
    public String getFontName() { return title; }

    // font package url (url1 / downloadUrl / url / zipUrl)
    public void setUrl1(String url) { this.zipUrl = url; }
    public void setDownloadUrl(String url) { this.zipUrl = url; }
    public void setUrl(String url) { this.zipUrl = url; }
    public String getZipUrl() { return zipUrl; }

    // detail preview ttf url (ttf2 / ttfUrl setter)
    public void setTtf2(String ttf2) { this.ttf2 = ttf2; }
    /**
     * setTtfUrl writes ttf2, but getTtfUrl reads ttf1. After setTtfUrl("x"), getTtfUrl() does not
     * return "x"; read it back with getTtf2.
     */
    public void setTtfUrl(String ttf2) { this.ttf2 = ttf2; }
    public String getTtf2() { return ttf2; }

    // name preview ttf url (ttf1 setter / ttfUrl getter)
    public void setTtf1(String ttf1) { this.ttf1 = ttf1; }
    public String getTtfUrl() { return ttf1; }

    // local ttf file (ttfPath / fontPath)
    public void setTtfPath(String path) { this.fontPath = path; }
    public String getFontPath() { return fontPath; }

    // size text (size / fontSize)
    public void setSize(String size) { this.size = size; }
    public String getSize() { return size; }
    public String getFontSize() { return size; }

    // short name (shortName / ttfSuoxie / ttfAbbreviation)
    public void setShortName(String shortName) { this.shortName = shortName; }
    public String getShortName() { return shortName; }
    public String getTtfSuoxie() { return shortName; }
    public String getTtfAbbreviation() { return shortName; }

    public void setTypeId(int typeId) { this.typeId = typeId; }
    public int getTypeId() { return typeId; }

    public void setFavourite(int favourite) { this.favourite = favourite; }
    public int getFavourite() { return favourite; }

    public void setComment(int comment) { this.comment = comment; }
    public int getComment() { return comment; }

    // label: 0 none, 1 NEW, 2 HOT, 3 default (status / labelType)
    public void setStatus(int status) { this.status = status; }
    /**
     * The raw status is returned unchanged, so a server value outside 0..3 passes straight through
     * to callers.
     */
    public int getLabelType() { return status; }

    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getPackageName() { return packageName; }

    // detail image url (image / imgUrl)
    public void setImage(String url) { this.imgUrl = url; }
    public void setImgUrl(String url) { this.imgUrl = url; }
    public String getImgUrl() { return imgUrl; }

    // list/banner thumbnail url (indexImage / imageUrl)
    public void setIndexImage(String url) { this.indexImage = url; }
    public void setImageUrl(String url) { this.indexImage = url; }
    public String getIndexImage() { return indexImage; }
    public String getImageUrl() { return indexImage; }

    // target url: zone image, H5 page or apk (displayUrl / linkUrl)
    public void setDisplayUrl(String url) { this.linkUrl = url; }
    public String getLinkUrl() { return linkUrl; }

    // icon drawable res (iconId / iconRes)
    public void setIconId(int iconRes) { this.iconRes = iconRes; }
    public int getIconRes() { return iconRes; }

    // zone id (id / zoneId)
    public void setId(int id) { this.zoneId = id; }
    /**
     * setId and setZoneId write the same field; an item filled by neither keeps 0.
     */
    public void setZoneId(int zoneId) { this.zoneId = zoneId; }
    public int getZoneId() { return zoneId; }

    // description (info / description)
    public void setInfo(String info) { this.description = info; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }

    // native ad (nativeAd / adRef / adData / nativeAdData)
    public void setNativeAd(NativeADDataRef ref) { this.nativeAd = ref; }
    public void setAdRef(NativeADDataRef ref) { this.nativeAd = ref; }
    public NativeADDataRef getAdData() { return nativeAd; }
    public NativeADDataRef getNativeAdData() { return nativeAd; }

    // loaded thumbnail (bitmap / image)
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    /**
     * getImage returns the bitmap, not the URL that setImage stores; read that URL with getImgUrl.
     */
    public Bitmap getImage() { return bitmap; }

    public void setPosition(int position) { this.position = position; }
    public int getPosition() { return position; }

    public void setAd(boolean ad) { this.ad = ad; }
    public boolean isAd() { return ad; }

    public void setFont(boolean font) { this.font = font; }
    public boolean isFont() { return font; }

    public void setLocal(boolean local) { this.local = local; }
    public void setRecommended(boolean recommended) { this.recommended = recommended; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /** Marks a server ad row: not a font and no native ad, so a tap downloads its apk. */
    public void prepare() {
        // Only these two fields change; the link URL and everything else keep their values.
        font = false;
        nativeAd = null;
    }

    /** The font's values under the server's JSON keys. */
    public String toJsonString() throws JSONException {
        // JSONObject.put drops a key whose value is null, so unset string fields are missing from
        // the output. The int fields always appear, with 0 when unset.
        JSONObject json = new JSONObject();
        json.put("type_id", typeId);
        json.put("name", title);
        json.put("image", imgUrl);
        json.put("url1", zipUrl);
        json.put("size", size);
        json.put("short_name", shortName);
        json.put("favourite", favourite);
        json.put("comment", comment);
        json.put("status", status);
        json.put("index_image", indexImage);
        json.put("ttf1", ttf1);
        json.put("ttf2", ttf2);
        json.put("package_name", packageName);
        // The output holds only the font's server fields, so an item rebuilt from this text has no
        // bitmap, ad data, zone id, link, position or flags.
        return json.toString();
    }
}
