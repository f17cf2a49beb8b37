// Stand-in for Unity Ads (unity-ads 3.x, monetization API) PlacementContent: the content of one
// placement and its type.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    protected final String placementId;
    private final String type;

    public PlacementContent(String placementId, String type) {
        this.placementId = placementId;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
