package com.telnovo.full.models;

/**
 * Holds a device's market name and code name. The no-argument constructor leaves both null.
 */
public class DeviceName {
    private String marketName;
    private String codeName;

    public DeviceName() {
    }

    public String getCodeName() {
        return codeName;
    }

    public String getMarketName() {
        return marketName;
    }

    public DeviceName(String marketName, String codeName) {
        this.marketName = marketName;
        this.codeName = codeName;
    }
}
