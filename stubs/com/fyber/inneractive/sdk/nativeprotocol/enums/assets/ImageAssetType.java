// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) ImageAssetType: the OpenRTB native image asset
// types, by id.
package com.fyber.inneractive.sdk.nativeprotocol.enums.assets;

public enum ImageAssetType {
    UNKNOWN(0),
    ICON(1),
    LOGO(2),
    LARGE_MAIN(3);

    private final int id;

    ImageAssetType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ImageAssetType fromId(int id) {
        for (ImageAssetType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
