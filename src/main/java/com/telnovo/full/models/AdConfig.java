/*
 * Holds the settings for showing one ad: which ad, the ViewGroup it goes into, the listener for
 * its events and an optional aspect ratio. Of these, only the listener can be replaced after
 * construction.
 */
package com.telnovo.full.models;

import android.view.ViewGroup;

import com.telnovo.full.ads.AdManager;

public class AdConfig {

    private AdManager.AdName adName;
    /**
     * Boxed so it can be null, and it stays null when the three-argument constructor is used, so
     * callers of getAspectRatio must handle a missing ratio.
     */
    private Float aspectRatio;
    private ViewGroup container;
    private AdManager.MyAdListener listener;

    public AdConfig(AdManager.AdName adName, ViewGroup container, AdManager.MyAdListener listener) {
        this.adName = adName;
        this.container = container;
        this.listener = listener;
    }

    public AdManager.AdName getAdName() {
        return adName;
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public AdManager.MyAdListener getListener() {
        return listener;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setListener(AdManager.MyAdListener listener) {
        this.listener = listener;
    }

    public AdConfig(AdManager.AdName adName, Float aspectRatio, ViewGroup container, AdManager.MyAdListener listener) {
        this.adName = adName;
        this.aspectRatio = aspectRatio;
        this.container = container;
        this.listener = listener;
    }
}
