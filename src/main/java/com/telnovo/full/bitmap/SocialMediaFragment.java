/*
 * Builds share content from bitmaps, uris and a rendered score card, then hands it to the Facebook
 * share dialog or to a system chooser aimed at Instagram or at any app. Entry points that need
 * storage go through requestStoragePermission with a result object; once the user answers, that
 * object calls back into the share methods here. updateShareIcon checks which of the two apps are
 * installed, swaps the share icons and sets hasFacebook, which the selfie and story results read
 * to choose Facebook over the chooser. Facebook dialogs register on the CallbackManager created in
 * onAttach, and onActivityResult forwards results to it.
 */
package com.telnovo.full.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.telnovo.full.R;
import com.telnovo.full.ads.PermissionHelper;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.GlideHelper;
import com.telnovo.full.utils.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class SocialMediaFragment extends BaseFragment {

    /**
     * Shared by every Facebook dialog this fragment opens; results reach the registered
     * FacebookCallback only through the forwarding in onActivityResult.
     */
    private CallbackManager shareManager;

    /**
     * Category passed to App.logEvent by the selfie and story permission results.
     */
    public abstract String getAnalyticsCategory();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result except request code 666 goes to the Facebook callback manager
        if(requestCode != 666)
            shareManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new manager is created on each attach, so dialogs registered on an earlier manager
        // stop receiving results once onActivityResult forwards to the new one.
        shareManager = CallbackManager.Factory.create();
    }

    /**
     * Receives the finished score card from ScoreBitmapListener, whether the background image
     * loaded or failed.
     */
    public interface CreateBitmapCallback {
        void onBitmapCreated(Bitmap bitmap);
    }

    /**
     * Package names come from string resources through getString, which needs the fragment to be
     * attached.
     */
    public String getFacebookPackage() {
        return getString(R.string.facebook_package);
    }

    public String getInstagramPackage() {
        return getString(R.string.instagram_package);
    }

    /**
     * Written only by updateShareIcon; while it is still false, selfie and story shares go to the
     * system chooser.
     */
    boolean hasFacebook = false;
    private final String tag = "SocialMediaBaseFragment";

    /**
     * Targets the Instagram package directly and grants the receiving app read access to the uri,
     * all wrapped in a chooser titled with share_to.
     */
    void shareVideoToInstagram(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(getInstagramPackage());
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, writes the bytes to a fixed file
     * under external storage and returns a FileProvider uri for it; if any step throws, the error
     * is reported and null is returned.
     */
    private Uri saveBitmapToUri(Bitmap bitmap) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            String tempFileName = "temp_file.jpg";

            // The same file name is used on every call, so each save overwrites the image from the
            // previous one.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + tempFileName);

            FileOutputStream fo = new FileOutputStream(file);

            fo.write(bytes.toByteArray());
            fo.flush();
            fo.close();

            // getUriForFile throws unless a FileProvider with UriUtils.AUTHORITY is declared and
            // its paths cover this file; that exception lands in the catch below and null is
            // returned.
            return FileProvider.getUriForFile(this.context, UriUtils.AUTHORITY, file);
        } catch (IOException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Aims the intent at Instagram only when it is installed; otherwise the chooser lists every
     * app that accepts images.
     */
    void shareImageToInstagram(Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (isPackageInstalled(getInstagramPackage())) {
            intent.setPackage(getInstagramPackage());
        }
        intent.setType("image/*");
        // If saving failed, the stream extra is null.
        intent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(bitmap));
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Saves the bitmap through saveBitmapToUri and offers the resulting uri to any app that
     * accepts images.
     */
    public void shareImage(Context context, Bitmap bitmap) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(bitmap));
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * For an image that already has a uri; the chosen app is granted read access to it.
     */
    public void shareImage(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * Opens the Facebook video dialog with a FacebookShareListener, which only logs the outcome.
     */
    public void shareVideoToFacebook(Uri videoPath) {
        postVideoToFacebook(MainActivity.getInstance(this.rootView.getContext()), videoPath, new FacebookShareListener(this));
    }

    /**
     * Generic video share that StoryVideoPermissionResult uses when Facebook is not chosen.
     */
    public void shareVideo(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * On grant, InstagramVideoPermissionResult calls shareVideoToInstagram; on denial it shows a
     * toast.
     */
    public void shareVideoWithStoragePermission(Uri uri) {
        requestStoragePermission(
                new InstagramVideoPermissionResult(this, uri),
                PermissionHelper.PermissionTypes.STORAGE);
    }

    /**
     * On grant, SelfieSharePermissionResult picks the Facebook dialog or the chooser according to
     * hasFacebook.
     */
    public void shareSelfieWithPermission(Bitmap bitmap) {
        requestStoragePermission(
                new SelfieSharePermissionResult(this, bitmap),
                PermissionHelper.PermissionTypes.STORAGE);
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and that is turned into false; flag 0 asks for no extra data.
            getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Wraps the local video uri in ShareVideoContent, without a hashtag, and shows it in a
     * ShareDialog.
     */
    public void postVideoToFacebook(Activity activity, Uri videoPath, FacebookCallback<Sharer.Result> callback) {
        ShareVideo.Builder builder = new ShareVideo.Builder();
        builder.setLocalUrl(videoPath);
        ShareVideo video = builder.build();
        ShareVideoContent.Builder contentBuilder = new ShareVideoContent.Builder();
        contentBuilder.setVideo(video);
        ShareVideoContent content = contentBuilder.build();

        // Because the dialog is built on this fragment, its activity result comes back through
        // this fragment's onActivityResult.
        FacebookDialogBase<ShareContent, Sharer.Result> shareDialog = new ShareDialog(this);
        // Registering on shareManager ties the callback to the forwarding in onActivityResult;
        // without that forwarding the callback would not fire.
        shareDialog.registerCallback(shareManager, callback);
        shareDialog.show(content);
    }

    /**
     * Shares a photo using FacebookShareLogger, which only logs success, cancel or error.
     */
    public void shareBitmapToFacebook(Bitmap bitmap) {
        postPhotoToFacebook(bitmap, new FacebookShareLogger(this));
    }

    /**
     * Puts the bitmap into a single-photo SharePhotoContent tagged with the facebook_hashtag_value
     * string, then shows it the same way postVideoToFacebook does.
     */
    public void postPhotoToFacebook(Bitmap bitmap, FacebookCallback<Sharer.Result> callback) {
        SharePhoto.Builder builder = new SharePhoto.Builder();
        builder.setBitmap(bitmap);
        SharePhoto photo = builder.build();
        SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
        contentBuilder.addPhoto(photo);
        ShareHashtag.Builder hashTagBuilder = new ShareHashtag.Builder();
        hashTagBuilder.setHashtag(getString(R.string.facebook_hashtag_value));
        contentBuilder.setShareHashtag(hashTagBuilder.build());
        SharePhotoContent content = contentBuilder.build();

        FacebookDialogBase<ShareContent, Sharer.Result> shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(shareManager, callback);
        shareDialog.show(content);
    }

    /**
     * On grant, InstagramImagePermissionResult calls shareImageToInstagram with the bitmap.
     */
    public void shareBitmapWithStoragePermission(Context context, Bitmap bitmap) {
        requestStoragePermission(
                new InstagramImagePermissionResult(this, bitmap),
                PermissionHelper.PermissionTypes.STORAGE);
    }

    /**
     * Renders the score text over a background image loaded from imgUrl into an off-screen bitmap;
     * callback receives it asynchronously once Glide finishes or fails.
     */
    protected void createScoreBitmap(Context context, String score, String imgUrl, final CreateBitmapCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and never shown; it exists only to be drawn onto a canvas.
        View shareScoreView = inflater.inflate(R.layout.share_score_view, null);
        TextView tvScore = shareScoreView.findViewById(R.id.tvScoreCaption);
        ImageView imageView = shareScoreView.findViewById(R.id.ivShareBackground);
        tvScore.setText(score);

        shareScoreView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        final RelativeLayout layout = shareScoreView.findViewById(R.id.shareScoreContainer);
        // UNSPECIFIED specs let the container take its natural content size, since no parent
        // supplies one.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A detached view has no bounds until it is laid out; placing it at 0,0 with its measured
        // size lets draw render it. Because this size is fixed before the image loads, the loaded
        // image does not change the card's dimensions.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // The listener runs on completion and draws the card whether or not the load succeeded.
        GlideHelper
                .with(shareScoreView)
                .asBitmap()
                .load(imgUrl)
                .listener(new ScoreBitmapListener(this, layout, callback, imageView))
                .into(imageView)
                .clearOnDetach();
    }

    /**
     * Names each of the four Facebook and Instagram install outcomes that updateShareIcon switches
     * on.
     */
    private enum SocialAppCombination {
        IS_FACEBOOK_IS_INSTAGRAM(0),
        IS_FACEBOOK_NO_INSTAGRAM(1),
        NO_FACEBOOK_IS_INSTAGRAM(2),
        NO_FACEBOOK_NO_INSTAGRAM(3);

        private int code;

        SocialAppCombination(int code) {
            this.code = code;
        }
    }

    /**
     * Checks both packages on every call; for example, Facebook installed and Instagram missing
     * gives IS_FACEBOOK_NO_INSTAGRAM.
     */
    private SocialAppCombination getSocialAppCombination() {
        boolean instagram = isPackageInstalled(getInstagramPackage());
        boolean facebook = isPackageInstalled(getFacebookPackage());
        if (facebook) {
            if (instagram)
                return SocialAppCombination.IS_FACEBOOK_IS_INSTAGRAM;
            else
                return SocialAppCombination.IS_FACEBOOK_NO_INSTAGRAM;
        } else {
            if (instagram)
                return SocialAppCombination.NO_FACEBOOK_IS_INSTAGRAM;
            else
                return SocialAppCombination.NO_FACEBOOK_NO_INSTAGRAM;
        }
    }

    /**
     * Must run before a selfie or story share is granted, because it is what sets hasFacebook.
     * Each view passed in is expected to contain an ImageView with id ivShareIcn.
     */
    public void updateShareIcon(View facebookView, View instagramView) {
        Drawable shareDrawable;
        final int sdk = android.os.Build.VERSION.SDK_INT;
        switch (getSocialAppCombination()) {
            case IS_FACEBOOK_IS_INSTAGRAM:
                // Both apps installed: instagramView shows the Instagram icon, and facebookView
                // keeps the icon its layout gives it.
                hasFacebook = true;
                // ContextCompat is used from Lollipop up; the older Resources getter is used below
                // it.
                if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    shareDrawable = androidx.core.content.ContextCompat.getDrawable(this.rootView.getContext(), R.drawable.icn_instagram);
                else
                    shareDrawable = getResources().getDrawable(R.drawable.icn_instagram);
                ((ImageView) instagramView.findViewById(R.id.ivShareIcn)).setImageDrawable(shareDrawable);
                break;
            // Facebook only: the Instagram slot shows the generic share icon instead.
            case IS_FACEBOOK_NO_INSTAGRAM:
                hasFacebook = true;
                if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    shareDrawable = androidx.core.content.ContextCompat.getDrawable(this.rootView.getContext(), R.drawable.icn_share);
                else
                    shareDrawable = getResources().getDrawable(R.drawable.icn_share);
                ((ImageView) instagramView.findViewById(R.id.ivShareIcn)).setImageDrawable(shareDrawable);
                break;
            // Instagram only: the Facebook slot becomes a generic share button.
            case NO_FACEBOOK_IS_INSTAGRAM:
                hasFacebook = false;
                if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    shareDrawable = androidx.core.content.ContextCompat.getDrawable(this.rootView.getContext(), R.drawable.icn_share);
                else
                    shareDrawable = getResources().getDrawable(R.drawable.icn_share);
                ((ImageView) facebookView.findViewById(R.id.ivShareIcn)).setImageDrawable(shareDrawable);
                break;
            // Neither app installed: the Facebook slot becomes the single generic share button and
            // the Instagram slot is hidden.
            case NO_FACEBOOK_NO_INSTAGRAM:
                hasFacebook = false;
                if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    shareDrawable = androidx.core.content.ContextCompat.getDrawable(this.rootView.getContext(), R.drawable.icn_share);
                else
                    shareDrawable = getResources().getDrawable(R.drawable.icn_share);
                // This is the only case that changes visibility; the other cases leave both views
                // as the layout set them.
                facebookView.setVisibility(View.VISIBLE);
                ((ImageView) facebookView.findViewById(R.id.ivShareIcn)).setImageDrawable(shareDrawable);
                instagramView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * skipFacebook sends the share to the chooser even when hasFacebook is true.
     */
    public void shareStoryVideo(Uri uri, boolean skipFacebook) {
        requestStoragePermission(
                new StoryVideoPermissionResult(this, skipFacebook, uri),
                PermissionHelper.PermissionTypes.STORAGE);
    }

    /**
     * PermissionHelper answers through the onGranted or onDenied method of result; every caller
     * here asks only for STORAGE.
     */
    private void requestStoragePermission(PermissionHelper.PermissionRequestResult result, PermissionHelper.PermissionTypes... permissionTypes) {
        PermissionHelper.requestPermissions(MainActivity.getInstance(this.rootView.getContext()), permissionTypes, result);
    }

}
