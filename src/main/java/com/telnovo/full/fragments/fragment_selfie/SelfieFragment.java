/*
 * Selfie editing screen with filters and stickers. Once OpenCV is ready, it sets the filter and
 * sticker toggles, binds the button listeners and lets the presenter restore state from the
 * fragment arguments. The presenter then drives the view through the SelfieView callbacks:
 * showPhoto displays the image and requests thumbnails and stickers, the adapter setters fill the
 * two lists, and showSticker places bitmaps on the StickerView. When request code 1122 returns OK,
 * the stickers are cleared and a blur check starts. showSavedFile then hands the score, file path
 * and face-detect flag to the selfie score screen.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.adapters.filters.FilterAdapter;
import com.telnovo.full.adapters.stickers.StickerAdapter;
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.dialogs.fullscreen.FullScreenDialog;
import com.telnovo.full.flow.opencv.OpenCvFlowScreen;
import com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key.SelfieScoreKey;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.touch_image_view.ImageViewBase;
import com.telnovo.full.utils.touch_image_view.ImageViewTouch;
import com.telnovo.full.utils.utility_views.StickerView;
import com.tuyenmonkey.mkloader.MKLoader;

import java.io.File;
import java.io.IOException;

import me.grantland.widget.AutofitTextView;

public class SelfieFragment extends OpenCvFlowScreen implements SelfieView, StickerView.IonStickerViewInteraction {

    /**
     * Zoomable photo view; its current image matrix is passed to the presenter when stickers are
     * saved.
     */
    ImageViewTouch mainImage;

    RecyclerView recFilters;

    RecyclerView recStickers;

    View takePhoto;

    AutofitTextView confirmPhoto;

    StickerView stickerView;

    ImageView toggleFilter;

    ImageView toggleSticker;

    AutofitTextView snapPhoto;

    View containerConImg;

    /**
     * Spinner that takes the filter toggle's place while thumbnails load.
     */
    MKLoader fitlersLoader;

    /**
     * Created once in createPresenter; the click listeners reach it through this package-private
     * field.
     */
    SelfiePresenter presenter;

    /**
     * Built on the first showLoading and reused; hideProgress dismisses it, and onStop calls
     * hideProgress.
     */
    private FullScreenDialog loader;

    /**
     * Only clears while the sticker view is visible; after a successful save the view is GONE.
     */
    void clearStickerSelection() {
        if (isStickerViewVisible()) {
            stickerView.clearSelection();
        }
    }

    /**
     * Lists the asset names under stickers/type1 and hands the folder and names to the presenter.
     * On IOException the trace is printed and setStickerPaths is not called.
     */
    private void loadStickerPaths() {
        try {
            String[] paths = view.getContext().getAssets().list("stickers/type1");
            presenter.setStickerPaths("stickers/type1", paths);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onOpenCvReady, so the four buttons have no click listeners until OpenCV has
     * loaded.
     */
    private void bindClickListeners() {
        confirmPhoto.setOnClickListener(new ConfirmPhotoClickListener(this));
        toggleFilter.setOnClickListener(new ToggleFilterClickListener(this));
        toggleSticker.setOnClickListener(new ToggleStickerClickListener(this));
        snapPhoto.setOnClickListener(new SnapPhotoClickListener(this));
    }

    /**
     * Points the sticker view at the presenter's photo and the main image, and registers this
     * fragment for its delete and limit callbacks.
     */
    private void setupStickerView() {
        stickerView.sourceBitmap = presenter.getPhoto();
        stickerView.imageView = mainImage;
        stickerView.setListener(this);
        stickerView.setVisibility(View.VISIBLE);
    }

    /**
     * True while the image view is unbound or has no drawable, i.e. before any photo is shown.
     */
    private boolean isImageEmpty() {
        return mainImage == null || mainImage.getDrawable() == null;
    }

    private boolean isStickerViewVisible() {
        return stickerView.getVisibility() == View.VISIBLE;
    }

    /**
     * While no image is shown, both toggles are dimmed to 0.7 alpha and made unclickable.
     */
    private void updateToggleStates() {
        updateFilterToggle();
        updateStickerToggle();
    }

    private void updateFilterToggle() {
        if (isImageEmpty()) {
            toggleFilter.setAlpha(0.7f);
            toggleFilter.setClickable(false);
        } else {
            toggleFilter.setAlpha(1f);
            toggleFilter.setClickable(true);
        }
    }

    private void updateStickerToggle() {
        if (isImageEmpty()) {
            toggleSticker.setAlpha(0.7f);
            toggleSticker.setClickable(false);
        } else {
            toggleSticker.setAlpha(1f);
            toggleSticker.setClickable(true);
        }
    }

    /**
     * Dims the sticker toggle further, to 0.3, while the sticker view reports it is full. It runs
     * after a sticker is deleted or the limit is reached, so deleting one sticker re-enables the
     * toggle.
     */
    private void updateStickerToggleEnabled() {
        if (isAdded() && stickerView != null) {
            if (stickerView.isFull()) {
                toggleSticker.setAlpha(0.3f);
                toggleSticker.setClickable(false);
            } else {
                toggleSticker.setAlpha(1f);
                toggleSticker.setClickable(true);
            }
        }
    }

    private void showImageContainer() {
        if (containerConImg.getVisibility() == View.GONE) {
            containerConImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is built against the MainActivity for this view's context. Any exception from
     * show() goes to ErrorReporter instead of propagating.
     */
    @Override
    public void showLoading() {
        if (isAdded()) {
            if (loader == null)
                loader = new CustomNativeLoader(MainActivity.getInstance(view.getContext()));
            try {
                if (!loader.isShowing()) {
                    loader.show();
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (isAdded() && loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Vertical list starting at position 0. It is set VISIBLE first, and then showRecyclerView
     * fades it in.
     */
    @Override
    public void setFilterAdapter(FilterAdapter adapter) {
        if (isAdded()) {
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.scrollToPosition(0);
            recFilters.setLayoutManager(manager);
            recFilters.setHasFixedSize(true);
            recFilters.setAdapter(adapter);
            recFilters.setVisibility(View.VISIBLE);
            showRecyclerView(recFilters);
        }
    }

    /**
     * Same setup as the filter list, and it also reveals the confirm button, so saving becomes
     * possible only once stickers are offered.
     */
    @Override
    public void setStickerAdapter(StickerAdapter adapter) {
        if (isAdded()) {
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.scrollToPosition(0);
            recStickers.setLayoutManager(manager);
            recStickers.setHasFixedSize(true);
            recStickers.setAdapter(adapter);
            recStickers.setVisibility(View.VISIBLE);
            confirmPhoto.setVisibility(View.VISIBLE);
            showRecyclerView(recStickers);
        }
    }

    @Override
    public void showThumbnailError() {
        if (isAdded()) {
            Toast.makeText(view.getContext(), "couldnt apply filters properly", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The image is set first, so isImageEmpty turns false before the toggles are refreshed;
     * thumbnails and stickers are requested in between.
     */
    @Override
    public void showPhoto(Bitmap photo) {
        if (isAdded()) {
            showFilter(photo);
            presenter.loadThumbnails();
            presenter.showStickers();
            updateFilterToggle();
            updateStickerToggle();
        }
    }

    /**
     * Used both for the first photo and for each filtered result. It clears any sticker selection,
     * fits the bitmap to the screen and re-points the sticker view at the presenter's photo.
     */
    @Override
    public void showFilter(Bitmap photo) {
        if (isAdded()) {
            showImageContainer();
            stickerView.clearSelection();
            mainImage.setImageBitmap(photo);
            mainImage.setDisplayType(ImageViewBase.DisplayType.FIT_TO_SCREEN);
            setupStickerView();
        }
    }

    /**
     * Replaces the filter toggle with a spinner while thumbnails load; hideThumbnailLoading reverses
     * this.
     * INVISIBLE keeps the toggle's layout space.
     */
    @Override
    public void showThumbnailLoading() {
        if (toggleFilter.getVisibility() == View.VISIBLE) {
            toggleFilter.setVisibility(View.INVISIBLE);
        }
        if (fitlersLoader.getVisibility() == View.GONE) {
            fitlersLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideThumbnailLoading() {
        // The toggle is restored only if it is INVISIBLE, so a toggle hidden some other way keeps
        // its state.
        if (toggleFilter.getVisibility() == View.INVISIBLE) {
            toggleFilter.setVisibility(View.VISIBLE);
        }
        if (fitlersLoader.getVisibility() == View.VISIBLE) {
            fitlersLoader.setVisibility(View.GONE);
        }
    }

    /**
     * If the sticker view accepts another sticker, the list fades out and the bitmap is added.
     * Otherwise, a toast is shown and the list stays open.
     */
    @Override
    public void showSticker(Bitmap bitmap) {
        if (isAdded()) {
            if (stickerView.canAddSticker()) {
                hideRecyclerView(recStickers);
                stickerView.addSticker(bitmap);
            } else {
                Toast.makeText(view.getContext(), R.string.error_add_sticker, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showSaveError() {
        if (isAdded()) {
            Toast.makeText(view.getContext(), "couldnt apply stickers properly", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only acts while the sticker view is visible, so a repeated call does nothing. It empties and
     * hides the sticker view, detaches this listener and drops the presenter's thumbnails.
     */
    @Override
    public void showSaveSuccess() {
        if (isAdded() && isStickerViewVisible()) {
            stickerView.clearStickers();
            stickerView.setListener(null);
            stickerView.setVisibility(View.GONE);
            presenter.setThumbnails(null);
        }
    }

    /**
     * The arguments are set on the fragment returned by key.createFragment() before the key
     * replaces this screen on the navigation stack.
     */
    @Override
    public void showSavedFile(File file, int blurScore) {
        if (isAdded()) {
            SelfieScoreKey key = SelfieScoreKey.create();
            Bundle bundle = new Bundle();
            bundle.putInt("blurScore", blurScore);
            bundle.putString("filePath", file.getAbsolutePath());
            bundle.putBoolean("selfieParamFaceDetectKey", presenter.isFaceDetect());
            key.createFragment().setArguments(bundle);
            MainActivity.getInstance(view.getContext()).replaceTopKey(key);
        }
    }

    @Override
    public void showBlurError() {
        if (isAdded()) {
            Toast.makeText(view.getContext(), "Error on loading image..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selfie;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void releaseViews() {

    }

    /**
     * An existing presenter is reused, but the sticker paths are reloaded on every call.
     */
    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new SelfiePresenter(this);
        }
        loadStickerPaths();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_selfie_test_start));
    }

    @Override
    protected void unregisterListeners() {

    }

    /**
     * Toggle states are set before the listeners are bound, and both happen before restoreState,
     * which may deliver a photo straight away.
     */
    @Override
    public void onOpenCvReady() {
        updateToggleStates();
        bindClickListeners();
        presenter.restoreState(getArguments());
    }

    @Override
    public void onOpenCvError() {
        if (isAdded()) {
            Toast.makeText(view.getContext(), "Error Could'nt initialise the page.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getScreenName() {
        return super.context.getResources().getString(R.string.ga_sc_selfie);
    }

    @Override
    public void onStickerDeleted(int stickerCollectionIndex) {
        updateStickerToggleEnabled();
    }

    /**
     * For request 1122, an OK result hides the stickers and starts the blur check. Any other
     * result leaves the screen only when no photo was ever shown, so an existing edit is kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                showSaveSuccess();
                presenter.startBlurCheck();
            } else {
                if (isImageEmpty()) {
                    MainActivity.getInstance(view.getContext()).onBackPressed();
                }
            }
        }
    }

    /**
     * Dismisses the loader before stopping, so the dialog does not outlive the visible screen.
     */
    @Override
    public void onStop() {
        hideProgress();
        super.onStop();
    }

    @Override
    public void onLimitReached() {
        updateStickerToggleEnabled();
    }


    /**
     * Chooses by current visibility. INVISIBLE, which HideViewCallback sets after a fade-out,
     * fades the list in. Any other state, VISIBLE or GONE, fades it out.
     */
    final void toggleRecyclerView(RecyclerView view) {
        if (view.getVisibility() == View.INVISIBLE) {
            showRecyclerView(view);
        } else {
            hideRecyclerView(view);
        }
    }

    /**
     * 400 ms fade-in; ShowViewCallback sets VISIBLE at the start so the fade is seen.
     */
    private void showRecyclerView(RecyclerView view) {
        YoYo.with(Techniques.FadeIn).onStart(new ShowViewCallback(this, view)).duration(400).playOn(view);
    }

    /**
     * 400 ms fade-out; the list becomes INVISIBLE only at the end, keeping its layout space.
     */
    private void hideRecyclerView(RecyclerView view) {
        YoYo.with(Techniques.FadeOut).onEnd(new HideViewCallback(this, view)).duration(400).playOn(view);
    }

}
