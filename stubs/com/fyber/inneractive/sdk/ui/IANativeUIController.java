// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) IANativeUIController: fills the publisher's views
// with a native ad's assets and turns taps on them into asset clicks. Images can't be fetched from
// Fyber's servers here, so an image asset shows as a plain placeholder colour.
// (It has no anonymous classes: IANativeUIController$1 and $2 are the SDK's own listener classes.)
package com.fyber.inneractive.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.nativeprotocol.enums.assets.DataAssetType;
import com.fyber.inneractive.sdk.nativeprotocol.enums.assets.ImageAssetType;
import com.fyber.inneractive.sdk.nativeprotocol.model.assets.NativeDataAsset;
import com.fyber.inneractive.sdk.renderer.NativeAssetType;
import com.fyber.inneractive.sdk.video.controllers.NativeVideoController;

public class IANativeUIController {
    public final IAConfigManager.UnitConfig unitConfig;
    public final boolean overlayOutside;
    public IAnativeAdViewHolder viewHolder;
    public InneractiveNativeAdContent adContent;
    public View videoView;
    public NativeVideoController videoController;
    public NativeVideoController.Listener videoEventsListener;
    public ImageView mainImageView;
    Listener listener;

    public IANativeUIController(IAConfigManager.UnitConfig unitConfig, boolean overlayOutside) {
        this.unitConfig = unitConfig;
        this.overlayOutside = overlayOutside;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAssetClickListener(View view, NativeAssetType assetType) {
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.handleAssetClick(v.getContext(), assetType);
                }
            });
        }
    }

    public void loadImageAsset(ImageView imageView, ImageAssetType assetType) {
        NativeDataAsset asset = adContent.getNativeImageAsset(assetType);
        if (imageView != null && asset != null) {
            imageView.setImageDrawable(new android.graphics.drawable.ColorDrawable(Color.rgb(255, 224, 130)));
        }
    }

    public void bindDataAsset(TextView textView, DataAssetType assetType) {
        if (textView == null) {
            return;
        }
        NativeDataAsset asset = adContent.getNativeDataAsset(assetType);
        if (asset != null && !TextUtils.isEmpty(asset.getValue())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(asset.getValue());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public boolean shouldNotifyVideoEvents() {
        return viewHolder != null;
    }

    /** Called by ViewTracker once the content host is on screen. */
    public void onViewVisible() {
        if (listener != null) {
            listener.trackImpression();
        }
    }

    public void destroy() {
        if (videoController != null) {
            videoController.pause();
            videoController.setListener(null);
        }
        videoController = null;
        videoEventsListener = null;
        viewHolder = null;
    }

    Context context() {
        return viewHolder.rootView.getContext();
    }

    /** What the controller reports to its renderer. */
    public interface Listener {
        void trackImpression();

        boolean handleAssetClick(Context context, NativeAssetType assetType);

        void notifyExternalAppOpen();
    }
}
