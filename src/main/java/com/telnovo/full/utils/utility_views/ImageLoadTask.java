/*
 * Downloads an image with an HTTP GET on AsyncTask's background thread and decodes it into a
 * Bitmap. It then sets the bitmap on the target ImageView if that view still exists. Every failure
 * path (a thrown exception, a non-200 status or a failed decode) ends as a null bitmap. On the UI
 * thread, that null becomes onFailure and a non-null bitmap becomes onSuccess.
 */
package com.telnovo.full.utils.utility_views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telnovo.full.utils.DebugLog;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	/**
	 * A weak reference, so a running download does not keep the view alive; onPostExecute checks
	 * again whether the view is still there.
	 */
	private final WeakReference<ImageView> imageViewRef;
	private String url;
	private BitmapWorkerTaskListener listener;

	public ImageLoadTask(ImageView imageView, BitmapWorkerTaskListener callback) {
		imageViewRef = new WeakReference<ImageView>(imageView);
		listener = callback;
	}

	/**
	 * Returns a stream only for a 200 response; any other status, or any exception while
	 * connecting, yields null.
	 */
	private InputStream openStream(String urlStr) {
		try {
			URL url = new URL(urlStr);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			return urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK ? urlConnection
				.getInputStream() : null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Only the first argument is read, so execute must be given at least one URL.
		url = params[0];
		return downloadBitmap(url);
	}

	// Once complete, see if ImageView is still around and set bitmap.
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// Success depends only on the bitmap, so onSuccess fires even when the view has been
		// collected. The listener is called without a null check, so it must be set.
		if (imageViewRef != null && bitmap != null) {
			final ImageView imageView = imageViewRef.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			listener.onSuccess();
		} else {
			DebugLog.debug("devuser", "BitmapWorkerTask onFailure");
			listener.onFailure();
		}
	}

	private Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		// Any exception while decoding or closing is swallowed, and the caller then sees only
		// whatever bitmap value was reached.
		try {
			InputStream in = openStream(url);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e1) {

		}
		return bitmap;
	}

	/**
	 * Both callbacks run on the UI thread because onPostExecute invokes them.
	 */
	public interface BitmapWorkerTaskListener {
		void onSuccess();

		void onFailure();
	}

}
