/*
 * Lets the user take a photo with the camera or pick one from the gallery, shows it in a square
 * dialog where it can be rotated, and passes the framed result to the drawing screen through the
 * shared static Global.bit1. A capture and a pick both end up in tempPhotoFile, which
 * onActivityResult decodes with downsampling through getBitmap before opening dialog_for_crop.
 * Saving there renders the square frame to a bitmap, and async_for_save then opens Draw and closes
 * this screen. The camera and gallery buttons first check a runtime permission, and a denied
 * result opens a dialog that leads to the app's system settings. A banner ad and an interstitial
 * are loaded alongside, and the interstitial is shown when leaving for another screen.
 */
package evlenor.facemakeupeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("InlinedApi")
public class Camera_Gallery extends Activity {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the PUBLIC_
	 * constants below repeat the same three values.
	 */
	private static final int PICK_REQUEST = 1;
	private static final int CAPTURE_REQUEST = 2;
	private static final int VIEW_REQUEST = 3;

	public static final int PUBLIC_VIEW_REQUEST = 3;
	public static final int PUBLIC_PICK_REQUEST = 1;
	public static final int PUBLIC_CAPTURE_REQUEST = 2;

	ImageView camera, gallery, savedphoto;

	RelativeLayout main_bg;

	private static final String VIEW_BITMAP_KEY = "viewbitmap";

	/**
	 * createImageFile names files as prefix + timestamp + "_", and File.createTempFile adds its
	 * own unique digits before the suffix.
	 */
	private static final String IMAGE_FILE_PREFIX = "IMG_";
	private static final String IMAGE_FILE_SUFFIX = ".jpg";

	public static final String LOG_TAG = "Act_Camera_Gallary";
	public static final String TEMP_PHOTO_NAME = "temp_photo.jpg";
	public static final String IMAGE_PATH_EXTRA = "image-path";

	private AlbumStorageDirFactory albumDirFactory = null;

	private String currentPhotoPath;
	/**
	 * Camera captures and gallery picks both go into this one file, so each new image overwrites
	 * the previous one.
	 */
	private File tempPhotoFile;

	private ContentResolver contentResolver;

	private String pendingPath;

	/**
	 * Longest edge, in pixels, that getBitmap aims for when it picks a power-of-two sample size.
	 */
	final int maxBitmapSize = 1024;

	AdView mAdView;

	InterstitialAd mInterstitialAd;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera_gallery);

		// Once the interstitial closes, loadInterstitial requests the next one, so a loaded ad is
		// ready for the following screen change.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});

		try {
			// The banner is set up only when a network is found, so mAdView can stay null;
			// onPause, onResume and onDestroy check for that.
			if (Global.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.mainLayout1);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception ex) {
		}
		// Must run after mInterstitialAd is created above, because loadInterstitial uses it without
		// a null check.
		loadInterstitial();

		contentResolver = getContentResolver();
		// The temp file sits at the external storage root when it is mounted, and otherwise in the
		// app's private files directory.
		String externalStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
			File externalStorage = Environment.getExternalStorageDirectory();
			tempPhotoFile = new File(externalStorage, TEMP_PHOTO_NAME);
		} else {
			tempPhotoFile = new File(getFilesDir(), TEMP_PHOTO_NAME);
		}
		albumDirFactory = new BaseAlbumDirFactory();
		// get_gallery_dir asks this factory for the album folder, with a separate implementation
		// for Froyo and later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			albumDirFactory = new FroyoAlbumDirFactory();
		} else {
			albumDirFactory = new BaseAlbumDirFactory();
		}

		camera = (ImageView) findViewById(R.id.camera);
		gallery = (ImageView) findViewById(R.id.gallery);
		savedphoto = (ImageView) findViewById(R.id.savedphoto);

		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Camera checks CAMERA and the other buttons check WRITE_EXTERNAL_STORAGE; when a
				// request has to be made, nothing resumes on its own, so the user must tap again
				// after granting.
				if (isStoragePermissionGranted_camera()) {
					take_intent_from_camera();
				}
			}
		});
		gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isStoragePermissionGranted()) {
					take_intent_from_gallery();
				}
			}
		});

		savedphoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isStoragePermissionGranted()) {
					Intent home = new Intent(Camera_Gallery.this,
							First_Save_1.class);
					home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(home);
					finish();
					// If no interstitial is loaded yet, showInterstitial starts loading one
					// instead of showing anything.
					showInterstitial();
				}
			}
		});
	}

	/**
	 * Starts a camera capture with the given request code; only for PICK_REQUEST does it create a
	 * timestamped album file, pass it as EXTRA_OUTPUT and record its path, and it resets the path
	 * to null if the file cannot be created.
	 */
	private void dispatchTakePictureIntent(int actionCode) {
		Intent takePictureIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		switch (actionCode) {
		case PICK_REQUEST:
			File f = null;
			try {
				f = setUpPhotoFile();
				currentPhotoPath = f.getAbsolutePath();
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(f));
			} catch (IOException e) {
				e.printStackTrace();
				currentPhotoPath = null;
			}
			break;

		default:
			break;
		} // switch
		startActivityForResult(takePictureIntent, actionCode);
	}

	private String get_gallery_name() {
		return getString(R.string.app_name);
	}

	/**
	 * Returns the app-named album folder, creating it if needed, or null when storage is not
	 * mounted or the folder can be neither made nor found.
	 */
	private File get_gallery_dir() {
		File storageDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			storageDir = albumDirFactory.getAlbumStorageDir(get_gallery_name());
			if (storageDir != null) {
				// mkdirs returns false for a folder that already exists, so exists() tells an
				// existing folder apart from a failed one.
				if (!storageDir.mkdirs()) {
					if (!storageDir.exists()) {
						return null;
					}
				}
			}
		}
		return storageDir;
	}

	private File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = IMAGE_FILE_PREFIX + timeStamp + "_";
		File albumF = get_gallery_dir();
		// When albumF is null, File.createTempFile falls back to the default temporary directory.
		return File.createTempFile(imageFileName, IMAGE_FILE_SUFFIX, albumF);
	}

	private File setUpPhotoFile() throws IOException {
		File f = createImageFile();
		currentPhotoPath = f.getAbsolutePath();
		return f;
	}

	Dialog cropDialog;

	@SuppressLint("NewApi")
	public void dialog_for_crop() {
		// Shows Global.bit1 inside rel1, a square frame; saving captures what rel1 shows at that
		// moment, so any pan or zoom done in the TouchImageView carries into the saved image.
		cropDialog = new Dialog(Camera_Gallery.this,
				R.style.FullHeightDialog);
		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.select_photo_dialog);
		final RelativeLayout rel1 = (RelativeLayout) cropDialog
				.findViewById(R.id.rel1);
		final TouchImageView for_cut_view = (TouchImageView) cropDialog
				.findViewById(R.id.for_cut_view);
		Button for_save_view = (Button) cropDialog
				.findViewById(R.id.for_save_view);
		Button for_ratate_view = (Button) cropDialog
				.findViewById(R.id.for_ratate_view);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		Global.w = size.x;
		Global.h = size.y;

		// rel1 is sized to the screen width on both sides, e.g. 1080 by 1080 on a 1080 by 1920
		// screen.
		rel1.getLayoutParams().width = Global.w;
		rel1.getLayoutParams().height = Global.w;

		for_cut_view.setImageBitmap(Global.bit1);

		for_cut_view
				.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
					@Override
					public void onMove() {

					}
				});

		for_save_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The saved bitmap has rel1's size, e.g. 1080 by 1080, whatever the size of the
				// source image.
				Bitmap cropped = loadBitmapFromView(rel1);
				if (cropped != null) {
					Global.bit1 = cropped;

					// Global.bit1 already holds the framed image here, and async_for_save carries
					// it on to Draw.
					new async_for_save(1).execute();
				}
			}
		});

		for_ratate_view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Matrix localMatrix = new Matrix();
					// Rotates Global.bit1 itself by 90 degrees clockwise, so each tap adds another
					// quarter turn and swaps width and height, e.g. 800 by 600 becomes 600 by 800;
					// an exception leaves the image as it was.
					localMatrix.postRotate(90.0F);
					for_cut_view
							.setImageBitmap(Global.bit1 = Bitmap
									.createBitmap(Global.bit1, 0, 0, Global.bit1.getWidth(),
											Global.bit1.getHeight(), localMatrix, true));
				} catch (Exception e) {
				}
			}
		});

		cropDialog.show();
	}

	/**
	 * When the view has no measured height yet, it is measured and laid out at the origin before
	 * being drawn; otherwise it is drawn at its current size. A zero width or height makes
	 * Bitmap.createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(View paramView) {
		Bitmap bit1;
		if (paramView.getMeasuredHeight() <= 0) {
			paramView.measure(-2, -2);
			bit1 = Bitmap.createBitmap(paramView.getMeasuredWidth(),
					paramView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas localCanvas = new Canvas(bit1);
			paramView.layout(0, 0, paramView.getMeasuredWidth(),
					paramView.getMeasuredHeight());
			paramView.draw(localCanvas);
		} else {
			bit1 = Bitmap.createBitmap(paramView.getWidth(),
					paramView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas localCanvas = new Canvas(bit1);
			paramView.layout(paramView.getLeft(), paramView.getTop(),
					paramView.getRight(), paramView.getBottom());
			paramView.draw(localCanvas);
		}
		return bit1;
	}

	/**
	 * PNG is lossless, so the quality of 100 has no effect. Base64.DEFAULT output contains line
	 * breaks.
	 */
	public static String to_base64(Bitmap profileimage) {
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		profileimage.compress(Bitmap.CompressFormat.PNG, 100,
				localByteArrayOutputStream);
		return Base64.encodeToString(
				localByteArrayOutputStream.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Reverses to_base64; Base64.decode throws on malformed input, and BitmapFactory returns null
	 * when the bytes are not a decodable image.
	 */
	public static Bitmap from_base64(String encodedImage) {
		byte[] arrayOfByte = Base64.decode(encodedImage, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(arrayOfByte, 0,
				arrayOfByte.length);
	}

	/**
	 * The path is cleared only after both steps, because set_image_gallery still reads it to build
	 * the scan URI.
	 */
	private void for_large_photo() {
		if (currentPhotoPath != null) {
			set_image();
			set_image_gallery();
			currentPhotoPath = null;
		}
	}

	/**
	 * inSampleSize is fixed at 1, so unlike getBitmap this decodes the file at full resolution;
	 * the bounds pass only fills outWidth and outHeight.
	 */
	private void set_image() {
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		localOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(currentPhotoPath, localOptions);
		int i = localOptions.outWidth;
		int j = localOptions.outHeight;
		localOptions.inJustDecodeBounds = false;
		localOptions.inSampleSize = 1;
		localOptions.inPurgeable = true;
		Global.bit1 = BitmapFactory.decodeFile(currentPhotoPath, localOptions);
		if (Global.bit1 != null) {
			dialog_for_crop();
		} else {
			Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks the media scanner to index the file so that gallery apps can list it.
	 */
	private void set_image_gallery() {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(currentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	/**
	 * The camera app is asked to write into tempPhotoFile when storage is mounted, or into the
	 * internal content URI otherwise, and onActivityResult reads tempPhotoFile in both cases. If
	 * no camera app exists, the tap does nothing.
	 */
	private void take_intent_from_camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(tempPhotoFile);
			} else {
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, CAPTURE_REQUEST);
		} catch (ActivityNotFoundException e) {
		}
	}

	private void take_intent_from_gallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_REQUEST);
	}

	/**
	 * Cancelled results are ignored. A pick that cannot be read or copied, a missing intent
	 * among them, gives the same toast as one that is no image.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode)

		{
		case PICK_REQUEST: {
			try {
				Uri mImageCaptureUri = data.getData();
				// The picked image is copied byte for byte into tempPhotoFile, so picks and
				// captures are decoded from the same file with the same downsampling;
				// try-with-resources closes both streams even if the copy fails.
				try (InputStream in = getContentResolver().openInputStream(
						mImageCaptureUri);
						FileOutputStream fileOutputStream = new FileOutputStream(
								tempPhotoFile)) {
					copyStream(in, fileOutputStream);
				}
				Global.bit1 = getBitmap(tempPhotoFile.getPath());
				if (Global.bit1 != null) {
					dialog_for_crop();
				} else {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
			}
		}
			break;
		case CAPTURE_REQUEST: {
			Global.bit1 = getBitmap(tempPhotoFile.getPath());
			if (Global.bit1 != null) {
				dialog_for_crop();
			} else {
				Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
						.show();
			}
		}

			break;
		case VIEW_REQUEST: {
			BitmapFactory.decodeFile(tempPhotoFile.getPath());
		}

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// ///////////////////////Camera Options/////////////

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1; neither stream is closed here, since
		// the caller owns both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Decodes the file in two passes, the first reading only its size and the second decoding with
	 * a power-of-two sample size, and returns null on an I/O failure, which the callers turn into
	 * a toast. contentResolver must already be set by onCreate.
	 */
	private Bitmap getBitmap(String path) {
		Uri uri = getImageUri(path);
		InputStream in = null;
		try {
			in = contentResolver.openInputStream(uri);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			int scale = 1;
			// Images with both edges at most 1024 keep scale 1. Otherwise scale is 2 raised to
			// round(log2(longest edge / 1024)): for 4000 by 3000 that is round(1.97) = 2, so scale
			// 4 gives 1000 by 750; for 2800 it is round(1.45) = 1, so scale 2 gives 1400, which is
			// still above 1024.
			if (o.outHeight > maxBitmapSize || o.outWidth > maxBitmapSize) {
				scale = (int) Math.pow(
						2,
						Math.round(Math.log(maxBitmapSize
								/ (double) Math.max(o.outHeight, o.outWidth))
								/ Math.log(0.5)));
			}
			// The bounds pass used up the first stream, so the file is opened again for the real
			// decode.
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = contentResolver.openInputStream(uri);
			Bitmap b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
			return b;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return null;
	}

	private Uri getImageUri(String path) {
		return Uri.fromFile(new File(path));
	}

	@Override
	public void onBackPressed() {
		// Back goes to Slash with CLEAR_TOP rather than to the previous screen.
		Intent a = new Intent(this, Slash.class);
		a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(a);
		finish();
	}

	// //////////////End Camera//////////////////////

	// /// Ad Mob////////

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	private void showInterstitial() {
		// A call that finds no loaded ad only starts a load, so a later call can show it.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	private void loadInterstitial() {
		// The isLoaded check stops a new request from replacing an ad that is already loaded and
		// waiting.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	// Permission Dilog Permission Dilog
	private void permission_Dialog() {
		// Later only closes the dialog; the other button opens this app's system settings page so
		// the user can grant the permission by hand, with a toast as a reminder.
		final Dialog permission_Dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permission_Dialog.setContentView(R.layout.permission_dialog);
		permission_Dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		permission_Dialog.setCanceledOnTouchOutside(false);
		Button btn_later = (Button) permission_Dialog
				.findViewById(R.id.btn_later);
		Button btn_letdothis = (Button) permission_Dialog
				.findViewById(R.id.btn_letdothis);

		btn_later.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
			}
		});
		btn_letdothis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
				Intent i = new Intent();
				i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				i.setData(uri);
				startActivity(i);
				Toast.makeText(getApplicationContext(),
						"Please Give Permission First !!!", Toast.LENGTH_SHORT)
						.show();
			}
		});
		permission_Dialog.show();
	}

	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, which matches the single-permission requests below;
		// both requests use code 1, so denying either one opens the same dialog.
		if (grantResults.length > 0
				&& grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			permission_Dialog();
		}
	}

	@SuppressLint("NewApi")
	public boolean isStoragePermissionGranted() {
		// From API 23 on, the permission is checked at run time; if it is missing, it is requested
		// and false is returned, so the caller's action is skipped for now.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						1);
				return false;
			}
		} else { // permission is automatically granted on sdk<23 upon
			// installation
			return true;
		}
	}

	@SuppressLint("NewApi")
	public boolean isStoragePermissionGranted_camera() {
		// Same flow as isStoragePermissionGranted, but for the CAMERA permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA },
						1);
				return false;
			}
		} else { // permission is automatically granted on sdk<23 upon
			// installation
			return true;
		}
	}

	// /crop photo//////

	ProgressDialog progressDialog;

	/**
	 * doInBackground does nothing, so the task just shows a progress dialog and then, back on the
	 * UI thread, dismisses the crop dialog, opens Draw and finishes this activity.
	 */
	public class async_for_save extends AsyncTask<Void, Void, Void> {

		int chk_eff;

		public async_for_save(int chk_eff) {
			this.chk_eff = chk_eff;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in the activity's field so that onPostExecute can dismiss it.
			progressDialog = new ProgressDialog(Camera_Gallery.this);
			progressDialog.setMessage("\tLoading Effect...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				Intent home = new Intent(Camera_Gallery.this, Draw.class);
				cropDialog.dismiss();
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(home);
				finish();
				showInterstitial();
				if (progressDialog != null || progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
		}

	}

}
