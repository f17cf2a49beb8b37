/*
 * Runs the selfie screen's heavy work on RxJava's io scheduler and hands every result to the view
 * on the main thread. restoreState or a valid path starts the blur check, which decodes the photo
 * upright, stores it as both photo and previewBitmap, and keeps its score in blurResult.
 * Thumbnails and the filter adapter start from photo; a chosen filter replaces only previewBitmap;
 * saveSticker draws stickers and, for non-subscribers, a watermark onto previewBitmap and writes a
 * PNG. Thumbnails and saving therefore need a finished blur check, and showStickers needs
 * setStickerPaths first. All three chains store their subscription in the one disposable field.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.adapters.filters.FilterAdapter;
import com.telnovo.full.adapters.filters.FilterListener;
import com.telnovo.full.adapters.stickers.StickerAdapter;
import com.telnovo.full.adapters.stickers.StickerListener;
import com.telnovo.full.models.BitmapFile;
import com.telnovo.full.models.PositionedBitmap;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.FaceDetectionHelper;
import com.telnovo.full.utils.device.BitmapUtils;
import com.telnovo.full.utils.image.BitmapFilters;
import com.telnovo.full.utils.utility_views.StickerItem;
import com.telnovo.full.utils.utility_views.matrix.MatrixValues;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Presenter for the selfie screen. It loads the photo, rates its blur, builds filter thumbnails,
 * and composes stickers and a watermark into a saved PNG.
 */
public class SelfiePresenter extends BasePresenter implements StickerListener, FilterListener {

    /**
     * Every chain observes on the main thread, so all calls on this view happen there.
     */
    private SelfieView view;
    /**
     * Supplies the folder name, the file-name prefix and the strings for analytics events.
     */
    private App app = App.getInstance();

    public SelfiePresenter(SelfieView view) {
        this.view = view;

    }

    private File photoFile = null;
    /**
     * The upright decoded photo from the blur check; it is never filtered, so it is what the
     * screen returns to after a save.
     */
    private Bitmap photo;
    /**
     * Empty until setPhotoPath accepts an existing file; analyzeBlur decodes from this path.
     */
    private String photoPath = "";
    private ArrayList<Bitmap> thumbnails;
    /**
     * Starts empty, so calling showStickers before setStickerPaths gives an empty sticker list.
     */
    private ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * What the screen shows and what a save composes onto; a chosen filter replaces it.
     */
    private Bitmap previewBitmap;

    /**
     * Null, empty or nonexistent paths are ignored. A valid path starts the blur check at once.
     */
    private void setPhotoPath(String path) {
        // Both checks must pass; otherwise photoPath keeps its old value and no check starts.
        if (path != null && path.length() > 0){
            if (new File(path).exists()){
                this.photoPath = path;
                startBlurCheck();
            }
        }
    }

    /**
     * The folder is named after the app and is created on first use.
     */
    private File getPhotoDir() {
        // The folder sits directly under the shared external storage root, and mkdir creates only
        // this one level.
        File photoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), app.getAppName());
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        return photoDir;
    }

    /**
     * -1 means not yet known; scaleBitmap fills them from the first bitmap it gets, and after that
     * they fix the crop region for every later scale.
     */
    private int width = -1;
    private int height = -1;

    /**
     * Needs photo, which the blur check sets. It records the full photo size first so scaleBitmap
     * copies the whole image. The ten previews use filter indices 0 to 9 on one shared downscale.
     */
    private Single<ArrayList<Bitmap>> createThumbnails() {
        return Single.create(emitter -> {
            ArrayList<Bitmap> thumbnails = new ArrayList<>();
            width = photo.getWidth();
            height = photo.getHeight();
            // One scaled copy feeds all ten filters, so each filter works on a bitmap a fifth the
            // size each way instead of the full photo.
            Bitmap scaled = scaleBitmap(photo, 5);
            for (int i = 0; i < 10; i++) {
                thumbnails.add(BitmapFilters.applyFilter(scaled, i));
            }
            emitter.onSuccess(thumbnails);
        });
    }

    /**
     * Decodes the photo upright and runs face detection only while faceDetect is still false. It
     * emits the bitmap with a score derived from the largest pixel value.
     */
    private Single<PositionedBitmap> analyzeBlur() {
        return Single.create(emitter -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmap_decoded = loadRotatedBitmap(photoPath);

            // Once true, faceDetect stays true for later checks; detection runs on the upright
            // half-size bitmap.
            if (!faceDetect){
                faceDetect = FaceDetectionHelper.containsFace(bitmap_decoded);
            }

            int grayType = CvType.CV_8UC1;
            Mat source_image_f = new Mat();

            Utils.bitmapToMat(bitmap_decoded, source_image_f);

            Mat gray_image = new Mat();
            Imgproc.cvtColor(source_image_f, gray_image, Imgproc.COLOR_BGR2GRAY);
            Bitmap bitmap = Bitmap.createBitmap(bitmap_decoded);
            Mat tmp_mat2 = new Mat();
            Utils.bitmapToMat(bitmap, tmp_mat2);

            Mat gray_image_16S = new Mat();
            tmp_mat2.convertTo(gray_image_16S, grayType);
            // The Laplacian responds to edges: sharp detail gives high values, while a blurred
            // photo gives low values everywhere, so the strongest response measures sharpness.
            Imgproc.Laplacian(gray_image, gray_image_16S, CvType.CV_8U);

            Mat gray_image_f = new Mat();
            gray_image_16S.convertTo(gray_image_f, grayType);
            // Turned back into a bitmap so the responses can be read as packed int pixels and
            // compared directly.
            Bitmap bitmap2 = Bitmap.createBitmap(gray_image_f.cols(), gray_image_f.rows(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(gray_image_f, bitmap2);

            int[] pixels = new int[bitmap2.getHeight() * bitmap2.getWidth()];
            bitmap2.getPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
            // Starting floor, so pixels below it never become the maximum.
            int maxLap = Color.BLACK;
            for (int pixel : pixels) {
                if (pixel > maxLap) {
                    maxLap = pixel;
                }
            }

            // a maximum response at or below this threshold marks the image as blurred
            int soglia = -6118750;
            // This only prints; the score below is computed the same way whether or not the image
            // is flagged.
            if (maxLap <= soglia) {
                System.out.println("is blur image");
            }

            // Both values are negative, so the ratio is positive: a maximum equal to soglia gives
            // 100, and half of soglia gives 50. The long product keeps maxLap times 100 from
            // overflowing int.
            int result = (int) ((maxLap * 100L) / soglia);

            String resultText;
            // Scores of 100 or more, which include every image flagged as blurred, show as "100%".
            if (result >= 100) {
                resultText = "100%";
            } else {
                resultText = result + "%";
            }

            // The numeric score is stored as the position, which saveSticker later passes to the
            // view with the saved file.
            emitter.onSuccess(new PositionedBitmap(bitmap_decoded, resultText, result));
        });
    }

    /**
     * Null until the first blur check succeeds; saveSticker reads its position, so saving needs a
     * finished check.
     */
    private PositionedBitmap blurResult;

    /**
     * faceDetect is restored before setPhotoPath, so the blur check it triggers skips detection
     * when a face was already found.
     */
    public void restoreState(Bundle bundle) {
        // A null bundle leaves all state unchanged and starts nothing.
        if (bundle != null) {
            // A missing path defaults to empty, which setPhotoPath ignores, so no check starts.
            String path = bundle.getString("selfieParamFileKey", "");
            faceDetect = bundle.getBoolean("selfieParamFaceDetectKey", false);
            setPhotoPath(path);
        }
    }

    private boolean faceDetect = false;

    /**
     * True once any check has found a face or the restored state said so; a later check never sets
     * it back to false.
     */
    public boolean isFaceDetect(){
        return faceDetect;
    }

    /**
     * photo and previewBitmap both start as the decoded upright bitmap. Filters later replace only
     * previewBitmap.
     */
    public void startBlurCheck() {
        // Assigning here replaces whatever subscription disposable held before.
        disposable = analyzeBlur()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribe(blurCheckResult -> {
                    view.hideProgress();
                    blurResult = blurCheckResult;
                    photo = blurResult.getBitmap();
                    // Both fields hold the same bitmap; composeAndSave draws on a copy, so saving
                    // never alters photo.
                    previewBitmap = blurResult.getBitmap();
                    view.showPhoto(photo);
                }, error -> {
                    view.hideProgress();
                    view.showBlurError();
                });
    }

    private FilterAdapter filterAdapter;
    private StickerAdapter stickerAdapter;

    /**
     * Builds the sticker list from stickerPaths, so setStickerPaths must run first.
     */
    public void showStickers() {
        stickerAdapter = new StickerAdapter(stickerPaths, this, false);
        view.setStickerAdapter(stickerAdapter);
    }

    public void loadThumbnails() {
        // createThumbnails reads photo on the io thread, so this must follow a successful blur
        // check.
        disposable = createThumbnails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showThumbnailLoading())
                .subscribe(thumbnailsData -> {
                            view.hideThumbnailLoading();
                            thumbnails = thumbnailsData;
                            // The adapter gets the unfiltered photo and the ten previews, and
                            // reports choices back through onFilterSelected.
                            filterAdapter = new FilterAdapter(thumbnails, photo, SelfiePresenter.this);
                            view.setFilterAdapter(filterAdapter);
                        }, e -> view.showThumbnailError()
                );
    }

    public Bitmap getPhoto() {
        return photo;
    }

    /**
     * Crops to the stored width and height rather than previousBitmap's own size, so those must
     * not exceed it. Factor 5 scales by 0.2, so 1000×800 gives 200×160.
     */
    private Bitmap scaleBitmap(Bitmap previousBitmap, int factor) {
        float xy = 1f / factor;
        Matrix matrix = new Matrix();
        matrix.postScale(xy, xy);
        if (this.width <= 0) {
            this.width = previousBitmap.getWidth();
        }
        if (this.height <= 0) {
            this.height = previousBitmap.getHeight();
        }

        // The final false turns off bilinear filtering, so the downscale takes nearest pixels.
        return Bitmap.createBitmap(previousBitmap, 0, 0, this.width, this.height, matrix, false);
    }

    @Override
    public void onStickerSelected(Bitmap bitmap, String path) {
        // The event is logged before the sticker reaches the view.
        App.logEvent(app.getResources().getString(R.string.ga_sc_selfie),
                app.getString(R.string.ga_action_sticker),
                app.getString(R.string.ga_action_selfie),
                null);
        view.showSticker(bitmap);
    }

    /**
     * Saves previewBitmap, so the current filter is baked into the file.
     */
    public void saveSticker(Matrix imageMatrix, LinkedHashMap<Integer, StickerItem> selectedStickers, Resources resources) {
        // previewBitmap is passed by value now, so a filter chosen while the save runs does not
        // change the file being written.
        disposable = composeAndSave(imageMatrix, selectedStickers, previewBitmap, resources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribe(bitmapFile -> {
                    view.showSaveSuccess();
                    // The screen returns to the unfiltered photo, but previewBitmap keeps the last
                    // filter, so saving again without choosing one still uses it.
                    view.showFilter(photo);
                    view.hideProgress();
                    // The position is the blur score computed in analyzeBlur.
                    view.showSavedFile(bitmapFile.getFile(), blurResult.getPosition());
                }, e -> {
                    view.hideProgress();
                    view.showSaveError();
                });
    }

    /**
     * Stickers are drawn in the map's insertion order, with later ones on top. Each sticker's
     * matrix is changed and its bitmap recycled, so the same map cannot be saved again.
     */
    private Single<BitmapFile> composeAndSave(Matrix imageMatrix, LinkedHashMap<Integer, StickerItem> selectedStickers, Bitmap previewBitmap, Resources resources) {
        return Single.create(emitter -> {
            // Canvas needs a mutable bitmap, hence the mutable copy.
            Bitmap copy = Bitmap.createBitmap(previewBitmap).copy(Bitmap.Config.RGB_565, true);
            // Drawing on the canvas writes into copy; RGB_565 has no alpha, so the saved PNG is
            // always opaque.
            Canvas canvas = new Canvas(copy);

            StickerItem stickerItem;
            float[] imageValues = new float[9];
            imageMatrix.getValues(imageValues);
            // map sticker positions from view coordinates back onto the image
            MatrixValues imageMatrixValues = new MatrixValues(imageValues).invert();
            Matrix currentImageMatrix = new Matrix();
            currentImageMatrix.setValues(imageMatrixValues.getValues());
            for (Integer i : selectedStickers.keySet()) {
                stickerItem = selectedStickers.get(i);
                // postConcat applies the inverted image matrix after the sticker's own transform,
                // changing the item's matrix in place.
                stickerItem.matrix.postConcat(currentImageMatrix);
                canvas.drawBitmap(stickerItem.bitmap, stickerItem.matrix, null);
                // The canvas already holds the sticker's pixels, so its bitmap can be freed right
                // after drawing.
                selectedStickers.get(i).bitmap.recycle();
                selectedStickers.get(i).bitmap = null;
            }

            // Only non-subscribers get the watermark. It is a quarter of the image width, 40 px
            // from the right edge and 20 px from the bottom.
            if (!BillingManager.isSubscribed()){
                Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.watermark);
                // d scales both sides and cancels, so finalHeight keeps the watermark's aspect
                // ratio. For a 1080-wide photo and a 200×100 mark, the mark becomes 270×135 at x =
                // 1080 − 270 − 40 = 770.
                float d = 1.05f;
                float w = bitmap.getWidth() * d;
                float h = bitmap.getHeight() * d;
                float cw = copy.getWidth();
                float ch = copy.getHeight();
                // The cast binds to cw before dividing, so the division is integer: a 1083-wide
                // photo also gives 270.
                int finalWidth = (int) cw / 4;
                int finalHeight = (int) (h * finalWidth / w);
                float padding = 40f;
                float padding2 = 20f;
                // With the earlier example and a 1920-high photo, the mark's top edge is at y =
                // 1920 − 135 − 20 = 1765.
                copy = BitmapUtils.overlayBitmap(copy, Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, false), (int) (cw - finalWidth) - (int) padding, (int) (ch - finalHeight) - (int) padding2, 250);
            }

            File photoFile;
            FileOutputStream fileOutputStream;
            File photoDir = getPhotoDir();
            // The stamp has one-second resolution, and FileOutputStream truncates an existing
            // file, so two saves in the same second share a name and the later one replaces the
            // earlier.
            String dateStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // Together with the line below, the name ends in an underscore before ".png", as in
            // <appName>_<date>_<time>_.png.
            String imageFileName = app.getAppName() + "_" + dateStamp + "_";

            try {
                photoFile = new File(photoDir, imageFileName + ".png");
                fileOutputStream = new FileOutputStream(photoFile);
                // PNG is lossless, so the quality argument of 100 has no effect.
                copy.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                // The emitted object carries the composed bitmap and the file, but saveSticker
                // uses only the file.
                emitter.onSuccess(new BitmapFile(copy, photoFile));

            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException becomes an error, which saveSticker shows as a save failure.
                emitter.onError(new Throwable("Couldnt Create file"));
            }
        });
    }

    /**
     * Decodes at half width and height in RGB_565, then rotates by the EXIF orientation. If the
     * rotation throws, the unrotated bitmap is returned.
     */
    private Bitmap loadRotatedBitmap(String photoPath) {
        int orientation = 0;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        int rotationAngle = 0;

        // Any other orientation value, including the flipped ones, leaves the angle at 0, so the
        // image is not rotated.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);


        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Sampling by 2 halves each side, so a 4000×3000 photo decodes to 2000×1500, and RGB_565
        // uses two bytes per pixel instead of four.
        bmOptions.inSampleSize = 2;
        bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap tempBitmap = BitmapFactory.decodeFile(photoPath, bmOptions);

        try {
            // For 90 and 270 the sides swap, so a 2000×1500 decode becomes 1500×2000; passing true
            // smooths the rotated pixels.
            tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempBitmap;
    }

    /**
     * Replaces any earlier list. Each entry is the directory joined with one file name.
     */
    public void setStickerPaths(String stickerDirectory, String[] stickerData) {
        // A fresh list rather than a cleared one, so showStickers must run again before the new
        // paths appear.
        stickerPaths = new ArrayList<>();
        for (String data : stickerData) {
            // On Android File.separator is "/", so directory "stickers" and name "a.png" give
            // "stickers/a.png".
            stickerPaths.add(stickerDirectory + File.separator + data);
        }
    }

    /**
     * Only the preview changes, so photo keeps the unfiltered bitmap.
     */
    @Override
    public void onFilterSelected(Bitmap previewBitmap) {
        // The next save composes this bitmap.
        this.previewBitmap = previewBitmap;
        App.logEvent(app.getResources().getString(R.string.ga_sc_selfie),
                app.getString(R.string.ga_action_filter),
                app.getString(R.string.ga_action_selfie),
                null);
        view.showFilter(this.previewBitmap);
    }

    public void setThumbnails(ArrayList<Bitmap> filterBitmaps){
        // Only the field changes; the filter adapter built in loadThumbnails is not rebuilt.
        thumbnails = filterBitmaps;
    }
}
