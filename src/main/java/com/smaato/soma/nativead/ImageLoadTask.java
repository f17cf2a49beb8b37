/*
 * Downloads one image off the main thread and shows it in an ImageView, while counting pending
 * loads on the controller. Each task raises the counter when built, lowers it after posting the
 * result, then asks the controller whether all loading is done. Weak references let the controller
 * and view be collected while a download is in flight.
 */
package com.smaato.soma.nativead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference<NativeAdController> ownerRef;
    private final WeakReference<ImageView> imageViewRef;

    ImageLoadTask(final NativeAdController owner, final ImageView imageView) {
        this.ownerRef = new WeakReference<NativeAdController>(owner);
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        // Counted at construction, so the controller sees this load as pending before it starts.
        owner.getPendingImageCount().incrementAndGet();
    }

    @Override
    protected Bitmap doInBackground(final String... urls) {
        final String urlString = urls[0];
        if (urlString == null) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
            // Each timeout is 50 seconds.
            httpURLConnection.setConnectTimeout(50000);
            httpURLConnection.setReadTimeout(50000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            // Returns null for undecodable data; any exception also leaves the bitmap null.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ex) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ex2) {
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        try {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageResource(0);
                // On a failed download the bitmap is null, which clears the image.
                imageView.setImageBitmap(bitmap);
            }
            final NativeAdController owner = ownerRef.get();
            if (owner != null) {
                // Decrementing before the check lets checkLoadingComplete see this load as
                // finished.
                owner.getPendingImageCount().decrementAndGet();
                owner.checkLoadingComplete();
            }
        } catch (Exception ex) {
        } finally {
            Runtime.getRuntime().gc();
        }
    }
}
