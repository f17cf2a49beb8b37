// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveNativeAdContent: a native response's
// title, assets, link and (for video ads) video part. Asset ids follow the SDK's numbering: a data
// asset's id is its DataAssetType id + 10, an image asset's its ImageAssetType id + 3. Fyber's
// tracking servers can't be reached here, so impressions and clicks are only recorded and logged.
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.nativeprotocol.enums.assets.DataAssetType;
import com.fyber.inneractive.sdk.nativeprotocol.enums.assets.ImageAssetType;
import com.fyber.inneractive.sdk.nativeprotocol.model.assets.NativeDataAsset;
import com.fyber.inneractive.sdk.nativeprotocol.model.assets.NativeLink;
import com.fyber.inneractive.sdk.renderer.NativeAssetType;
import com.fyber.inneractive.sdk.response.AdContent;
import com.fyber.inneractive.sdk.response.AdResponseData;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.video.VideoAdModel;

import java.util.List;

public class InneractiveNativeAdContent extends AdContent {
    private final List<NativeDataAsset> assets;
    private final NativeLink nativeLink;
    private final VideoAdContent videoAdContent;
    private boolean impressionTracked;

    public InneractiveNativeAdContent(InneractiveAdRequest request, AdResponseData responseData, List<NativeDataAsset> assets,
                                      NativeLink nativeLink, VideoAdContent videoAdContent) {
        super(request, responseData);
        this.assets = assets;
        this.nativeLink = nativeLink;
        this.videoAdContent = videoAdContent;
    }

    public NativeDataAsset getNativeTitleAsset() {
        for (NativeDataAsset asset : assets) {
            if (asset.getTitle() != null) {
                return asset;
            }
        }
        return null;
    }

    public String getTitle() {
        NativeDataAsset title = getNativeTitleAsset();
        return title == null ? null : title.getTitle();
    }

    public NativeDataAsset getNativeImageAsset(ImageAssetType type) {
        for (NativeDataAsset asset : assets) {
            if (asset.getImg() != null && asset.getId() != null && asset.getId() == type.getId() + 3) {
                return asset;
            }
        }
        return null;
    }

    public NativeDataAsset getNativeDataAsset(DataAssetType type) {
        for (NativeDataAsset asset : assets) {
            if (asset.getTitle() == null && asset.getImg() == null && asset.getId() != null && asset.getId() == type.getId() + 10) {
                return asset;
            }
        }
        return null;
    }

    public NativeLink getNativeLink() {
        return nativeLink;
    }

    public String getClickThroughUrl() {
        return nativeLink == null ? null : nativeLink.url;
    }

    public boolean isVideoAd() {
        return videoAdContent != null;
    }

    public VideoAdContent getVideoAdContent() {
        return videoAdContent;
    }

    public NativeDataAsset getVideoAsset() {
        return videoAdContent == null ? null : videoAdContent.asset;
    }

    public String getVastClickUrl() {
        return videoAdContent == null ? null : videoAdContent.vastClickUrl;
    }

    public boolean wasImpressionTracked() {
        return impressionTracked;
    }

    public void trackImpression() {
        impressionTracked = true;
        IAlog.verbose("native impression " + getResponseData().unitId);
    }

    public boolean trackClick(NativeLink link) {
        IAlog.verbose("native link click trackers " + link.clickTrackers);
        return link.clickTrackers != null;
    }

    public void trackClick(boolean assetClick) {
        IAlog.verbose("native click " + getResponseData().unitId + (assetClick ? " (asset)" : " (video)"));
    }

    /** The video part of a native video ad. */
    public static class VideoAdContent {
        public final VideoAdModel videoModel;
        final NativeDataAsset asset;
        final String vastClickUrl;
        private final NativeAssetType clickAssetType;

        public VideoAdContent(VideoAdModel videoModel, NativeDataAsset asset, String vastClickUrl, NativeAssetType clickAssetType) {
            this.videoModel = videoModel;
            this.asset = asset;
            this.vastClickUrl = vastClickUrl;
            this.clickAssetType = clickAssetType;
        }

        public NativeAssetType getClickAssetType() {
            return clickAssetType;
        }
    }
}
