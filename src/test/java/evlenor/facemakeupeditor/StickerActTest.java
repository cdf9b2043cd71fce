/*
 * Checks Sticker_Act's sticker layer, the grids that fill it, its save and share paths and its
 * banner and back behaviour. Each test starts from shared static Global state written in setUp, so
 * Sticker_Act finds the same values it would after crop and Draw. The helpers reach into the first
 * child of the addsticker container, the sticker layer. They count its private list by reflection,
 * read where it draws a drawable, and feed it hand-built multi-pointer touch events. Sticker
 * positions are asserted as pixel rectangles on a 320 by 320 canvas.
 */
package evlenor.facemakeupeditor;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import touch.code.StickerView;

// Sticker_Act as the app reaches it: crop sets Global.w/h/bit1, Draw's Next sets bit2.
@RunWith(RobolectricTestRunner.class)
public class StickerActTest {
	private Sticker_Act act;

	@Before
	public void setUp() {
		Global.w = 320;
		Global.h = 470;
		Global.bit1 = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		// Draw must be set up and its Next clicked before Sticker_Act is created. Only the Global
		// side effect is kept: the intent Draw starts is never followed.
		Robolectric.setupActivity(Draw.class).findViewById(R.id.btn_next).performClick();
		act = Robolectric.setupActivity(Sticker_Act.class);
	}

	private StickerView layer() {
		// The cast assumes the sticker layer is the container's first child.
		return (StickerView) ((ViewGroup) act.findViewById(R.id.addsticker)).getChildAt(0);
	}

	private int count() throws Exception {
		// The reflective read ties count() to a private field named stickers that holds a List.
		Field f = StickerView.class.getDeclaredField("stickers");
		f.setAccessible(true);
		return ((List<?>) f.get(layer())).size();
	}

	// Where the layer draws d; empty when d is no longer on it.
	private Rect at(BitmapDrawable d) {
		// Zeroing first is what lets a removed sticker read as empty. Drawing only sets bounds on
		// drawables the layer still draws, so bounds left from an earlier call would otherwise
		// survive.
		d.setBounds(0, 0, 0, 0);
		layer().draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
		// getBounds returns the drawable's own Rect, which the next call zeroes. Without the copy,
		// centre in the drag test would change under the later asserts.
		return new Rect(d.getBounds());
	}

	private GridView open(int button) {
		act.findViewById(button).performClick();
		// The grid belongs to the dialog the button just showed, so it must be read from the
		// latest dialog before any other dialog opens.
		return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_for_pattern);
	}

	private BitmapDrawable add(int pos) {
		open(R.id.tc2).performItemClick(null, pos, pos);
		// The tests rely on bds pointing at the drawable the last grid click added.
		return act.bds;
	}

	// Pointers as x,y pairs.
	private void touch(int action, float... xy) {
		// Each pointer takes two values, so (180, 180, 220, 180) gives pointers 0 and 1. An odd
		// trailing value is dropped.
		int n = xy.length / 2;
		PointerProperties[] p = new PointerProperties[n];
		PointerCoords[] c = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			p[i] = new PointerProperties();
			p[i].id = i;
			c[i] = new PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		// The event goes straight to the layer, not through the activity, with zero times and unit
		// precision.
		layer().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * One pointer goes down, makes a single move and lifts at the end point. A drag of 0,0 acts as
	 * a tap.
	 */
	private void drag(float x, float y, float dx, float dy) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_MOVE, x + dx, y + dy);
		touch(ACTION_UP, x + dx, y + dy);
	}

	@Test
	public void eachCategoryGridAddsItsFullSizeStickerOrCloses() throws Exception {
		int[] buttons = { R.id.tc2, R.id.tc3, R.id.tc4, R.id.tc5, R.id.tc6, R.id.tc7,
				R.id.tc8, R.id.tc9, R.id.tc10, R.id.tc11 };
		// The ten rows line up with the ten buttons by index. The last two categories use the same
		// array for the grid and the added sticker.
		int[][] small = { Global.s_1_small, Global.t_1_small, Global.e_1_small, Global.er_1_small,
				Global.n_1_small, Global.l_1_small, Global.f_1_small, Global.lo_1_small,
				Global.r_1, Global.sh_1 };
		int[][] big = { Global.s_1_big, Global.t_1_big, Global.e_1_big, Global.er_1_big,
				Global.n_1_big, Global.l_1_big, Global.f_1_big, Global.lo_1_big,
				Global.r_1, Global.sh_1 };
		// Stickers pile up across rounds, so after round i the layer holds i + 1. Reopening and
		// closing the dialog must leave that count unchanged.
		for (int i = 0; i < buttons.length; i++) {
			GridView grid = open(buttons[i]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertSame(small[i], ((M_1) grid.getAdapter()).resourceIds);
			assertEquals(small[i].length, grid.getAdapter().getCount());
			int last = small[i].length - 1;
			grid.performItemClick(null, last, last);
			assertEquals(i + 1, count());
			// The shadow records which resource a bitmap was decoded from. The added sticker must
			// come from the big array at the position clicked in the small grid.
			assertEquals(big[i][last], shadowOf(act.bds.getBitmap()).getCreatedFromResId());
			assertFalse(dialog.isShowing());

			open(buttons[i]);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_s).performClick();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(i + 1, count());
		}
	}

	@Test
	public void dragMovesStickerUnderFingerAndPinchScalesSelected() {
		BitmapDrawable a = add(0), b = add(1);
		Rect centre = at(a);
		// A 120-pixel sticker centred on the 320 canvas starts at (320 − 120) / 2 = 100.
		assertEquals(new Rect(100, 100, 220, 220), centre);
		// Both stickers cover 160,160, yet only b, the later one, moves: down 100 to a corner at
		// 0,0.
		drag(160, 160, -100, -100);
		assertEquals(new Rect(0, 0, 120, 120), at(b));
		assertEquals(centre, at(a));
		// 300,300 lies inside neither sticker, so the drag moves nothing.
		drag(300, 300, -40, -40);
		assertEquals(new Rect(0, 0, 120, 120), at(b));
		assertEquals(centre, at(a));

		// The first finger lands on a (100..220) but not on b (0..120), which selects a. The
		// fingers start 40 apart and end 80 apart, doubling a about its centre 160: 240 wide, so
		// 40..280.
		touch(ACTION_DOWN, 180, 180);
		touch(ACTION_POINTER_DOWN, 180, 180, 220, 180);
		touch(ACTION_MOVE, 180, 180, 260, 180);
		assertEquals(new Rect(40, 40, 280, 280), at(a));
		assertEquals(new Rect(0, 0, 120, 120), at(b));
	}

	@Test
	public void removeDropsSelectedThenAll() {
		BitmapDrawable a = add(0), b = add(1);
		// The first drag moves b away, and the zero-length drag at 180,180 then selects a, so the
		// remove button acts on a alone.
		drag(160, 160, -100, -100);
		drag(180, 180, 0, 0);
		act.findViewById(R.id.removesticer1).performClick();
		assertTrue(at(a).isEmpty());
		assertFalse(at(b).isEmpty());
		add(0);
		act.findViewById(R.id.removeall1).performClick();
		// After remove-all, both b and the third sticker just added must be gone.
		assertTrue(at(b).isEmpty() && at(act.bds).isEmpty());
	}

	@Test
	public void saveAsksPermissionThenWritesPng() {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"DCIM/" + act.getString(R.string.app_name));
		act.findViewById(R.id.btnsave).performClick();
		// The first click only asks for the write permission, with request code 1. The denial is
		// then fed in by hand, so the dialog with btn_later must appear and the folder must not
		// even exist.
		assertEquals(1, shadowOf(act).getLastRequestedPermission().requestCode);
		act.onRequestPermissionsResult(1, new String[] { WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_later));
		assertNull(dir.list());

		shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// Running AsyncTask work inline and then idling the main looper lets the save, its result
		// and its toast all finish before the asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		act.findViewById(R.id.btnsave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String[] files = dir.list();
		// Exactly one non-empty PNG must land in DCIM under the app name.
		assertEquals(1, files.length);
		assertTrue(files[0].endsWith(".png") && new File(dir, files[0]).length() > 0);
		assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAsksPermissionThenOpensChooserWithMediaStoreJpeg() {
		act.findViewById(R.id.btnshare).performClick();
		assertEquals(1, shadowOf(act).getLastRequestedPermission().requestCode);
		// Robolectric records a permission request as a started activity with this action, which
		// the test reads back.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
				shadowOf(act).getNextStartedActivity().getAction());
		shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		act.findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream must be a content URI under the media authority, not a file path.
		assertEquals("content", uri.getScheme());
		assertEquals("media", uri.getAuthority());
	}

	@Test
	public void bannerFollowsNetworkAndBackOpensDraw() {
		// Robolectric reports an active network by default, so the banner area shows and paris
		// stays hidden.
		assertEquals(View.GONE, act.findViewById(R.id.paris).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.mainLayout1).getVisibility());
		act.onBackPressed();
		assertEquals(Draw.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// A new activity is set up so its checks run against the network state changed just above.
		act = Robolectric.setupActivity(Sticker_Act.class);
		assertEquals(View.VISIBLE, act.findViewById(R.id.paris).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.mainLayout1).getVisibility());
	}
}
