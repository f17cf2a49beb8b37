// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) Ad: the ad a callback is about.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares destroy and getPlacementId.
 */
public interface Ad {
}
