/*
 * Exercises the text dialog on a Sticker_Act built straight from Global values, without going
 * through Draw. setUp and open() keep d and tv pointing at the latest dialog and its preview text,
 * and every helper acts on them. Colour and backdrop choices go through AlertDialog pickers
 * pressed by ok(). Textures are checked by reading BitmapShader's private fields.
 */
package evlenor.facemakeupeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import touch.code.StickerView;

// The text dialog of Sticker_Act (tc1, dialog_8): typing, font, colour, shade and adding the text.
@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
	Sticker_Act act;
	Dialog d;
	TextView tv;

	@Before
	public void setUp() {
		Global.w = 320;
		Global.h = 470;
		Global.bit2 = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		act = Robolectric.setupActivity(Sticker_Act.class);
		open();
	}

	void open() {
		act.findViewById(R.id.tc1).performClick();
		// Reopening rebinds d and tv, so later taps and asserts go to the new dialog, not the
		// dismissed one.
		d = ShadowDialog.getLatestDialog();
		tv = d.findViewById(R.id.main_textview);
	}

	/**
	 * The click passes no view, with position and id both set to p.
	 */
	void tap(int id, int p) {
		((AdapterView<?>) d.findViewById(id)).performItemClick(null, p, p);
	}

	// Presses OK on the colour picker, which must be the latest dialog.
	void ok() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the callbacks the OK press posted, before any assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Reads a private field: StickerView's sticker list, BitmapShader's texture and tiling.
	static Object field(Object o, String name) throws Exception {
		// getDeclaredField only searches the runtime class itself, not its parents, so each name
		// must be declared on that exact class.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	int stickers() throws Exception {
		return ((List<?>) field(((ViewGroup) act.findViewById(R.id.addsticker)).getChildAt(0), "stickers")).size();
	}

	@Test
	public void typingShowsTextSizedByLength() {
		EditText et = d.findViewById(R.id.img_edittext);
		float sp = act.getResources().getDisplayMetrics().scaledDensity;
		// Each pair is {length, expected sp}: 25 chars give 20, 20 give 30, 500 give 10 and 1001
		// give 9. The size is compared in pixels, as sp times scaledDensity, within 0.01.
		int[][] steps = { { 25, 20 }, { 20, 30 }, { 500, 10 }, { 1001, 9 } };
		for (int[] s : steps) {
			String text = "a".repeat(s[0]);
			et.setText(text);
			assertEquals(text, tv.getText().toString());
			assertEquals("length " + s[0], s[1] * sp, tv.getTextSize(), 0.01f);
		}
	}

	@Test
	public void everyFontRowSetsItsTypeface() {
		// Each of the 18 rows must leave a non-null typeface that is not the object set before the
		// tap, so neighbouring rows must yield distinct instances.
		assertEquals(18, ((AdapterView<?>) d.findViewById(R.id.img_lv_font)).getAdapter().getCount());
		for (int p = 0; p < 18; p++) {
			Typeface before = tv.getTypeface();
			tap(R.id.img_lv_font, p);
			assertNotNull(tv.getTypeface());
			assertNotSame("row " + p, before, tv.getTypeface());
		}
	}

	@Test
	public void colourGridPickerAndBackdrop() {
		assertEquals(Global.font_color_show.length,
				((AdapterView<?>) d.findViewById(R.id.img_gv_color)).getAdapter().getCount());
		tap(R.id.img_gv_shaderss, 0);
		assertNotNull(tv.getPaint().getShader());
		// Picking a plain colour clears the shader set by the shade tap and applies
		// font_color_hide at the same position, not the shown value.
		tap(R.id.img_gv_color, 2);
		assertNull(tv.getPaint().getShader());
		assertEquals(Global.font_color_hide[2], tv.getCurrentTextColor());

		tap(R.id.img_gv_shaderss, 0);
		// Position 8 opens a colour picker rather than applying a colour. After OK the shader is
		// gone and the text takes the asserted green.
		tap(R.id.img_gv_color, 8);
		ok();
		assertNull(tv.getPaint().getShader());
		assertEquals(0xff00ff00, tv.getCurrentTextColor());

		// The backdrop button opens its own picker, and OK paints rel1 with the asserted yellow.
		d.findViewById(R.id.img_color_up).performClick();
		ok();
		assertEquals(0xffffff00, ((ColorDrawable) d.findViewById(R.id.rel1).getBackground()).getColor());
	}

	@Test
	public void shadeButtonsSwitchGridAndTapSetsMirroredTexture() throws Exception {
		AdapterView<?> grid = d.findViewById(R.id.img_gv_shaderss);
		int[] buttons = { R.id.img_metalman, R.id.img_text, R.id.img_candyman };
		int[][] sets = { Global.for_metal, Global.for_text, Global.for_candy };
		// Each shade button swaps in an F_Second_Shade over its own array. Tapping position 1 must
		// texture the text with that array's second image, tiled mode 2 (mirror) on both axes.
		for (int i = 0; i < 3; i++) {
			d.findViewById(buttons[i]).performClick();
			F_Second_Shade a = (F_Second_Shade) grid.getAdapter();
			assertSame(sets[i], a.shadeIds);
			assertEquals(sets[i].length, a.getCount());
			tap(R.id.img_gv_shaderss, 1);
			BitmapShader sh = (BitmapShader) tv.getPaint().getShader();
			assertEquals(sets[i][1], shadowOf((Bitmap) field(sh, "mBitmap")).getCreatedFromResId());
			assertEquals(2, field(sh, "mTileX"));
			assertEquals(2, field(sh, "mTileY"));
		}
		// A new dialog shows candy again, and its taps take candy.
		d.findViewById(R.id.img_metalman).performClick();
		// Metal is chosen on the old dialog, yet a tap in the new one takes candy[0], so each new
		// dialog starts from candy.
		open();
		tap(R.id.img_gv_shaderss, 0);
		assertEquals(Global.for_candy[0], shadowOf((Bitmap) field(tv.getPaint().getShader(), "mBitmap")).getCreatedFromResId());
	}

	@Test
	public void addPutsTextOnStickerLayerAndBlankAddsNone() throws Exception {
		((EditText) d.findViewById(R.id.img_edittext)).setText("Hello");
		// Idling runs callbacks posted by the text change before Add is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		d.findViewById(R.id.img_Save_up).performClick();
		assertEquals(1, stickers());
		assertFalse(d.isShowing());

		open();
		((EditText) d.findViewById(R.id.img_edittext)).setText("   ");
		d.findViewById(R.id.img_Save_up).performClick();
		assertEquals(1, stickers());
		assertFalse(d.isShowing());
	}

	@Test
	public void patternRowShowsImage() {
		// The adapter is driven without a dialog: row 1 is inflated into a bare FrameLayout with
		// no view to reuse.
		ImageView iv = new F_Second_Pattern(act, Global.for_candy).getView(1, null, new FrameLayout(act))
				.findViewById(R.id.for_sticker_view);
		assertEquals(Global.for_candy[1], shadowOf(iv.getDrawable()).getCreatedFromResId());
	}
}
