// Stand-in for Unity Ads (unity-ads 3.x) UnityServices: only the errors an initialisation reports.
package com.unity3d.services;

public final class UnityServices {
    private UnityServices() {
    }

    public enum UnityServicesError {
        INVALID_ARGUMENT
    }
}
