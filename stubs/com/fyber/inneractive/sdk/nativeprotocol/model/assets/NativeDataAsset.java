// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeDataAsset: one asset of a native response
// (a title, an image URL or a data value) with its id and link.
package com.fyber.inneractive.sdk.nativeprotocol.model.assets;

public class NativeDataAsset {
    private final Integer id;
    private final String title;
    private final String img;
    private final String value;
    private final NativeLink link;

    public NativeDataAsset(Integer id, String title, String img, String value, NativeLink link) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.value = value;
        this.link = link;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getValue() {
        return value;
    }

    public NativeLink getLink() {
        return link;
    }
}
