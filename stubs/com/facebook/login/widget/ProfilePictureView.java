/*
 * Stand-in for the Facebook SDK's ProfilePictureView (facebook-login), whose servers can't be
 * reached here.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture of the Facebook profile set with setProfileId. No profile picture can be
 * fetched on this machine, so a set profile shows a plain round placeholder and an empty id shows
 * nothing. The preset size (SMALL -2, NORMAL -3, LARGE -4, or CUSTOM -1 for the view's own size)
 * is the size the picture is drawn at.
 */
public class ProfilePictureView extends AppCompatImageView {
    private static final int CUSTOM = -1;
    private static final int SMALL = -2;
    private static final int NORMAL = -3;
    private static final int LARGE = -4;

    private String profileId;
    private int presetSize = CUSTOM;

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfilePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
        refreshPicture();
    }

    public void setPresetSize(int presetSize) {
        // Any other value counts as CUSTOM here; the real view throws IllegalArgumentException for
        // a size that is not one of the four presets.
        this.presetSize = presetSize;
        refreshPicture();
    }

    private void refreshPicture() {
        // A null or empty id clears the image here; the real view shows a blank silhouette picture
        // instead.
        if (profileId == null || profileId.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.rgb(0x8B, 0x9D, 0xC3));
        int sizePx = presetSizePx();
        if (sizePx > 0) {
            placeholder.setSize(sizePx, sizePx);
        }
        setImageDrawable(placeholder);
    }

    private int presetSizePx() {
        float density = getResources().getDisplayMetrics().density;
        switch (presetSize) {
            case SMALL:
                return (int) (50 * density);
            case NORMAL:
                return (int) (100 * density);
            case LARGE:
                return (int) (150 * density);
            default:
                return 0;
        }
    }
}
