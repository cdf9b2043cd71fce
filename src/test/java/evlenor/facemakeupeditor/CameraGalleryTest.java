/*
 * Runs Camera_Gallery under Robolectric. It checks each way a photo reaches the crop dialog, the
 * dialog's rotate, save and touch handling, the permission prompts, and the saved-photos screen.
 * Each test taps a button, answers the started activity with a result and lets the main looper
 * run. It then reads the static Global.bit1, the latest dialog and toast, and the next started
 * activity.
 */
package evlenor.facemakeupeditor;

import static android.Manifest.permission.*;
import static android.app.Activity.*;
import static android.graphics.Bitmap.CompressFormat.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.io.*;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

// Camera_Gallery: pick, camera, crop dialog, permissions, saved photos.
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryTest {

	private Camera_Gallery act;
	private ShadowActivity sa;

	@Before
	public void setUp() {
		// Global.bit1 is static and outlives each test, so it is cleared before the activity
		// starts; the null checks in the non-image test depend on this.
		Global.bit1 = null;
		act = Robolectric.setupActivity(Camera_Gallery.class);
		sa = shadowOf(act);
	}

	private static void img(OutputStream o, int w, int h, Bitmap.CompressFormat c) throws Exception {
		// The try-with-resources closes the caller's stream, which in the camera test flushes the
		// photo through the content provider.
		try (o) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(c, 90, o);
		}
	}

	private File jpeg(int w, int h) throws Exception {
		// Every call writes to the same p.jpg, overwriting the previous file.
		File f = new File(act.getCacheDir(), "p.jpg");
		img(new FileOutputStream(f), w, h, JPEG);
		return f;
	}

	// Taps a view and answers the activity it started.
	private IntentForResult tap(int id, int result, Intent data) {
		act.findViewById(id).performClick();
		IntentForResult r = sa.getNextStartedActivityForResult();
		// receiveResult delivers onActivityResult; idling the main looper then runs whatever work
		// that result posted before the test looks for the dialog.
		sa.receiveResult(r.intent, result, data);
		shadowOf(Looper.getMainLooper()).idle();
		return r;
	}

	private IntentForResult pick(File f) {
		// With the storage permission granted, the gallery tap starts the picker; without it the
		// tap only requests the permission, as the denied test shows.
		shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		return tap(R.id.gallery, RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	@Test
	public void pickedImageOpensCropDialogScaled() throws Exception {
		IntentForResult r = pick(jpeg(2500, 1000));
		assertEquals(Intent.ACTION_PICK, r.intent.getAction());
		assertEquals("image/*", r.intent.getType());
		// Request code 1 marks the gallery pick and 2 marks the camera shot.
		assertEquals(1, r.requestCode);
		// Robolectric's storage is not mounted: the pick is copied into getFilesDir().
		assertTrue(new File(act.getFilesDir(), "temp_photo.jpg").exists());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertNotNull(d.findViewById(R.id.for_cut_view));
		// A 2500x1000 pick is expected back in Global.bit1 at half size on each side.
		assertEquals("1250x500", size(Global.bit1));
	}

	@Test
	public void nonImagePickToastsAndCancelDoesNothing() throws Exception {
		// Without this setting Robolectric would decode any bytes as an image; with it, decoding
		// the text gives null, which leads to the error toast.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File txt = new File(act.getCacheDir(), "t.jpg");
		Files.writeString(txt.toPath(), "not an image");
		pick(txt);
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());
		assertNull(Global.bit1);
		// A cancelled result leaves no dialog and leaves Global.bit1 untouched, even with a valid
		// image attached.
		tap(R.id.gallery, RESULT_CANCELED, new Intent().setData(Uri.fromFile(jpeg(50, 50))));
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(Global.bit1);
	}

	@Test
	public void cameraShootsThroughProviderAndOpensCropDialog() throws Exception {
		shadowOf(act.getApplication()).grantPermissions(CAMERA);
		act.findViewById(R.id.camera).performClick();
		IntentForResult r = sa.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
		assertEquals(2, r.requestCode);
		Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(InternalStorageContentProvider.CONTENT_URI, out);
		// Writing through the resolver reaches InternalStorageContentProvider.openFile, doing the
		// camera's part before the OK result is delivered.
		img(act.getContentResolver().openOutputStream(out), 800, 600, JPEG);
		sa.receiveResult(r.intent, RESULT_OK, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("800x600", size(Global.bit1));
	}

	@Test
	public void cropDialogRotatesAndSavesSquareIntoDraw() throws Exception {
		pick(jpeg(2500, 1000));
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.for_ratate_view).performClick();
		// Rotating swaps the sides of the 1250x500 bitmap.
		assertEquals("500x1250", size(Global.bit1));
		// AsyncTask work runs on the calling thread, so the save completes within the click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		d.findViewById(R.id.for_save_view).performClick();
		// The crop is saved as a square Global.w on a side, the size Draw lays out.
		assertEquals(Global.w + "x" + Global.w, size(Global.bit1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Draw.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
		assertFalse(d.isShowing());
		assertTrue(act.isFinishing());
	}

	// Two pointers: (0, 0) and (x, 0).
	private static MotionEvent two(int action, float x) {
		// The pointers have ids 0 and 1; p stays at the origin, so x is also the span between the
		// fingers.
		PointerCoords p = new PointerCoords(), q = new PointerCoords();
		q.x = x;
		return MotionEvent.obtain(0, 0, action, 2, new int[] { 0, 1 }, new PointerCoords[] { p, q }, 0, 1, 1, 0, 0, 0, 0);
	}

	private static String size(Bitmap b) {
		return b.getWidth() + "x" + b.getHeight();
	}

	private static float[] values(ImageView v) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		return m;
	}

	@Test
	public void cutViewPansWithOneFingerAndZoomsWithTwo() throws Exception {
		pick(jpeg(800, 800));
		ImageView v = ShadowDialog.getLatestDialog().findViewById(R.id.for_cut_view);
		float[] a = values(v);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
		float[] b = values(v);
		// The one-finger move from (10, 10) to (40, 30) pans by 30 across and 20 down.
		assertEquals(a[Matrix.MTRANS_X] + 30, b[Matrix.MTRANS_X], 0.01);
		assertEquals(a[Matrix.MTRANS_Y] + 20, b[Matrix.MTRANS_Y], 0.01);
		// Shifting index 1 into the action marks the second pointer as the one going down, which
		// sets a span of 100; the move to 200 should then double the scale.
		v.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100));
		v.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, 200));
		assertEquals(b[Matrix.MSCALE_X] * 2, values(v)[Matrix.MSCALE_X], 0.01);
	}

	@Test
	public void deniedPermissionOpensDialogToSettings() {
		act.findViewById(R.id.gallery).performClick();
		assertEquals(WRITE_EXTERNAL_STORAGE, sa.getLastRequestedPermission().requestedPermissions[0]);
		act.findViewById(R.id.camera).performClick();
		assertEquals(CAMERA, sa.getLastRequestedPermission().requestedPermissions[0]);
		// Drains the started intents to show that neither tap launched the picker or the camera.
		for (Intent x; (x = sa.getNextStartedActivity()) != null;) // only the system's requests
			assertTrue(x.getAction().endsWith("REQUEST_PERMISSIONS"));
		String[] p = { CAMERA };
		act.onRequestPermissionsResult(1, p, new int[] { 0 }); // granted
		assertNull(ShadowDialog.getLatestDialog());
		act.onRequestPermissionsResult(1, p, new int[] { -1 }); // denied
		Dialog d = ShadowDialog.getLatestDialog();
		// Agreeing in the denial dialog opens this app's details page in Settings, shows the toast
		// and dismisses the dialog.
		d.findViewById(R.id.btn_letdothis).performClick();
		Intent s = sa.getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.getAction());
		assertEquals("package:evlenor.facemakeupeditor", s.getDataString());
		assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());
		act.onRequestPermissionsResult(1, p, new int[] { -1 });
		d = ShadowDialog.getLatestDialog();
		// A second denial opens a new dialog; choosing later only dismisses it and starts nothing.
		d.findViewById(R.id.btn_later).performClick();
		assertFalse(d.isShowing());
		assertNull(sa.getNextStartedActivity());
	}

	@Test
	public void savedPhotosListsAlbumAndBackReturns() throws Exception {
		shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		act.findViewById(R.id.savedphoto).performClick();
		Intent i = sa.getNextStartedActivity();
		assertEquals(First_Save_1.class.getName(), i.getComponent().getClassName());
		First_Save_1 f = Robolectric.buildActivity(First_Save_1.class, i).setup().get();
		// Before anything is saved the album folder does not exist, so the list is empty.
		assertEquals(0, f.<ViewGroup>findViewById(R.id.saved_list).getChildCount());
		// This folder must match the DCIM/<app_name> path that First_Save_1 reads.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Face Makeup Editor");
		dir.mkdirs();
		for (String n : new String[] { "a.png", "b.png" })
			img(new FileOutputStream(new File(dir, n)), 40, 40, PNG);
		// A fresh activity is built because the list is filled only in onCreate.
		f = Robolectric.buildActivity(First_Save_1.class, i).setup().get();
		assertEquals(2, f.<ViewGroup>findViewById(R.id.saved_list).getChildCount());
		f.onBackPressed();
		assertEquals(Camera_Gallery.class.getName(),
				shadowOf(f).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void base64RoundTripKeepsSize() {
		Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		assertEquals("30x20", size(Camera_Gallery.from_base64(Camera_Gallery.to_base64(b))));
	}
}
