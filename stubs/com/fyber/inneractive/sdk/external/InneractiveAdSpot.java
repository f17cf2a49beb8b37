// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveAdSpot: Fyber's ad server can't
// be reached here. requestAd answers later on the main thread as the SDK does:
// onInneractiveFailedAdRequest(NO_FILL) for an empty spot id, else the spot is ready with its first
// unit controller selected and a plain placeholder ad as content, and
// onInneractiveSuccessfulAdRequest follows.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

import com.fyber.inneractive.sdk.response.AdContent;
import com.fyber.inneractive.sdk.response.AdResponseData;

import java.util.ArrayList;
import java.util.List;

public class InneractiveAdSpot {
    private final List<InneractiveUnitController> unitControllers = new ArrayList<>();
    private RequestListener requestListener;
    private InneractiveAdRequest currentRequest;
    private InneractiveUnitController selectedUnitController;
    private AdContent adContent;

    InneractiveAdSpot() {
    }

    public void addUnitController(InneractiveUnitController controller) {
        unitControllers.add(controller);
        controller.setAdSpot(this);
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    public void requestAd(InneractiveAdRequest request) {
        currentRequest = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            String spotId = request.getSpotId();
            if (spotId == null || spotId.isEmpty() || unitControllers.isEmpty()) {
                if (requestListener != null) {
                    requestListener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL);
                }
                return;
            }
            selectedUnitController = unitControllers.get(0);
            adContent = new AdContent(request, new AdResponseData(spotId));
            if (requestListener != null) {
                requestListener.onInneractiveSuccessfulAdRequest(this);
            }
        });
    }

    public boolean isReady() {
        return selectedUnitController != null;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return selectedUnitController;
    }

    public AdContent getAdContent() {
        return adContent;
    }

    public InneractiveAdRequest getCurrentProcessedRequest() {
        return currentRequest;
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }
}
