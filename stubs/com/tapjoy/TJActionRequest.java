// Stand-in for Tapjoy (tapjoy-android-sdk 11.x/12.x) TJActionRequest: a purchase or reward request
// handed to TJPlacementListener (the stand-in makes none).
package com.tapjoy;

public interface TJActionRequest {
}
