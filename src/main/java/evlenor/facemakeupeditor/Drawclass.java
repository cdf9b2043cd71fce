package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Finger-painting view. Each finished stroke is kept as its own path with the colour, transparency
 * and width in effect when it was drawn, and all strokes are redrawn over stageBitmap on every
 * frame.
 */
@SuppressLint("NewApi")
public class Drawclass extends View {

	private Bitmap stageBitmap; // drawing area for fingerpainting
	private Canvas stage; // used to draw on stageBitmap
	private Paint bitmapPaint;
	TextView text1;
	private float bSize1;
	private float bSize2;
	int trans;
	private Paint strokePaint; // draws the stroke
	private int paintColor = Color.argb(255, 120, 120, 120);
	public static int col1;
	private boolean rubber = false;
	public boolean directLine = false; /* false= Free Hand True= Direct Line */
	private drawclass1 currentStroke; // the current stroke

	private float startX, startY, endX, endY; // its for direct line

	private ArrayList<drawclass1> draw1 = new ArrayList<drawclass1>();

	private ArrayList<drawclass1> undraw1 = new ArrayList<drawclass1>();

	// constructor
	public Drawclass(Context context, AttributeSet attrs) {
		super(context, attrs); // pass context to View's constructor
		start_drawing(); // initializes paint object
	}

	public Canvas getCanvas() {
		return stage;
	}

	public void start_drawing() {
		strokePaint = new Paint(); // fingerpainting
		// Created before the brush size and transparency are set below. ACTION_DOWN passes the
		// current colour, transparency and size to the stroke again before drawing starts.
		currentStroke = new drawclass1(paintColor, bSize1, trans);
		rubber = false; // not rubbering
		directLine = false;

		strokePaint.setColor(paintColor); // set color of stroke
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);

		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		bSize1 = getResources().getInteger(R.integer.medium_size);
		bSize2 = bSize1;
		// The alpha range is 0 to 255, so 127 is about half opacity.
		trans = 127;
	}

	// create the drawbitmap for display it in the area this method
	// called when size changes
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new, empty bitmap is made on every size change, so anything drawn on stage before is
		// lost. Creating it throws if w or h is 0.
		stageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		stage = new Canvas(stageBitmap);
	}

	// drawing
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(stageBitmap, 0, 0, bitmapPaint);
		for (drawclass1 use : draw1) {
			strokePaint.setStrokeWidth(use.getSize());
			strokePaint.setColor(use.getColor());
			strokePaint.setAlpha(use.getTrans());
			canvas.drawPath(use, strokePaint);
		}
		if (!currentStroke.isEmpty()) // if currentStroke is not empty
		{
			strokePaint.setStrokeWidth(currentStroke.getSize());
			strokePaint.setColor(currentStroke.getColor());
			strokePaint.setAlpha(currentStroke.getTrans());
			canvas.drawPath(currentStroke, strokePaint);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			currentStroke.setColor(paintColor);
			currentStroke.setTrans(trans);
			currentStroke.setSize(bSize1);

			// Direct-line mode does not apply while rubbering; in that case the freehand path is
			// kept.
			if (directLine & !rubber) {
				startX = touchX;
				startY = touchY;
			}
			currentStroke.reset();
			currentStroke.moveTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			currentStroke.lineTo(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// in direct line mode the stroke is replaced by a straight line
			// from the touch-down point to the release point
			if (directLine & !rubber) {

				endX = touchX;
				endY = touchY;

				currentStroke.reset();
				currentStroke.moveTo(startX, startY);
				currentStroke.lineTo(endX, endY);
			}

			draw1.add(currentStroke);
			undraw1.clear();
			// A new path object is needed, since reset() on the next touch-down would otherwise
			// wipe the stroke just stored in draw1.
			currentStroke = new drawclass1(paintColor, bSize1, trans);
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}

	/**
	 * Undo and redo move the last stroke between draw1 and undraw1, the last in being the first
	 * out. A new stroke empties undraw1.
	 */
	public void Back_View() {
		if (draw1.size() > 0) {
			drawclass1 prev1 = draw1.remove(draw1.size() - 1);
			undraw1.add(prev1);
			invalidate();
		}
	}

	public void Forward_View() {

		if (undraw1.size() > 0) {
			drawclass1 next1 = undraw1.remove(undraw1.size() - 1);
			draw1.add(next1);
			invalidate();
		}
	}

	public void setBrushSize(float newSize) {
		// Converts dp to pixels; for example, 10 dp on a density of 2.0 gives 20 px. Only strokes
		// started after this call use the new size.
		bSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				newSize, getResources().getDisplayMetrics());

		strokePaint.setStrokeWidth(bSize1);
	}

	public void makeup_type(String newColor) {
		// Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name, and throws
		// IllegalArgumentException for anything else.
		paintColor = Color.parseColor(newColor);
		strokePaint.setColor(paintColor);
	}

	public void makeup_trans(int transp) {
		trans = transp;
		strokePaint.setAlpha(trans);
	}

	public int getPaintColor() {
		return paintColor;
	}

	public int getTrans() {
		return trans;
	}

	/**
	 * bSize2 is set only in start_drawing, so this returns the initial medium size.
	 */
	public float getPrevBrushSize() {
		return bSize2;
	}

	public void newdrawing() {
		// Clears the bitmap and both stroke lists, so strokes removed here cannot be brought back
		// by redo.
		stage.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		draw1.clear();
		undraw1.clear();
		strokePaint.setColor(-8882056);
		invalidate();
	}

}
