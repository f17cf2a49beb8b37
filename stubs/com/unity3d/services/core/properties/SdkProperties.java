// Stand-in for Unity Ads (unity-ads 3.x) SdkProperties: whether the SDK has been initialised.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    private static volatile boolean initialized;

    private SdkProperties() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        SdkProperties.initialized = initialized;
    }
}
