/*
 * Models one sticker on screen: its bitmap, a Matrix that maps the bitmap into view coordinates,
 * and a frame rect holding the sticker's screen area. boundingRect is the frame grown by 25 px on
 * each side. The delete and rotate icon rects are 60 px squares centred on its top-left and
 * bottom-right corners. placeRandomly, reached directly or through setup, must run first, because
 * it creates the matrix and every rect. translate and scaleAndRotate then update all of these
 * together so that drawing and hit testing stay aligned. The two handle icons are decoded once
 * into static fields shared by every instance.
 */
package com.telnovo.full.utils.utility_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.telnovo.full.R;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.utility_views.geometry.RectTransforms;

import java.util.Random;

public class StickerItem {

	/**
	 * Static and loaded lazily by the first constructor call, then reused by every later sticker.
	 */
	private static Bitmap deleteIcon;
	private static Bitmap rotateIcon;
	public RectF frame;
	public Bitmap bitmap;
	/**
	 * The icon rects are kept in unrotated coordinates because draw rotates the canvas. The hit
	 * rects are rotated about the frame centre so touch tests match where the icons appear on
	 * screen.
	 */
	public RectF rotateHitRect;
	public RectF deleteHitRect;
	public RectF deleteIconRect;
	public RectF rotateIconRect;
	public Rect bitmapBounds;
	public Matrix matrix;
	RectF boundingRect;
	boolean selected = false;
	private int endTime;
	private int startTime;

	private String filePath;
	/**
	 * Set at placement; scaleAndRotate rejects any step that would shrink the frame below 15% of
	 * this width.
	 */
	private float initialWidth;
	/**
	 * Accumulated degrees. The matrix receives each step's angle, while draw rotates the canvas by
	 * this total.
	 */
	private float rotation = 0;
	private Paint tintPaint;
	private Paint fillPaint = new Paint();
	private Paint borderPaint = new Paint();
	private Rect deleteIconSrc;
	private Random random = new Random();
	private Paint highlightPaint = new Paint();

	public StickerItem(Context context) {
		borderPaint.setColor(Color.BLACK);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(4);

		tintPaint = new Paint();
		tintPaint.setColor(Color.RED);
		tintPaint.setAlpha(120);

		highlightPaint = new Paint();
		highlightPaint.setColor(Color.GREEN);
		highlightPaint.setAlpha(120);

		if (deleteIcon == null) {
			deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
		}
		if (rotateIcon == null) {
			rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
		}
	}

	/**
	 * Mutates boundingRect in place, so it must follow a reset of boundingRect from frame;
	 * otherwise the padding would build up on each call.
	 */
	private void inflateFrame() {
		boundingRect.left -= 25;
		boundingRect.right += 25;
		boundingRect.top -= 25;
		boundingRect.bottom += 25;
	}

	public void setup(Bitmap bitmap, View container, String filePath) {
		this.filePath = filePath;
		placeRandomly(bitmap, container);
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public String getImagePath() {
		return filePath;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void placeRandomly(Bitmap newBitmap, View container) {
		bitmap = newBitmap;
		bitmapBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Width is capped at half the container width and height keeps the aspect ratio. For
		// example, an 800x400 bitmap in a 1000-px-wide container becomes 500x250.
		int newWidth = Math.min(bitmap.getWidth(), container.getWidth() >> 1);
		int newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();

		// The left edge is picked from [0, 60% of the width), e.g. 0 to 599 for a 1000-px
		// container. nextInt needs a positive bound, so the container must already have a size.
		int randomX = random.nextInt(container.getWidth() - (int) (container.getWidth() * .4f));
		int randomY = random.nextInt(container.getHeight() - (int) (container.getHeight() * .4f));

		frame = new RectF(randomX, randomY, randomX + newWidth, randomY + newHeight);

		matrix = new Matrix();
		// The bitmap origin is first moved to the frame's top-left, then scaled about that same
		// point, so it stays anchored there while shrinking to newWidth x newHeight.
		matrix.postTranslate(frame.left, frame.top);
		matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight(), frame.left,
			frame.top);
		initialWidth = frame.width();

		// Each newly placed sticker starts out selected.
		selected = true;
		boundingRect = new RectF(frame);

		inflateFrame();

		// draw also uses this rect as the source for the rotate icon.
		deleteIconSrc = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
		deleteIconRect = new RectF(boundingRect.left - 30, boundingRect.top - 30, boundingRect.left + 30, boundingRect
			.top + 30);
		rotateIconRect = new RectF(boundingRect.right - 30, boundingRect.bottom - 30, boundingRect.right + 30,
			boundingRect.bottom + 30);

		rotateHitRect = new RectF(rotateIconRect);
		deleteHitRect = new RectF(deleteIconRect);
	}

	/**
	 * The matrix and every rect are shifted by the same delta, which keeps hit tests in step with
	 * the drawn image.
	 */
	public void translate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		DebugLog.debug("devTest", "dx: " + dx + " dy: " + dy);
		frame.offset(dx, dy);
		DebugLog.debug("devTest", "left: " + frame.left + " top: " + frame.top + " right: " + frame.right + " bottom: " + frame.bottom);
		boundingRect.offset(dx, dy);

		// Updating hit rects
		deleteIconRect.offset(dx, dy);
		rotateIconRect.offset(dx, dy);
		rotateHitRect.offset(dx, dy);
		deleteHitRect.offset(dx, dy);
	}

	/**
	 * Treats the rotate handle's centre as moved by (dx, dy) and measures both positions relative
	 * to the frame centre. Scale is the ratio of the two distances; the angle between the vectors
	 * comes from acos, with its sign taken from the cross product. For example, a handle at (100,
	 * 0) dragged by dy=100 reaches (100, 100): scale is 141.4/100 = 1.414, cos is 0.707, and the
	 * angle is +45 degrees.
	 */
	public void scaleAndRotate(float lastX, float lastY, float dx, float dy) {
		float lastCx = frame.centerX();
		float lastCy = frame.centerY();
		float x1 = rotateHitRect.centerX();
		float y1 = rotateHitRect.centerY();
		float x2 = rotateHitRect.centerX() + dx;
		float y2 = rotateHitRect.centerY() + dy;
		float nx1 = x1 - lastCx;
		float ny1 = y1 - lastCy;
		float nx2 = x2 - lastCx;
		float ny2 = y2 - lastCy;

		float d1 = (float) Math.sqrt(nx1 * nx1 + ny1 * ny1);
		float d2 = (float) Math.sqrt(nx2 * nx2 + ny2 * ny2);

		float scale = d2 / d1;
		float scaledWidth = frame.width() * scale;
		// Returns before changing anything, so a rejected step applies neither scale nor rotation.
		if (scaledWidth / initialWidth < .15f) {
			return;
		}
		matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
		RectTransforms.scaleRect(frame, scale);
		// The padded rect is rebuilt from the scaled frame. The icons then move to its new corners
		// in unrotated coordinates and keep their 60 px size.
		boundingRect.set(frame);
		inflateFrame();

		// Updating hit rects
		rotateIconRect.offsetTo(boundingRect.right - 30, boundingRect.bottom - 30);
		deleteIconRect.offsetTo(boundingRect.left - 30, boundingRect.top - 30);
		rotateHitRect.offsetTo(boundingRect.right - 30, boundingRect.bottom - 30);
		deleteHitRect.offsetTo(boundingRect.left - 30, boundingRect.top - 30);

		// Float rounding can push cos just outside [-1, 1], where acos would give NaN. That step
		// then skips rotation but keeps the scale already applied.
		double cos = (nx1 * nx2 + ny1 * ny2) / (d1 * d2);
		if (cos > 1 || cos < -1) {
			return;
		}

		float angle = (float) Math.toDegrees(Math.acos(cos)) * ((nx1 * ny2 - nx2 * ny1) > 0 ? 1 : -1);
		rotation += angle;

		matrix.postRotate(angle, frame.centerX(), frame.centerY());
		// The accumulated rotation is passed, not this step's angle, because both hit rects were
		// just reset to the unrotated corners.
		RectTransforms.rotateRect(rotateHitRect, frame.centerX(), frame.centerY(), rotation);
		RectTransforms.rotateRect(deleteHitRect, frame.centerX(), frame.centerY(), rotation);
	}

	public void draw(Canvas canvas) {
		// The matrix already includes the rotation, so the bitmap is drawn before the canvas is
		// rotated for the decorations.
		canvas.drawBitmap(bitmap, matrix, null);

		if (selected) {
			canvas.save();

			// boundingRect shares its centre with frame because the padding is symmetric, so the
			// border and icons turn about the same point as the image.
			canvas.rotate(rotation, boundingRect.centerX(), boundingRect.centerY());

			canvas.drawRoundRect(boundingRect, 10.0f, 10.0f, borderPaint);
			canvas.drawBitmap(deleteIcon, deleteIconSrc, deleteIconRect, null);
			// The delete icon's source rect is reused here, so the rotate icon is sampled as if it
			// had the delete icon's dimensions.
			canvas.drawBitmap(rotateIcon, deleteIconSrc, rotateIconRect, null);
			canvas.restore();
		}

	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public float getRotation() {
		return rotation;
	}

}
