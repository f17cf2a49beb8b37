/*
 * Gson model for a titled link that carries an image URL string. The Drawable field is transient,
 * so Gson neither reads nor writes it; the caller fills it in at runtime. img has no setter, so
 * its value can only come from JSON.
 */
package com.telnovo.full.models.adunits;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

public class ImageLink {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("img")
    private String img;
    private transient Drawable drawable;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
