/*
 * Shows an image through a matrix that one finger pans and two fingers pinch-zoom, and calls the
 * listener's onMove after each change. fit resets the matrix so the image is centred and scaled to
 * fit. It runs on every new bitmap and on every size change, so either of these discards any pan
 * or zoom.
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image of the crop square: one finger drags the image, two fingers pinch-zoom it. The image
 * starts fitted into the view.
 */
public class TouchImageView extends ImageView {

	public interface OnTouchImageViewListener {
		void onMove();
	}

	private OnTouchImageViewListener touchImageViewListener;
	private Matrix matrix = new Matrix();
	private float lastX, lastY, lastSpan;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		setScaleType(ScaleType.MATRIX);
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
		touchImageViewListener = l;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		// Before layout the width is 0; onSizeChanged calls fit again once the view has a size.
		if (getDrawable() == null || getWidth() == 0) {
			return;
		}
		// CENTER keeps the aspect ratio: a 2500x1000 image in a 320x320 view scales by 0.128 to
		// 320x128 and shifts down by 96.
		matrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(),
				getDrawable().getIntrinsicHeight()), new RectF(0, 0, getWidth(),
				getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Dragging goes on with the finger that stays.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float span = span(event);
				// The zoom is the ratio of this span to the last one, so a span going from 100 to
				// 200 px doubles the scale about the fingers' midpoint; a last span of zero gives
				// 1 and avoids dividing by zero.
				float scale = lastSpan > 0 ? span / lastSpan : 1;
				matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				lastSpan = span;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			setImageMatrix(matrix);
			if (touchImageViewListener != null) {
				touchImageViewListener.onMove();
			}
			break;
		}
		return true;
	}

	private float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}
}
