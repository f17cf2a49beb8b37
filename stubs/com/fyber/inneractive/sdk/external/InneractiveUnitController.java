// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveUnitController: a way a spot's
// ad can be shown (banner view, full screen, native); the spot it was added to and its content
// controller.
package com.fyber.inneractive.sdk.external;

public interface InneractiveUnitController {
    void setAdSpot(InneractiveAdSpot spot);

    InneractiveContentController getSelectedContentController();
}
