/*
 * A View overlay that holds up to seven StickerItems, keyed by increasing int ids and kept in
 * insertion order. On ACTION_DOWN it hit-tests each sticker's delete handle, rotate handle and
 * body to choose a mode. ACTION_MOVE then passes per-event deltas to translate or scaleAndRotate,
 * and ACTION_UP or ACTION_CANCEL returns to MODE_NONE. onMeasure derives the clip rect from
 * sourceBitmap and imageView, both public fields that must be set before the first measure.
 * Stickers can be added from a bitmap alone or from an asset, which is first copied into the
 * public Pictures directory.
 */
package com.telnovo.full.utils.utility_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.touch_image_view.ImageViewTouch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;

public class StickerView extends View {

	private static int MODE_NONE = 0;
	private static int MODE_MOVE = 1;
	private static int MODE_DELETE = 2;
	private static int MODE_ROTATE = 3;
	public Bitmap sourceBitmap;
	private Paint highlightPaint = new Paint();
	private Paint defaultPaint = new Paint();
	/**
	 * Insertion order sets the order of drawing and hit testing, so later stickers are painted on
	 * top.
	 */
	private LinkedHashMap<Integer, StickerItem> stickers = new LinkedHashMap<Integer, StickerItem>();
	/**
	 * Pre-incremented on each insert, so ids start at 1 and are never reused after a delete or
	 * clear.
	 */
	private int stickerCounter;
	private int mode;
	private StickerItem currentItem;
	/**
	 * Updated after every move so each delta covers only one event.
	 */
	private float lastX, lastY;
	private float left, right, top, bottom;
	private Context context;
	private IonStickerViewInteraction listener;
	public ImageViewTouch imageView;

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		mode = MODE_NONE;
		highlightPaint.setColor(Color.RED);
		highlightPaint.setAlpha(100);
	}

	/**
	 * Runs after an insert; the listener must be set once the seventh sticker is added.
	 */
	private void notifyLimitReached() {
		if (isFull()) {
			listener.onLimitReached();
		}
	}

	public boolean isFull() {
		return (stickers.size() >= 7);
	}

	public boolean canAddSticker() {
		return !isFull();
	}

	public boolean hasSize() {
		return getWidth() > 0 && getHeight() > 0;
	}

	public void clearSelection() {
		if (currentItem != null) {
			currentItem.selected = false;
		}
		currentItem = null;
		invalidate();
	}

	public LinkedHashMap<Integer, StickerItem> getBank() {
		return stickers;
	}

	public StickerItem getCurrentItem() {
		return currentItem;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Integer id : stickers.keySet()) {
			StickerItem sticker = stickers.get(id);
			// The same rect is intersected on every pass, so the clip stays on the image area for
			// all stickers.
			canvas.clipRect(left, top, right, bottom);
			sticker.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Example: a 1000x500 source with 800x600 measured sizes gives a width of 1200 and a
		// height of 400. That yields left -200, right 1000, top 100 and bottom 500. Combined with
		// the view bounds, this clips to the letterboxed image area.
		int sourceCenterWidth = (sourceBitmap.getWidth() * getMeasuredHeight()) / sourceBitmap.getHeight();
		int sourceCenterHeight = (sourceBitmap.getHeight() * getMeasuredWidth()) / sourceBitmap.getWidth();

		left = (imageView.getMeasuredWidth() - sourceCenterWidth) >> 1;
		right = left + sourceCenterWidth;
		top = (imageView.getMeasuredHeight() - sourceCenterHeight) >> 1;
		bottom = top + sourceCenterHeight;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);

		int action = event.getAction();
		float currentX = event.getX();
		float currentY = event.getY();

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			// -1 means no delete hit. No break is used, so when stickers overlap the last matching
			// one decides the mode. A delete hit followed by a later body or handle hit ends in
			// that later mode, and nothing is deleted.
			int stickerId = -1;
			for (Integer id : stickers.keySet()) {
				StickerItem sticker = stickers.get(id);

				if (sticker.deleteHitRect.contains(currentX, currentY)) {
					stickerId = id;
					mode = MODE_DELETE;
				} else if (sticker.rotateHitRect.contains(currentX, currentY)) {
					if (currentItem != null) {
						currentItem.selected = false;
					}
					currentItem = sticker;
					currentItem.selected = true;
					mode = MODE_ROTATE;
					lastX = currentX;
					lastY = currentY;
					handled = true;
				} else if (sticker.frame.contains(currentX, currentY)) {
					if (currentItem != null) {
						currentItem.selected = false;
					}
					currentItem = sticker;
					currentItem.selected = true;
					mode = MODE_MOVE;
					lastX = currentX;
					lastY = currentY;
					handled = true;
				}
			}

			// The MODE_NONE check is needed because a delete hit leaves handled false but must not
			// deselect the current item.
			if (!handled && currentItem != null && mode == MODE_NONE) {
				currentItem.selected = false;
				currentItem = null;
				invalidate();
			}

			// Ids start at 1, so a positive id means a delete handle was hit. handled stays false,
			// and the view then receives no further events from this gesture.
			if (stickerId > 0 && mode == MODE_DELETE) {
				stickers.remove(stickerId);
				mode = MODE_NONE;

				invalidate();

				if (listener != null) {
					listener.onStickerDeleted(stickerId);
				}
			}
		}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = MODE_NONE;
			// Returns false for the end of a gesture.
			handled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_MOVE) {
				float dx = currentX - lastX;
				float dy = currentY - lastY;

				if (currentItem != null) {
					currentItem.translate(dx, dy);
					invalidate();
				}

				lastX = currentX;
				lastY = currentY;

			} else if (mode == MODE_ROTATE) {
				float dx = currentX - lastX;
				float dy = currentY - lastY;

				if (currentItem != null) {
					currentItem.scaleAndRotate(lastX, lastY, dx, dy);
					invalidate();
				}

				lastX = currentX;
				lastY = currentY;
			}
			// Every move reports handled, even in MODE_NONE.
			handled = true;
			break;
		}

		return handled;
	}

	public void setListener(IonStickerViewInteraction listener) {
		this.listener = listener;
	}

	/**
	 * Copies an asset into a "type1" folder under the public Pictures directory, named after the
	 * last path segment; for example, "stickers/star.png" becomes "star.png". An existing file is
	 * overwritten. Returns null on IOException.
	 */
	protected File copyAssetToStorage(String src) {
		try {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			InputStream input = App.getAppContext().getAssets().open(src);
			String name = src.split("/")[src.split("/").length - 1];
			File level1Dir = new File(dir.getAbsolutePath(), "type1");
			if (!level1Dir.exists()) {
				level1Dir.mkdir();
			}

			File destination = new File(level1Dir.getAbsolutePath(), name);
			if (!destination.exists()) {
				destination.createNewFile();
			}

			copyStream(input, destination);
			return destination;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Copies in 4 KB chunks; the output stream is closed by try-with-resources and the input
	 * stream in finally. Returns null on failure.
	 */
	File copyStream(InputStream is, File destination) {

		try (OutputStream os = new FileOutputStream(destination)) {
			byte[] buffer = new byte[4096];
			int bytesRead;

			while ((bytesRead = is.read(buffer)) != -1) {
				os.write(buffer, 0, bytesRead);
			}

			os.flush();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return destination;
	}

	/**
	 * Returns a one-entry map holding the new id and item, or null when full. placeRandomly
	 * selects the new sticker. The previous current item is deselected, but currentItem still
	 * refers to it.
	 */
	public LinkedHashMap<Integer, StickerItem> addSticker(Bitmap bitmap) {
		if (!isFull()) {
			StickerItem st = new StickerItem(getContext());
			st.placeRandomly(bitmap, this);

			if (currentItem != null) {
				currentItem.selected = false;
			}

			stickers.put(++stickerCounter, st);

			invalidate();
			notifyLimitReached();

			LinkedHashMap<Integer, StickerItem> newItems = new LinkedHashMap<Integer, StickerItem>();
			newItems.put(stickerCounter, st);
			return newItems;
		}

		return null;
	}

	/**
	 * Works like addSticker but also records the copied file path and the end time. Any exception,
	 * including one from a null copy result, is reported and gives null.
	 */
	public LinkedHashMap<Integer, StickerItem> addStickerFromAsset(Bitmap bitmap, String path, int endTime) {
		try {
			if (!isFull()) {
				StickerItem st = new StickerItem(getContext());
				st.setup(bitmap, this, copyAssetToStorage(path).getAbsolutePath());
				st.setEndTime(endTime);

				if (currentItem != null) {
					currentItem.selected = false;
				}

				stickers.put(++stickerCounter, st);

				invalidate();
				notifyLimitReached();

				LinkedHashMap<Integer, StickerItem> newItems = new LinkedHashMap<Integer, StickerItem>();
				newItems.put(stickerCounter, st);
				return newItems;
			}

			return null;
		} catch (Exception e) {
			ErrorReporter.report(e);
		}

		return null;
	}

	/**
	 * stickerCounter is left as is, so new ids continue from the last value.
	 */
	public void clearStickers() {
		stickers.clear();
		invalidate();
	}

	public interface IonStickerViewInteraction {

		/**
		 * Receives the map key of the removed sticker.
		 */
		void onStickerDeleted(int stickerId);

		void onLimitReached();

	}

}
