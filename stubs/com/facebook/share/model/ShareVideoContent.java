/*
 * Stand-in for the Facebook SDK's ShareVideoContent: a video to share.
 */
package com.facebook.share.model;

public class ShareVideoContent extends ShareContent {
    private final ShareVideo video;

    private ShareVideoContent(ShareVideo video, ShareHashtag hashtag) {
        super(hashtag);
        this.video = video;
    }

    public ShareVideo getVideo() {
        return video;
    }

    public static class Builder {
        private ShareVideo video;
        private ShareHashtag hashtag;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        /**
         * Unlike the Facebook SDK's ShareVideoContent, this stub carries no title, description or
         * preview photo.
         */
        public ShareVideoContent build() {
            return new ShareVideoContent(video, hashtag);
        }
    }
}
