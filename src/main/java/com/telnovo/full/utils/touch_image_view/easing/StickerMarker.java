/*
 * Empty marker interface with no members, used only as a type tag.
 */
package com.telnovo.full.utils.touch_image_view.easing;

public interface StickerMarker {
}
