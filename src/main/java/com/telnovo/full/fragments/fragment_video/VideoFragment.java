/*
 * Plays a video, shows a 0–100 score computed from ffmpeg-extracted frames, lets the user place
 * stickers with per-sticker time ranges, and exports the result before moving to the story screen.
 * Control runs through VideoPresenter and the listener classes in this package: initContent loads
 * ffmpeg, success posts the view size to startFromBundle, and showVideo's prepared callback stores
 * duration and size, then extracts frames. The score's fade-out re-enables confirm, which exports
 * or skips straight to the story screen; StickerView's bank and SeekBarAdapter share one id per
 * sticker.
 */
package com.telnovo.full.fragments.fragment_video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.adapters.seekbar.SeekBarAdapter;
import com.telnovo.full.adapters.stickers.StickerAdapter;
import com.telnovo.full.adapters.stickers.StickerListener;
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;
import com.telnovo.full.flow.base.BaseFlowScreen;
import com.telnovo.full.fragments.fragment_share_story.story_key.StoryKey;
import com.telnovo.full.models.IndexedBitmap;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.touch_image_view.ImageViewTouch;
import com.telnovo.full.utils.utility_views.StickerItem;
import com.telnovo.full.utils.utility_views.StickerView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.grantland.widget.AutofitTextView;

public class VideoFragment extends BaseFlowScreen implements VideoView, StickerListener, StickerView.IonStickerViewInteraction, SeekBarAdapter.IOnSeekBarInteraction {
    /**
     * One row per bank sticker; built in setupSeekbars, then updated by onStickerSelected and
     * onStickerDeleted, which both need it non-null.
     */
    private SeekBarAdapter seekbarAdapter;
    private ArrayList<String> stickerPaths;
    VideoPresenter presenter;
    private Uri videoUri;
    /**
     * Created on the first showLoadingDialog and reused; closed on pause, on showErrorMessage and
     * before opening the story screen.
     */
    private FullScreenDialog loadingDialog;

    UniversalVideoView videoView;
    UniversalMediaController media_controller;
    ImageViewTouch demoImage;
    StickerView stickerView;
    ConstraintLayout video_layout;
    AutofitTextView confirmVideo;
    ProgressBar progBarLoader;
    CircularProgressBar progressBlur;
    AutofitTextView blurPerc;
    RecyclerView stickerRec;
    RecyclerView seekbarsRec;
    ConstraintLayout containerRecStickers;
    ImageButton confirmStickersDur;
    TextView textSharpness;
    ConstraintLayout root;

    @Override
    public void onError() {
        if (!isAdded()) {
            return;
        }
    }

    final void hideStickerContainer() {
        if (containerRecStickers.getVisibility() == View.VISIBLE) {
            containerRecStickers.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog shown first is closed by openStoryScreen or showErrorMessage. A subscriber with
     * no stickers skips export and sends the unmodified source URI on; every other case, even a
     * non-subscriber with no stickers, calls exportVideo.
     */
    final void applyStickers() {
        showLoadingDialog();
        if (BillingManager.isSubscribed() && stickerView.getBank().size() <= 0) {
            openStoryScreen(presenter.getVideoUri().toString());
        } else {
            LinkedHashMap<Integer, StickerItem> stickerBank = stickerView.getBank();
            StickerItem[] stickers = new StickerItem[stickerBank.size()];
            // Copies bank values in the LinkedHashMap's insertion order, e.g. stickers added with
            // ids 3 then 1 land at indices 0 and 1.
            for (int i = 0; i < stickerBank.keySet().size(); i++) {
                stickers[i] = stickerBank.get(stickerBank.keySet().toArray()[i]);
            }
            // demoImage's measured size goes with the stickers; it is the area StickerView draws
            // over once showBitmap has set it as the sticker image.
            presenter.exportVideo(stickers, demoImage.getWidth(), demoImage.getHeight());
        }
    }

    /**
     * Undoes the disabled state set in initContent once scoring or frame extraction has ended or
     * failed.
     */
    final void showConfirmButton() {
        confirmVideo.setAlpha(1f);
        confirmVideo.setClickable(true);
    }

    /**
     * Handles only an OK result for request code 100: the returned URI replaces the video and
     * plays once without looping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                videoUri = data.getData();
                videoView.setVideoURI(videoUri);
                videoView.start();
                videoView.setOnPreparedListener(mp -> {
                    mp.setLooping(false);
                    mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                        MediaController mc = new MediaController(view.getContext());
                        mc.setAnchorView(videoView);
                    });
                });
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Needs the views bound. The ffmpeg load starts the whole video flow through its callback;
     * confirm stays unclickable until scoring ends or fails and showConfirmButton runs.
     */
    @Override
    protected void initContent(Bundle savedState) {
        super.initContent(savedState);
        loadFfmpeg();
        setClickListeners();
        confirmVideo.setClickable(false);
    }

    private void dismissLoadingDialog() {
        if (isAdded()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Each row pairs a sticker's bitmap with its bank id, the id removeById and onRangeChanged
     * match on; it must run before any sticker callback.
     */
    private void setupSeekbars() {
        LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        llm.scrollToPosition(0);
        seekbarsRec.setLayoutManager(llm);
        ArrayList<IndexedBitmap> pairs = new ArrayList<>();
        for (int i = 0; i < stickerView.getBank().keySet().size(); i++){
            int key = (int) stickerView.getBank().keySet().toArray()[i];
            StickerItem stickerItem = stickerView.getBank().get(key);
            pairs.add(new IndexedBitmap(stickerItem.bitmap, key));
        }
        seekbarAdapter = new SeekBarAdapter(pairs, videoView,  this);
        seekbarsRec.setAdapter(seekbarAdapter);
    }

    private void setClickListeners() {
        confirmVideo.setOnClickListener(new ConfirmClickListener(this));
        confirmStickersDur.setOnClickListener(new HideStickersClickListener(this));
    }

    /**
     * Each asset name becomes a relative path under stickers/type2, e.g. a.png becomes
     * stickers/type2/a.png with Android's '/' separator, then the picker is built. An IOException
     * skips setupStickerList and is only logged by bindViews.
     */
    public void loadStickerAssets() throws IOException {
        String[] files = view.getContext().getAssets().list("stickers/type2");
        stickerPaths = new ArrayList<String>();
        for (String name : files) {
            stickerPaths.add("stickers/type2" + File.separator + name);
        }
        setupStickerList();
    }

    private void setupStickerList() {
        LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm.scrollToPosition(0);
        stickerRec.setLayoutManager(llm);
        stickerRec.setHasFixedSize(true);
        StickerAdapter stickerAdapter = new StickerAdapter(stickerPaths, this, true);
        stickerRec.setAdapter(stickerAdapter);
    }

    /**
     * The returned map's first key is the new sticker's bank id and its bitmap feeds the new
     * seek-bar row, keeping both lists keyed alike. A null map adds no row; a refusal from
     * canAddSticker only shows a toast.
     */
    @Override
    public void onStickerSelected(Bitmap stickerBitmap, String assetPath) {
        if (!isAdded()) {
            return;
        }
        if (stickerView != null) {
            if (stickerView.canAddSticker()) {
                App.logEvent(context.getResources().getString(R.string.ga_sc_video), context.getString(R.string.ga_action_filter), context.getString(R.string.ga_action_story), null);
                LinkedHashMap<Integer, StickerItem> bankItem = stickerView.addStickerFromAsset(stickerBitmap, assetPath, videoView.getDuration());
                if (bankItem != null) {
                    seekbarAdapter.addItem(new IndexedBitmap(bankItem.get(bankItem.keySet().toArray()[0]).bitmap, (int) bankItem.keySet().toArray()[0]));
                    showStickerContainer();
                }
            } else {
                Toast.makeText(view.getContext(), R.string.error_add_sticker, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Also the export-failure path from VideoLogHandler, so it closes the dialog opened by
     * applyStickers.
     */
    @Override
    public void showErrorMessage(String message) {
        dismissLoadingDialog();
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void showStickerContainer() {
        if (containerRecStickers.getVisibility() == View.GONE) {
            containerRecStickers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One CustomNativeLoader on MainActivity is reused and shown only when not already showing, so
     * repeated confirm taps do not stack dialogs; nothing happens when detached.
     */
    private void showLoadingDialog() {
        if (!isAdded()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new CustomNativeLoader(MainActivity.getInstance(view.getContext()));
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void showBlurProgress() {
        progBarLoader.setVisibility(View.INVISIBLE);
        progressBlur.setVisibility(View.VISIBLE);
    }

    /**
     * Not cancelable, so OK is the only exit, and ExitDialogClickListener then finishes
     * MainActivity.
     */
    private void showNotSupportedDialog() {
        new AlertDialog.Builder(view.getContext())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Not Supported")
                .setMessage("Device Not Supported")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ExitDialogClickListener(this))
                .create().show();
    }


    @Override
    public void onPause() {
        dismissLoadingDialog();
        super.onPause();
    }

    /**
     * Hides the container once the bank is empty, drops the seek-bar row with the same id, and
     * restores the picker's opacity when room for a sticker has opened.
     */
    @Override
    public void onStickerDeleted(int tags) {
        if (!isAdded()) {
            return;
        }
        if (stickerView.getBank().size() <= 0) {
            hideStickerContainer();
        }
        seekbarAdapter.removeById(tags);
        if (stickerView != null && !stickerView.isFull()) {
            updateStickerAlpha();
        }
    }

    private void updateStickerAlpha() {
        if (!isAdded()) {
            return;
        }
        if (stickerView != null) {
            if (stickerView.isFull()) {
                stickerRec.setAlpha(.5f);
            } else {
                stickerRec.setAlpha(1f);
            }
        }
    }

    @Override
    public void showVideoError(String errorMessage) {
        if (!isAdded()) {
            return;
        }
        Toast.makeText(view.getContext(), "Error on starting video", Toast.LENGTH_LONG).show();
    }

    private void setVideoSource(Uri uri) {
        this.videoView.setVideoURI(uri);
        this.videoView.setMediaController(media_controller);
    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Order matters: fields are bound before the picker and seek bars use them, and seekbarAdapter
     * exists before stickerView can call back. A failed asset listing leaves the picker without an
     * adapter.
     */
    @Override
    protected void bindViews() {
        ButterKnife.bind(this, view);
        try {
            loadStickerAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setupSeekbars();
        stickerView.setListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new VideoPresenter(this);
    }

    /**
     * Duration and video size are only known in the prepared callback, so they reach the presenter
     * there, before initDefaultRange extracts frames and VideoSizeRunnable shows the blank bitmap.
     * Playback loops here, unlike the onActivityResult path.
     */
    @Override
    public void showVideo(Uri uri) {
        setVideoSource(uri);
        this.videoView.setOnPreparedListener(mp -> {
            presenter.setDuration(mp.getDuration());
            mp.setLooping(true);
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                MediaController mc = new MediaController(view.getContext());
                mc.setAnchorView(videoView);
            });
            presenter.setVideoWidth(mp.getVideoWidth());
            presenter.setVideoHeight(mp.getVideoHeight());
            videoView.start();
            initDefaultRange();
            videoView.post(new VideoSizeRunnable(this));
        });
    }

    @Override
    protected String getScreenName() {
        return super.context.getResources().getString(R.string.ga_sc_video);
    }

    /**
     * Extracts only while no score exists; once a score or a failure sets one (failures set 0),
     * later prepare callbacks skip it. For a 15 s clip the range is 0 to 15000 ms.
     */
    private void initDefaultRange() {
        if (presenter.getBlurPercent() == null) {
            presenter.extractFrames(0, presenter.getDuration());
        }
    }

    /**
     * Max 100 makes the level a percentage; the listener gets the same level to know when the
     * animation has landed, e.g. level 64 fades out when the label reads 64%.
     */
    @Override
    public void showResult(int sharpNessLevel) {
        showBlurProgress();
        progressBlur.setProgressMax(100f);
        progressBlur.setProgressWithAnimation(sharpNessLevel);
        progressBlur.setOnProgressChangeListener(new BlurProgressListener(this, sharpNessLevel));
    }


    @Override
    public void onLimitReached() {
        updateStickerAlpha();
    }

    /**
     * Posted so videoView reports its laid-out width and height; isAdded drops the call if the
     * fragment detached meanwhile.
     */
    private void initWithVideoSize() {
        videoView.post(() -> {
            if (isAdded()) {
                presenter.startFromBundle(getArguments(), videoView.getWidth(), videoView.getHeight());
            }
        });
    }

    /**
     * Arguments are set on the fragment this createFragment call returns, so they reach the shown
     * screen only if StoryKey later hands back that same instance. Score and face flag are read
     * from the presenter at this point.
     */
    private void openStoryScreen(String vidPath) {
        if (isAdded()) {
            dismissLoadingDialog();
            Bundle storyArguments = new Bundle();
            storyArguments.putString("finalVidKey", vidPath);
            storyArguments.putInt("storyScoreKey", presenter.getBlurValue());
            storyArguments.putBoolean("videoParamFaceDetectKey", presenter.isFaceDetected());
            StoryKey skey = StoryKey.create();
            skey.createFragment().setArguments(storyArguments);
            MainActivity.getInstance(view.getContext()).replaceTopKey(skey);
        }
    }

    /**
     * Failure still unlocks confirm: score 0 is recorded, which also stops initDefaultRange from
     * extracting again, and the loader and caption are hidden.
     */
    @Override
    public void onAnalysisFailed() {
        progBarLoader.setVisibility(View.INVISIBLE);
        textSharpness.setVisibility(View.INVISIBLE);
        presenter.setBlurPercent(0);
        showConfirmButton();
    }

    @Override
    public void showCommandError(String errorMsg) {
    }

    @Override
    public void onVideoSaved(String outPath) {
        openStoryScreen(outPath);
    }

    private void loadFfmpeg() {
        presenter.loadFFmpeg(FFmpeg.getInstance(view.getContext()));
    }

    @Override
    public void onFfmpegNotSupported() {
        if (!isAdded()) {
            return;
        }
        showNotSupportedDialog();
    }

    @Override
    public void onFfmpegLoaded() {
        if (!isAdded()) {
            return;
        }
        initWithVideoSize();
    }

    @Override
    public void onExtractProgress(String s) {
    }

    /**
     * A 900 ms fade on the score bar, after which FadeOutAnimatorCallback hides the score views
     * and enables confirm. If starting it throws, that end state is applied at once so confirm
     * still becomes clickable.
     */
    final void fadeOutBlurProgress() {
        try {
            YoYo.with(Techniques.FadeOut)
                    .duration(900)
                    .onEnd(new FadeOutAnimatorCallback(this))
                    .playOn(progressBlur);
        } catch (Exception e) {
            progressBlur.setVisibility(View.GONE);
            blurPerc.setVisibility(View.GONE);
            textSharpness.setVisibility(View.GONE);
            showConfirmButton();
        }

    }

    @Override
    public void onExtractFailed(String e) {
        progBarLoader.setVisibility(View.INVISIBLE);
        presenter.setBlurPercent(0);
        showConfirmButton();
    }

    @Override
    public void onExtractFinished() {
    }

    /**
     * stickerView gets demoImage and the frame as its image view and source bitmap, so stickers
     * are placed over this frame; no other method in this class makes it visible.
     */
    @Override
    public void showBitmap(Bitmap bm) {
        demoImage.setImageBitmap(bm);
        stickerView.imageView = demoImage;
        stickerView.sourceBitmap = bm;
        stickerView.setVisibility(View.VISIBLE);
    }

    /**
     * Seek-bar callback setting the sticker's start and end in ms by bank id; ids no longer in the
     * bank, e.g. just deleted, are skipped, but the controller is still invalidated.
     */
    @Override
    public void onRangeChanged(int startMs, int endMs, int stickerId) {
        if (stickerView.getBank().containsKey(stickerId)) {
            stickerView.getBank().get(stickerId).setStartTime(startMs);
            stickerView.getBank().get(stickerId).setEndTime(endMs);
        }
        media_controller.invalidate();
    }
}
