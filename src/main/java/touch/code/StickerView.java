/*
 * Keeps a list of stickers, each a drawable with a centre point and a scale, and draws them in
 * list order so later ones lie on top. A touch down selects and drags the topmost sticker under
 * the finger. A pinch scales the selected sticker even when the down missed every sticker, so the
 * sticker last touched or added stays the target. removeImage drops only the selected sticker.
 */
package touch.code;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer: draws its stickers in the order they were added. One finger drags the
 * sticker under it, which becomes the selected one; two fingers scale the selected sticker.
 */
public class StickerView extends View {

	private static class Sticker {
		BitmapDrawable drawable;
		float x, y, scale = 1;

		/**
		 * The hit box is the drawable's intrinsic size times scale, centred on x and y.
		 */
		boolean contains(float px, float py) {
			return Math.abs(px - x) <= drawable.getIntrinsicWidth() * scale / 2
					&& Math.abs(py - y) <= drawable.getIntrinsicHeight() * scale / 2;
		}
	}

	private ArrayList<Sticker> stickers = new ArrayList<Sticker>();
	private Sticker selected, dragged;
	private float lastX, lastY, lastSpan;

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Adds a sticker in the middle of the layer and selects it.
	public void addSticker(Context context, BitmapDrawable drawable) {
		selected = new Sticker();
		selected.drawable = drawable;
		// The centre comes from the current view size, so a sticker added before layout lands at
		// the top-left corner.
		selected.x = getWidth() / 2f;
		selected.y = getHeight() / 2f;
		stickers.add(selected);
		invalidate();
	}

	public void removeImage() {
		stickers.remove(selected);
		selected = dragged = null;
		invalidate();
	}

	public void removeAllImages() {
		stickers.clear();
		selected = dragged = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Sticker s : stickers) {
			int hw = (int) (s.drawable.getIntrinsicWidth() * s.scale / 2);
			int hh = (int) (s.drawable.getIntrinsicHeight() * s.scale / 2);
			// Bounds are rebuilt from the centre on each draw: a 100x60 sticker at scale 1.5
			// centred at (160, 160) gets half sizes of 75 and 45, giving bounds (85, 115, 235,
			// 205).
			s.drawable.setBounds((int) s.x - hw, (int) s.y - hh, (int) s.x + hw,
					(int) s.y + hh);
			s.drawable.draw(canvas);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The topmost sticker under the finger is dragged and selected.
			dragged = null;
			// Searching from the end finds the sticker drawn on top first, and the loop stops at
			// the first hit.
			for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
				if (stickers.get(i).contains(event.getX(), event.getY())) {
					dragged = selected = stickers.get(i);
				}
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float span = span(event);
				if (selected != null && lastSpan > 0) {
					selected.scale *= span / lastSpan;
				}
				lastSpan = span;
			} else if (dragged != null) {
				dragged.x += event.getX() - lastX;
				dragged.y += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		}
		return true;
	}

	private float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}
}
