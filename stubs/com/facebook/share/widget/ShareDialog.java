/*
 * Stand-in for the Facebook SDK's ShareDialog (facebook-share). Facebook can't be reached here,
 * so show() opens the stand-in's share screen (FacebookActivity) from the fragment for result
 * (request code 0xface + 1), describing the content handed to it; the fragment hands the result to
 * its CallbackManager: "Post" is onSuccess (with no post id, as nothing is published off this
 * machine), leaving the screen is onCancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE,
                (resultCode, data) -> {
                    // Every result other than RESULT_OK is onCancel here; the real dialog reports
                    // failures through onError.
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onSuccess(new Sharer.Result(null));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    @Override
    public void show(ShareContent content) {
        // Content is not checked here, so a photo content with no photos shows "0 photo(s)"; the
        // real dialog checks the content first and reports a failure through onError. Two photos
        // with the hashtag #fun give "2 photo(s) #fun".
        StringBuilder summary = new StringBuilder();
        if (content instanceof SharePhotoContent) {
            summary.append(((SharePhotoContent) content).getPhotos().size()).append(" photo(s)");
        } else if (content instanceof ShareVideoContent) {
            ShareVideoContent video = (ShareVideoContent) content;
            summary.append("Video ").append(video.getVideo() == null ? "" : String.valueOf(video.getVideo().getLocalUrl()));
        }
        if (content != null && content.getShareHashtag() != null && content.getShareHashtag().getHashtag() != null) {
            summary.append(" ").append(content.getShareHashtag().getHashtag());
        }
        Intent intent = new Intent(fragment.requireContext(), FacebookActivity.class)
                .setAction(FacebookActivity.ACTION_SHARE)
                .putExtra(FacebookActivity.EXTRA_SHARE_SUMMARY, summary.toString().trim());
        fragment.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
    }
}
