// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveContentController: controls the
// content (such as a video) of a unit.
package com.fyber.inneractive.sdk.external;

public interface InneractiveContentController {
}
