/*
 * Stand-in for the Facebook SDK's Sharer: the result type of a share dialog.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        /** The id of the new post, or null when the dialog doesn't return one. */
        public String getPostId() {
            return postId;
        }
    }
}
