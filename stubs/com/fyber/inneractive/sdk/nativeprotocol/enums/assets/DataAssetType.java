// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) DataAssetType: the OpenRTB native data asset
// types, by id.
package com.fyber.inneractive.sdk.nativeprotocol.enums.assets;

public enum DataAssetType {
    UNKNOWN(0),
    DESCRIPTION(2),
    CTA_TEXT(12);

    private final int id;

    DataAssetType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static DataAssetType fromId(int id) {
        for (DataAssetType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
