/*
 * Turns a camera capture's bytes into a PNG file, rotated by its EXIF orientation, in an app-named
 * folder on external storage, and reports progress and the outcome to CamView. processPhoto runs
 * decodeAndSave on an io thread and delivers the result on the main thread. decodeAndSave probes
 * the full size and hands it to decodeRotated as the limit, then passes the bitmap to saveBitmap;
 * any failure along the way becomes one error. decodeRotated reads the EXIF orientation first,
 * then decodes, and samples down through computeSampleSize only when limits are set. faceDetected
 * is state kept here for other code to read and set.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import android.media.ExifInterface;

import com.otaliastudios.cameraview.CameraListener;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.ErrorReporter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Presenter that turns captured image bytes into a PNG file and reports progress and the result to
 * CamView.
 */
public class CamPresenter extends BasePresenter {

  CamView view;
  boolean faceDetected;

  public CamPresenter(CamView view){
    this.view=view;
    faceDetected=false;
  }

  /**
   * Progress is shown when the work is subscribed and hidden on both success and error, so exactly
   * one of onPhotoSaved or showError follows. Each call replaces the stored disposable.
   */
  void processPhoto(byte[] data){
    // subscribeOn moves the decode and the file write off the calling thread. observeOn brings
    // both callbacks back to the main thread, where CamView is touched.
    disposable=decodeAndSave(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(d->{
          // Runs on the thread that calls processPhoto, at subscription and before the io work
          // starts.
          view.showProgress();
        })
        .subscribe(photo->{
          view.hideProgress();
          view.onPhotoSaved(photo);
        },
            e->{
          view.hideProgress();
          view.showError();
        });

  }

  public CameraListener createCameraListener(){
    return new CameraCallbacks(this);
  }

  /**
   * Writes into a folder under the external storage root. Returns null when writing fails, and
   * decodeAndSave treats that null as failure.
   */
  private File saveBitmap(Bitmap bitmap){
    File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath());
    File mediaDir = new File(mediaStorageDir,app.getAppName());
    if (!mediaDir.exists()) {
      // mkdir's result is not checked. If the folder could not be made, FileOutputStream throws an
      // IOException and the method returns null.
      mediaDir.mkdir();
    }
    // Names have one-second resolution, so two saves within the same second get the same file
    // name.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    // The name is the app name, an underscore, the timestamp and another underscore, so the file
    // ends in "_.png".
    String fileName=app.getAppName()+"_"+timeStamp+"_";
    File imageFile = null;
    try {
      imageFile = new File(mediaDir,fileName+".png");
      FileOutputStream fos = new FileOutputStream(imageFile);
      // PNG is lossless, so the quality value 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.flush();
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
      // The File object already exists by the time the stream fails, so it is reset to null to
      // signal failure.
      imageFile = null;
    }
    return imageFile;
  }

  private Single<File> decodeAndSave(byte[] data){
    return Single.create(emitter->{
      try {
        // This first decode only supplies the full size, which becomes the size limit passed to
        // decodeRotated, and it is freed right away. The limit is the longer side both ways, so a
        // photo turned by its EXIF orientation still fits at full size. Undecodable bytes give a
        // null bitmap and end in the generic failure.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        int width = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int height = width;
        bitmap.recycle();
        // Example: a 4000x3000 image gives limits of 4000 each. Neither side exceeds them, so
        // computeSampleSize returns 1 and the image keeps its full size.
        Bitmap decodedBitmap=decodeRotated(data,width,height);
        File file=saveBitmap(decodedBitmap);
            // A null file becomes the same error as the catches below, so the view sees a single
            // failure path.
            if(file!=null)
              emitter.onSuccess(file);
            else
              emitter.onError(new Throwable("Couldn't save photo to File"));
      }
      catch(OutOfMemoryError error){
        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both paths
        // emit the same message and log the cause.
        emitter.onError(new Throwable("Couldn't save photo to File"));
        ErrorReporter.logError(error);
      }
      catch (Exception error){
        emitter.onError(new Throwable("Couldn't save photo to File"));
        ErrorReporter.logError(error);
      }
    });
  }

  /**
   * Decodes an image and rotates it by its EXIF orientation. Limits of zero or less mean no limit.
   */
  public static Bitmap  decodeRotated(byte[] img, int maxWidth, int maxHeight) {
    if(maxWidth <= 0) maxWidth = Integer.MAX_VALUE;
    if(maxHeight <= 0) maxHeight = Integer.MAX_VALUE;
    int angle = 0;
    boolean flip = false;
    InputStream is = null;
    try {
      is = new ByteArrayInputStream(img);
      ExifInterface exif = new ExifInterface(is);
      // A missing tag counts as 1 (upright). Values outside 1 to 8, and EXIF read errors, leave
      // angle at 0.
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

      // Each pair shares a rotation. Within a pair, one value is the plain rotation and the other
      // is its mirror, which flip records below.
      switch(orientation) {
        case 1:
        case 2:
          angle = 0; break;
        case 3:
        case 4:
          angle = 180; break;
        case 5:
        case 6:
          angle = 90; break;
        case 7:
        case 8:
          angle = 270; break;
      }

      // EXIF orientations 2, 4, 5 and 7 are mirrored
      if(orientation == 2 ||
          orientation == 4 ||
          orientation == 5 ||
          orientation == 7) {
        flip = true;
      }

    } catch(IOException e) {
      e.printStackTrace();
    } finally {
      if(is != null) try { is.close(); } catch(Exception _ex) { }
    }

    // Without limits the image is decoded once at full size. Otherwise a bounds-only pass picks
    // the sample size first.
    Bitmap b;
    if(maxWidth == Integer.MAX_VALUE && maxHeight == Integer.MAX_VALUE) {
      b = BitmapFactory.decodeByteArray(img, 0, img.length);
    } else {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds  = true;
      BitmapFactory.decodeByteArray(img, 0, img.length, opts);
      int w = opts.outWidth;
      int h = opts.outHeight;
      // Together with the swapped argument order on the next line, this makes computeSampleSize
      // compare the sides as they will stand after rotation. For 0 or 180 the original width meets
      // maxWidth; for 90 or 270 the original height does.
      if(angle % 180 == 0) { int c = w; w = h; h = c; }
      opts.inSampleSize = computeSampleSize(h, w, maxWidth, maxHeight);
      // Turned off again so the second call decodes the pixels at the chosen sample size instead
      // of only the bounds.
      opts.inJustDecodeBounds = false;
      b = BitmapFactory.decodeByteArray(img, 0, img.length, opts);
    }

    Bitmap rot = b;
    // The source bitmap is recycled only when a rotated copy was made. Otherwise it is returned as
    // is.
    if(angle != 0 || flip) {
      Matrix mat = new Matrix();
      mat.setRotate(angle);
      // postScale applies the mirror after the rotation. The last argument of createBitmap asks
      // for filtered resampling.
      if(flip) mat.postScale(-1, 1);
      rot = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mat, true);
      b.recycle();
    }
    return rot;
  }

  /**
   * Power-of-two sample size. Example: 4000x3000 against 1000x1000 goes 2, 4, then 8 (500x375).
   * The loop's >= keeps doubling until both sides are strictly below the limits.
   */
  private static int computeSampleSize(int w, int h, int maxWidth, int maxHeight) {
    int scale=1;

    // Once the loop is entered, a side exactly at its limit still forces a doubling. For example,
    // 2000x1000 against 1000x1000 goes to 2 (1000x500, width still at the limit), then to 4
    // (500x250).
    if (h> maxHeight|| w>maxWidth) {

      while(h/scale>=maxHeight || w/scale>=maxWidth){
        scale*=2;
      }
    }
    return scale;
  }

  /**
   * Plain flag. This class sets it false at construction and never changes it itself.
   */
  public boolean isFaceDetected() {
    return faceDetected;
  }

  public void setFaceDetected(boolean faceDetected) {
    this.faceDetected = faceDetected;
  }
}
