// Stand-in for Unity Ads (unity-ads 3.x) IUnityServicesListener.
package com.unity3d.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
