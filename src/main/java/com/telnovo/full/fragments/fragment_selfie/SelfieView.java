package com.telnovo.full.fragments.fragment_selfie;

import android.graphics.Bitmap;

import com.telnovo.full.adapters.filters.FilterAdapter;
import com.telnovo.full.adapters.stickers.StickerAdapter;
import com.telnovo.full.simple_stack.base.BaseView;

import java.io.File;

/**
 * Called by the presenter. After showLoading, the blur and save flows always end with
 * hideProgress, and a thumbnail success ends with hideThumbnailLoading.
 */
public interface SelfieView extends BaseView {

    void hideThumbnailLoading();

    void showThumbnailError();

    void showBlurError();

    void showLoading();

    void showFilter(Bitmap previewBitmap);

    void setFilterAdapter(FilterAdapter filterAdapter);

    void setStickerAdapter(StickerAdapter stickerAdapter);

    void showSavedFile(File saveFile, int position);

    void showSticker(Bitmap bitmap);

    void showPhoto(Bitmap photo);

    void showSaveSuccess();

    void hideProgress();

    void showThumbnailLoading();

    void showSaveError();
}
