/*
 * Renders a native ad into a publisher-supplied view and handles the ad's clicks and video
 * callbacks. bindView checks that the required views exist, builds an IANativeUIController, fills
 * the title, icon, description and call-to-action, puts either a video view or a main image into
 * the content host, and hands that host to ViewTracker. Clicks end in handleAssetClick, which
 * tries a chain of urls, reports the ones that failed, then tracks and announces the click.
 * initialize must run before bindView so that the native video content controller it stores can be
 * linked back to this renderer; destroy unlinks it and drops the bound view.
 */
package com.fyber.inneractive.sdk.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.events.ErrorEventType;
import com.fyber.inneractive.sdk.events.EventReporter;
import com.fyber.inneractive.sdk.events.VastEventType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdContent;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController;
import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;
import com.fyber.inneractive.sdk.external.InneractiveNativeVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.nativeprotocol.enums.assets.DataAssetType;
import com.fyber.inneractive.sdk.nativeprotocol.enums.assets.ImageAssetType;
import com.fyber.inneractive.sdk.nativeprotocol.model.assets.NativeDataAsset;
import com.fyber.inneractive.sdk.nativeprotocol.model.assets.NativeLink;
import com.fyber.inneractive.sdk.renderer.AdRenderer;
import com.fyber.inneractive.sdk.renderer.NativeAssetType;
import com.fyber.inneractive.sdk.response.VastCreative;
import com.fyber.inneractive.sdk.response.VastMediaFile;
import com.fyber.inneractive.sdk.ui.IANativeUIController;
import com.fyber.inneractive.sdk.ui.IANativeUIController$1;
import com.fyber.inneractive.sdk.ui.IANativeUIController$2;
import com.fyber.inneractive.sdk.ui.IAnativeAdViewHolder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.NativeLinkOpener;
import com.fyber.inneractive.sdk.util.UrlOpener;
import com.fyber.inneractive.sdk.util.ViewTracker;
import com.fyber.inneractive.sdk.video.VideoAdModel;
import com.fyber.inneractive.sdk.video.controllers.NativeVideoController;
import com.fyber.inneractive.sdk.video.views.NativeVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * uiController exists from bindView until releaseUi; videoController is set by initialize only
 * when the selected content controller is a native video one, and stays null otherwise.
 */
public final class NativeAdRenderer extends AdRenderer<InneractiveNativeAdContent, InneractiveNativeAdEventsListener> implements InneractiveNativeVideoContentController.Renderer, IANativeUIController.Listener {
	public IANativeUIController uiController;
	/**
	 * Root view from the last bindView; isContentView, sendCompanionClick and openFullscreen read
	 * it, and destroy clears it.
	 */
	View contentView;
	InneractiveNativeVideoContentController videoController;

	/**
	 * Throws IllegalArgumentException before any view is filled if the content host is missing, or
	 * if the request marks title, icon, description or action as REQUIRED and that view is absent;
	 * with a null request only the content host is checked.
	 */
	public final void bindView(InneractiveNativeAdViewBinder inneractiveNativeAdViewBinder, View view) throws IllegalArgumentException {
		// Stays false unless the selected unit controller is a native video content controller
		// that reports its overlay as outside.
		boolean overlayOutside = false;
		InneractiveUnitController selectedUnitController = this.adSpot.getSelectedUnitController();
		if (selectedUnitController instanceof InneractiveNativeVideoContentController) {
			overlayOutside = ((InneractiveNativeVideoContentController) selectedUnitController).isOverlayOutside();
		}
		// The unit config is looked up by the unit id in the response data of the ad spot's
		// content.
		this.uiController = new IANativeUIController(IAConfigManager.getUnitConfig(this.adSpot.getAdContent().getResponseData().unitId), overlayOutside);
		IAnativeAdViewHolder viewHolder = IAnativeAdViewHolder.from(inneractiveNativeAdViewBinder, view);
		InneractiveAdRequestWithNative inneractiveAdRequestWithNative = (InneractiveAdRequestWithNative) this.adContent.getAdRequest();
		// The content host is needed in every case because the video view or the main image is
		// added into it.
		if (viewHolder.contentHost == null) {
			throwMissingElement("content host");
		}
		if (inneractiveAdRequestWithNative != null) {
			if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(inneractiveAdRequestWithNative.getTitleAssetMode()) && viewHolder.titleView == null) {
				throwMissingElement("title");
			}
			if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(inneractiveAdRequestWithNative.getIconAssetMode()) && viewHolder.iconView == null) {
				throwMissingElement("icon");
			}
			if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(inneractiveAdRequestWithNative.getDescriptionAssetMode()) && viewHolder.descriptionView == null) {
				throwMissingElement("description");
			}
			if (InneractiveAdRequestWithNative.NativeAssetMode.REQUIRED.equals(inneractiveAdRequestWithNative.getActionAssetMode()) && viewHolder.actionView == null) {
				throwMissingElement("action button");
			}
		}
		// Linked only after validation has passed, so a bind that throws leaves the video content
		// controller unlinked.
		if (this.videoController != null) {
			this.videoController.setControlledRenderer(this);
		}
		this.contentView = view;
		this.uiController.setListener(this);
		IANativeUIController controller = this.uiController;
		InneractiveNativeAdContent content = this.adContent;
		IAlog.verbose(IAlog.logPrefix(controller) + "bind called. Root is " + viewHolder.rootView);
		// The holder and content are stored on the controller first because the binding helpers
		// below read them from there.
		controller.viewHolder = viewHolder;
		controller.adContent = content;
		TextView titleView = controller.viewHolder.titleView;
		String title = controller.adContent.getTitle();
		// A null or empty title hides the title view instead of showing blank text.
		if (titleView != null) {
			if (!TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(title);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
		controller.setAssetClickListener(controller.viewHolder.titleView, NativeAssetType.TITLE);
		controller.loadImageAsset(controller.viewHolder.iconView, ImageAssetType.ICON);
		controller.setAssetClickListener(controller.viewHolder.iconView, NativeAssetType.ICON);
		controller.bindDataAsset(controller.viewHolder.descriptionView, DataAssetType.DESCRIPTION);
		controller.setAssetClickListener(controller.viewHolder.descriptionView, NativeAssetType.DESCRIPTION);
		// The call-to-action is bound before the video branch, so the visibility the action view
		// has after this step decides whether the video itself takes clicks.
		controller.bindDataAsset(controller.viewHolder.actionView, DataAssetType.CTA_TEXT);
		controller.setAssetClickListener(controller.viewHolder.actionView, NativeAssetType.CTA);
		if (controller.adContent.isVideoAd()) {
			// Created with the root view's context, and only if the controller has no video view
			// yet.
			if (controller.videoView == null) {
				controller.videoView = new NativeVideoView(controller.viewHolder.rootView.getContext());
			}
			VideoAdModel videoModel = controller.adContent.getVideoAdContent().videoModel;
			// With a null video model nothing is added to the content host. Example of the
			// clickability rule below: a click-through url with the action view GONE gives true;
			// the same url with a VISIBLE action view gives false; an empty url gives false either
			// way.
			if (videoModel != null) {
				// The video itself is clickable only when there is a click-through url and no visible action button
				boolean videoClickable;
				if (!TextUtils.isEmpty(controller.adContent.getClickThroughUrl())) {
					TextView actionView = controller.viewHolder.actionView;
					if (actionView == null || actionView.getVisibility() != View.VISIBLE) {
						videoClickable = true;
					} else {
						videoClickable = false;
					}
				} else {
					videoClickable = false;
				}
				controller.videoController = new NativeVideoController(videoModel, (NativeVideoView) controller.videoView, controller.unitConfig, videoClickable, controller.overlayOutside);
				// Prepared before the view is attached and before the events listener is set.
				controller.videoController.prepare();
				controller.viewHolder.contentHost.addView(controller.videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				controller.videoEventsListener = new IANativeUIController$2(controller);
				controller.videoController.setListener(controller.videoEventsListener);
			}
		} else {
			// Non-video ads get a new ImageView each bind; CENTER_INSIDE with adjusted bounds
			// keeps the main image's aspect ratio inside the host.
			controller.mainImageView = new ImageView(controller.viewHolder.rootView.getContext());
			controller.mainImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			controller.mainImageView.setAdjustViewBounds(true);
			controller.loadImageAsset(controller.mainImageView, ImageAssetType.LARGE_MAIN);
			controller.mainImageView.setOnClickListener(new IANativeUIController$1(controller));
			controller.viewHolder.contentHost.addView(controller.mainImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The content host is the view that is tracked, with the UI controller as the receiver of
		// tracking results.
		ViewTracker.getInstance().track(controller.viewHolder.contentHost, controller);
	}

	/**
	 * The controller is destroyed before its listener is cleared; a second call does nothing
	 * because the field is then null.
	 */
	public final void releaseUi() {
		if (this.uiController != null) {
			this.uiController.destroy();
			this.uiController.setListener(null);
			this.uiController = null;
		}
	}

	/**
	 * Releases the UI first, then unlinks the video content controller so it stops calling back
	 * into this renderer, and only then runs the base teardown.
	 */
	@Override
	public final void destroy() {
		releaseUi();
		this.contentView = null;
		if (this.videoController != null) {
			this.videoController.setControlledRenderer(null);
		}
		this.videoController = null;
		super.destroy();
	}

	/**
	 * False before bindView or after destroy, when no root view is held.
	 */
	public final boolean isContentView(View view) {
		return this.contentView != null && view.equals(this.contentView);
	}

	/**
	 * The wasImpressionTracked guard means the impression is tracked and notified at most once per
	 * ad content.
	 */
	@Override
	public final void trackImpression() {
		if (!this.adContent.wasImpressionTracked()) {
			this.adContent.trackImpression();
			notifyImpression();
		}
	}

	/**
	 * Any exception while reporting the companion click is swallowed so the click is still
	 * handled. The mime extra is "na" when the media file's type is empty. Returns false when no
	 * view is bound, otherwise the result of handleAssetClick for the video content's click asset
	 * type.
	 */
	@Override
	public final boolean sendCompanionClick() {
		try {
			EventReporter.Builder builder = new EventReporter.Builder(VastEventType.VAST_EVENT_COMPANION_CLICKED, this.adContent.getAdRequest(), this.adContent.getResponseData());
			VastCreative creative = this.adContent.getResponseData().creative;
			if (creative != null) {
				VastMediaFile mediaFile = creative.mediaFile;
				if (mediaFile != null) {
					builder.addExtras(new EventReporter.Extras().put("mime", TextUtils.isEmpty(mediaFile.mimeType) ? "na" : mediaFile.mimeType));
				}
			}
			builder.send();
		} catch (Exception e) {
		}
		if (this.contentView != null) {
			return handleAssetClick(this.contentView.getContext(), this.adContent.getVideoAdContent().getClickAssetType());
		}
		return false;
	}

	/**
	 * Asset types other than description, CTA, icon, main image, title and video map to no asset,
	 * and the method returns false without opening anything. It returns true only when some url in
	 * the chain opened.
	 */
	@Override
	public final boolean handleAssetClick(Context context, NativeAssetType assetType) {
		NativeLinkOpener linkOpener = new NativeLinkOpener();
		InneractiveNativeAdContent content = this.adContent;
		NativeDataAsset nativeDataAsset;
		if (assetType.equals(NativeAssetType.DESCRIPTION)) {
			nativeDataAsset = content.getNativeDataAsset(DataAssetType.DESCRIPTION);
		} else if (assetType.equals(NativeAssetType.CTA)) {
			nativeDataAsset = content.getNativeDataAsset(DataAssetType.CTA_TEXT);
		} else if (assetType.equals(NativeAssetType.ICON)) {
			nativeDataAsset = content.getNativeImageAsset(ImageAssetType.ICON);
		} else if (assetType.equals(NativeAssetType.MAIN_IMAGE)) {
			nativeDataAsset = content.getNativeImageAsset(ImageAssetType.LARGE_MAIN);
		} else if (assetType.equals(NativeAssetType.TITLE)) {
			nativeDataAsset = content.getNativeTitleAsset();
		} else if (assetType.equals(NativeAssetType.VIDEO)) {
			nativeDataAsset = content.getVideoAsset();
		} else {
			nativeDataAsset = null;
		}
		if (nativeDataAsset != null) {
			// Starting at FAILED means a chain in which nothing is attempted ends as a failed
			// click.
			int openResult = UrlOpener.OpenResult.FAILED;
			linkOpener.failedUrls = new ArrayList<>();
			String vastClickUrl = content.getVastClickUrl();
			// Tries the VAST click url first, then the asset's own link, then the ad's main link
			openUrls: {
				if (!TextUtils.isEmpty(vastClickUrl)) {
					openResult = UrlOpener.openUrl(context, vastClickUrl);
					if (openResult != UrlOpener.OpenResult.FAILED) {
						IAlog.verbose("Native openUrl: opened VAST click url");
						break openUrls;
					}
					// A failed VAST url is recorded under the VIDEO label whatever asset was
					// clicked.
					linkOpener.addFailedUrl(NativeAssetType.VIDEO.toString(), vastClickUrl);
					IAlog.verbose("Native openUrl: could not open VAST click url");
				} else {
					IAlog.verbose("Native openUrl: did not find VAST click url");
				}
				if (nativeDataAsset != null) {
					NativeLink link = nativeDataAsset.getLink();
					if (link != null) {
						NativeAssetType linkAssetType;
						// The label used to open and log the link is chosen by asset kind: a title
						// wins, then an image, and anything else is treated as a data asset.
						if (nativeDataAsset.getTitle() != null) {
							linkAssetType = NativeAssetType.TITLE;
						} else if (nativeDataAsset.getImg() != null) {
							// Image asset ids are offset by 3 from the image type's index
							ImageAssetType imageAssetType = ImageAssetType.fromId(nativeDataAsset.getId().intValue() - 3);
							if (imageAssetType.equals(ImageAssetType.ICON)) {
								linkAssetType = NativeAssetType.ICON;
							} else if (imageAssetType.equals(ImageAssetType.LOGO)) {
								linkAssetType = NativeAssetType.LOGO;
							} else if (imageAssetType.equals(ImageAssetType.LARGE_MAIN)) {
								linkAssetType = NativeAssetType.MAIN_IMAGE;
							} else {
								linkAssetType = NativeAssetType.UNKNOWN;
							}
						} else {
							// Data asset ids are offset by 10 from the data type's index
							DataAssetType dataAssetType = DataAssetType.fromId(nativeDataAsset.getId().intValue() - 10);
							if (dataAssetType.equals(DataAssetType.DESCRIPTION)) {
								linkAssetType = NativeAssetType.DESCRIPTION;
							} else if (dataAssetType.equals(DataAssetType.CTA_TEXT)) {
								linkAssetType = NativeAssetType.CTA;
							} else {
								linkAssetType = NativeAssetType.UNKNOWN;
							}
						}
						// On success the click is also tracked against this link, and the main
						// link is skipped.
						openResult = linkOpener.open(context, link, linkAssetType);
						if (openResult != UrlOpener.OpenResult.FAILED) {
							IAlog.verbose("Native openUrl: opened asset '" + linkAssetType + "' + related link");
							if (!content.trackClick(link)) {
								IAlog.verbose("Native openUrl: could not track asset link");
							}
							break openUrls;
						}
						IAlog.verbose("Native openUrl: could not open asset '" + linkAssetType + "' click url");
					}
				}
				// The ad's main link is the last resort, reached only when the VAST url and the
				// asset link were absent or failed to open.
				NativeLink nativeLink = content.getNativeLink();
				if (nativeLink != null) {
					openResult = linkOpener.open(context, nativeLink, NativeAssetType.LINK);
					if (openResult != UrlOpener.OpenResult.FAILED) {
						IAlog.verbose("Native openUrl: opened main link");
					} else {
						IAlog.verbose("Native openUrl: could not open main link");
					}
				}
			}
			// Example: the VAST url fails and the asset link opens, so one failure is listed and
			// openResult is not FAILED; a SOME_INVALID event is sent and the click still counts.
			// If every attempt fails, a NO_VALID_URLS event is sent instead and false is returned.
			List<EventReporter.Extras> failedUrls = linkOpener.failedUrls;
			if (!failedUrls.isEmpty()) {
				// The error event uses the ad spot's current processed request rather than the
				// content's own request.
				EventReporter.Builder errorEvent = new EventReporter.Builder(openResult == UrlOpener.OpenResult.FAILED
						? ErrorEventType.NATIVE_ERROR_NO_VALID_URLS_FOR_CLICK
						: ErrorEventType.NATIVE_ERROR_SOME_INVALID_URLS_FOR_PROCESSED_CLICK,
						this.adSpot.getCurrentProcessedRequest(), this.adContent.getResponseData());
				for (EventReporter.Extras extras : failedUrls) {
					errorEvent.addExtras(extras);
				}
				errorEvent.send();
			}
			if (openResult == UrlOpener.OpenResult.FAILED) {
				return false;
			}
			// The flag is false for video clicks and true for every other asset that reached here.
			this.adContent.trackClick(nativeDataAsset != null && !assetType.equals(NativeAssetType.VIDEO));
			// The open result is passed on so listeners learn how the url was opened.
			notifyAdClicked(openResult);
			return true;
		}
		return false;
	}

	@Override
	public final void notifyExternalAppOpen() {
		if (this.eventsListener != null) {
			this.eventsListener.onAdWillOpenExternalApp(this.adSpot);
		}
	}

	/**
	 * Completion and progress are forwarded only while a UI controller exists and allows video
	 * events; errors are forwarded whenever a video content controller is held.
	 */
	@Override
	public final void onVideoCompleted() {
		if (this.videoController != null && this.uiController != null) {
			if (this.uiController.shouldNotifyVideoEvents()) {
				this.videoController.onCompleted();
			}
		}
	}

	@Override
	public final void onVideoProgress(int totalMs, int positionMs) {
		if (this.videoController != null && this.uiController != null) {
			if (this.uiController.shouldNotifyVideoEvents()) {
				this.videoController.onProgress(totalMs, positionMs);
			}
		}
	}

	@Override
	public final void onVideoError() {
		if (this.videoController != null) {
			this.videoController.onPlayerError();
		}
	}

	/**
	 * Leaves videoController null when there is no unit controller, the unit controller is not a
	 * native one, there is no content controller, or the content controller is not a native video
	 * one.
	 */
	@Override
	public final void initialize(InneractiveAdSpot inneractiveAdSpot) {
		super.initialize(inneractiveAdSpot);
		InneractiveUnitController selectedUnitController = this.adSpot.getSelectedUnitController();
		if (selectedUnitController != null) {
			if (!(selectedUnitController instanceof InneractiveNativeAdUnitController)) {
				IAlog.d(IAlog.logPrefix(this) + "Wrong type of unit controller found. Expecting InneractiveFullscreenUnitController");
				return;
			}
			InneractiveContentController selectedContentController = selectedUnitController.getSelectedContentController();
			if (selectedContentController != null) {
				if (selectedContentController instanceof InneractiveNativeVideoContentController) {
					this.videoController = (InneractiveNativeVideoContentController) selectedContentController;
				} else {
					IAlog.d(IAlog.logPrefix(this) + "Content controller expected to be InneractiveNativeVideoContentController and is " + selectedContentController.getClass().getSimpleName());
				}
			}
		}
	}

	/**
	 * The missing element is logged before the exception is thrown, so it appears in the log even
	 * if the caller catches it.
	 */
	private static void throwMissingElement(String element) throws IllegalArgumentException {
		IAlog.e("Missing required UI element '" + element + "'");
		throw new IllegalArgumentException("Missing required view: " + element);
	}

	/**
	 * Needs a bound view, since the activity is started with the context of contentView.
	 */
	@Override
	public final void openFullscreen() {
		InneractiveFullscreenAdActivity.show(this.contentView.getContext(), this.adSpot);
	}

	/**
	 * The video controller is told to collapse only for a video ad whose UI has a video
	 * controller; the events listener is told in every case where one is set.
	 */
	public final void collapseAd() {
		if (!(this.uiController == null || !this.uiController.adContent.isVideoAd() || this.uiController.videoController == null)) {
			this.uiController.videoController.onCollapse();
		}
		if (this.eventsListener != null) {
			this.eventsListener.onAdCollapsed(this.adSpot);
		}
	}

	/**
	 * Pause and play do nothing before bindView, after releaseUi, or when the bound ad has no
	 * video controller.
	 */
	@Override
	public final void pauseVideo() {
		if (!(this.uiController == null || this.uiController.videoController == null)) {
			this.uiController.videoController.pause();
		}
	}

	@Override
	public final void playVideo() {
		if (!(this.uiController == null || this.uiController.videoController == null)) {
			this.uiController.videoController.play(0);
		}
	}
}
