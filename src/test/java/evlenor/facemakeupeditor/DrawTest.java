/*
 * Drives Draw under Robolectric. Palette dialogs and seek bars set how the next stroke is drawn,
 * and undo, redo and clear move strokes between Drawclass's private draw1 and undraw1 lists. The
 * line button switches between free-hand and straight strokes, and Next and Back start the right
 * screens. Strokes are read by reflection as the live lists, so a list fetched once also shows
 * later changes.
 */
package evlenor.facemakeupeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.SeekBar;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Job 7: paint makeup on the cropped square in Draw. xhdpi (density 2) so dp and px differ.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DrawTest {
	private Draw draw;
	private Drawclass view;

	@Before
	public void setUp() {
		// Draw reads these statics in onCreate, so they are set before the activity is built; the
		// 320x320 bitmap matches the square.
		Global.w = 320;
		Global.h = 480;
		Global.bit1 = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		draw = Robolectric.setupActivity(Draw.class);
		view = draw.findViewById(R.id.drawclass);
	}

	// Down at (x0, y0), move through (x1, y1), up at (x2, y2).
	private void drag(float x0, float y0, float x1, float y1, float x2, float y2) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@SuppressWarnings("unchecked")
	private List<drawclass1> strokes(String field) throws Exception {
		Field f = Drawclass.class.getDeclaredField(field);
		f.setAccessible(true);
		return (List<drawclass1>) f.get(view);
	}

	private RectF bounds(drawclass1 stroke) {
		RectF r = new RectF();
		stroke.computeBounds(r, true);
		return r;
	}

	private void click(int id) {
		draw.findViewById(id).performClick();
	}

	@Test
	public void paletteSwatchAndSeekBarsSetTheStroke() throws Exception {
		int[] buttons = { R.id.m1, R.id.ma, R.id.mh, R.id.mk, R.id.mv };
		Class<?>[] adapters = { M_1.class, M_A.class, M_H.class, M_K.class, M_V.class };
		int[][] swatches = { Global.m_1, Global.m_a, Global.m_h, Global.m_k, Global.m_v };
		String[][] codes = { Global.m_1_code, Global.m_a_code, Global.m_h_code,
				Global.m_k_code, Global.m_v_code };
		int colour = 0;
		for (int i = 0; i < 5; i++) {
			click(buttons[i]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			GridView grid = dialog.findViewById(R.id.gridview_for_pattern);
			assertEquals(adapters[i], grid.getAdapter().getClass());
			assertEquals(swatches[i].length, grid.getCount());
			// i % length picks swatches 0, 1, 2, 0, 1 across the five palettes, so the last colour
			// chosen is m_v_code[1].
			int pos = i % swatches[i].length;
			grid.performItemClick(null, pos, pos);
			// A single tap both closes the dialog and makes its code the paint colour.
			assertFalse(dialog.isShowing());
			colour = Color.parseColor(codes[i][pos]);
			assertEquals(colour, view.getPaintColor());
		}
		((SeekBar) draw.findViewById(R.id.seek_trans)).setProgress(200);
		((SeekBar) draw.findViewById(R.id.seek_size)).setProgress(10);
		drag(10, 10, 50, 50, 90, 20);

		List<drawclass1> drawn = strokes("draw1");
		assertEquals(1, drawn.size());
		assertEquals(colour, drawn.get(0).getColor());
		assertEquals(200, drawn.get(0).getTrans());
		// A size progress of 10 ends up as a stroke size of 20 at density 2.
		assertEquals(20f, drawn.get(0).getSize(), 0.01f);
	}

	@Test
	public void undoRedoLastInFirstOutAndClearEmptiesBoth() throws Exception {
		drag(10, 10, 20, 20, 30, 30);
		drag(40, 40, 50, 50, 60, 60);
		List<drawclass1> drawn = strokes("draw1");
		drawclass1 first = drawn.get(0), second = drawn.get(1);
		click(R.id.btn_undo);
		// Two undos empty draw1. Redo then brings strokes back with the last one undone returning
		// first, so first returns before second, and both are the same objects that were drawn.
		click(R.id.btn_undo);
		assertTrue(drawn.isEmpty());
		click(R.id.btn_redo);
		assertEquals(1, drawn.size());
		assertSame(first, drawn.get(0));
		click(R.id.btn_redo);
		assertSame(second, drawn.get(1));

		click(R.id.btn_undo);
		// Clear after an undo empties both lists, so the following redo has nothing to bring back.
		click(R.id.btn_clear);
		click(R.id.btn_redo);
		assertTrue(drawn.isEmpty());
		assertTrue(strokes("undraw1").isEmpty());
	}

	@Test
	public void directLineStraightensTheDragAndToggleRestoresFreeHand() throws Exception {
		click(R.id.btn_line);
		drag(20, 30, 200, 250, 100, 60);
		click(R.id.btn_line);
		drag(20, 30, 200, 250, 100, 60);
		List<drawclass1> drawn = strokes("draw1");
		// A direct line keeps only the down and up points, so its bounds span (20, 30) to (100,
		// 60); the free-hand stroke also passes through (200, 250), and its bounds grow to include
		// it.
		assertEquals(new RectF(20, 30, 100, 60), bounds(drawn.get(0)));
		assertEquals(new RectF(20, 30, 200, 250), bounds(drawn.get(1)));
	}

	@Test
	public void nextKeepsTheSquareForStickersAndBackReturnsToGallery() {
		click(R.id.btn_next);
		assertEquals(Sticker_Act.class.getName(),
				shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
		// Global.bit2 is the snapshot of the square Global.w on a side, 320 by 320 here.
		assertEquals(Global.w, Global.bit2.getWidth());
		assertEquals(Global.w, Global.bit2.getHeight());

		draw.onBackPressed();
		assertEquals(Camera_Gallery.class.getName(),
				shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
	}
}
