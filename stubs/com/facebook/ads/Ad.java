// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) Ad: what the callbacks hand back.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
