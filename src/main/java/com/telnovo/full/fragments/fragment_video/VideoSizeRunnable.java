/*
 * Posted after playback is prepared: reads videoView's laid-out width and height and has the
 * presenter show a blank bitmap of that size.
 */
package com.telnovo.full.fragments.fragment_video;

class VideoSizeRunnable implements Runnable {
    final VideoFragment fragment;

    VideoSizeRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int currWidth = fragment.videoView.getWidth();
        int currHeight = fragment.videoView.getHeight();
        fragment.presenter.showBlankBitmap(currWidth, currHeight);
    }
}
