/*
 * Shows the edited photo from Global.bit2 as the background of a square layout and lets the user
 * place stickers on a StickerView that sits in the addsticker layout. Taps on tc1 open a
 * full-screen text editor, which renders the styled text to a bitmap and adds it as a sticker.
 * Taps on tc2 to tc11 open a grid of image resources, and each pick is decoded and added the same
 * way. Save and share both capture the drawing cache of setPhoto; save writes a PNG under DCIM off
 * the UI thread, and share inserts the image into MediaStore and opens a chooser. On API 23 and
 * above both first pass through the storage permission check, and a banner plus one reusable
 * interstitial are managed across the activity lifecycle.
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import touch.code.StickerView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Serves as the click listener for the tc buttons and for save and share, and routes each tap
 * through onClick by view id.
 */
public class Sticker_Act extends Activity implements
		View.OnClickListener {
	RelativeLayout rel_main_text_stick;
	ImageView btn_save, removestick, removeall, btn_share;
	RelativeLayout setPhoto;
	/**
	 * Assigned in onCreate after intilizeView has run; the remove listeners read this field only
	 * when clicked, so they always see the created view.
	 */
	StickerView photoSorter;
	int count = 1000;
	ProgressDialog diag_save;
	/**
	 * Written both by doInBackground and by SaveImage, which each take a fresh drawing cache of
	 * setPhoto; the one SaveImage takes is the one that gets written.
	 */
	Bitmap photoBitmap;
	/**
	 * Set to a new random UUID for each save, and set to null when writing fails.
	 */
	String imageFileName;
	/**
	 * Replaced by a new adapter each time choose_type opens a grid.
	 */
	M_1 adpater;
	/**
	 * Holds the drawable of the sticker picked most recently, and is reassigned on every grid tap.
	 */
	BitmapDrawable bds;
	AdView mAdView;
	/*****************ads for full screen********************/
	InterstitialAd mInterstitialAd;
	/*****************ads for full screen********************/
	TextView main_textview;
	EditText img_edittext;
	Button img_font, img_shadeview, img_color, img_candyman, img_metalman,
			img_text_grid;
	ListView img_lv_font;
	LinearLayout img_for_shade;
	GridView img_gv_color, img_gv_shaderss, localGridView;
	F_Second_Shade f_Second_Shade;
	/**
	 * Holds either the decoded shade texture or the PNG copy of the rendered text; it is set back
	 * to null once a text sticker has been added.
	 */
	Bitmap tempBitmap;
	int shade_position;
	int text_position;
	/**
	 * Reset to 0 when the text dialog opens, set to 1 after a shade is picked and to 2 after a
	 * colour swatch is tapped.
	 */
	int shade_or_color;
	/**
	 * Reset to white on each text dialog opening and set to the colour chosen in the custom colour
	 * picker.
	 */
	int text_color;
	/**
	 * Chooses which Global array the shade grid decodes from: 0 for for_candy, 1 for for_metal and
	 * 2 for for_text.
	 */
	int shadeCategory = 0;
	InputMethodManager input_manager;
	ImageView img_bg_color, img_help, img_sticker, img_reset, img_text,
			img_opacity, img_save, tc1, tc2, tc3, tc4, tc5, tc6, tc7, tc8, tc9,
			tc10, tc11, img_share, img_color_up, img_background;
	ImageView img_Save_up;
	Dialog dialog2, diag_shade, main_diag;
	RelativeLayout rel1, diag_rel1, for_main_bg;
	int color_bg;
	SeekBar seek1;
	Button diag_btn1;
	Double scaleFactor;
	BitmapDrawable bitmapdraw;
	/**
	 * Index of the colour swatch tapped last; index 8 opens the custom picker instead of using a
	 * preset colour.
	 */
	int colorPosition = 9;
	/**
	 * Colour first offered by the backdrop colour picker of text_dialogbox.
	 */
	int defaultBackdropColor = Color.YELLOW;
	/**
	 * Shown in place of the banner when there is no network.
	 */
	ImageView paris;
	/**
	 * All three start true, so the first sticker, the first text and the first save each get one
	 * chance at an interstitial.
	 */
	boolean stickerAdDue = true, textAdDue = true, saveAdDue = true;

	/**
	 * Sets up ads first, then looks up the views, then builds the sticker surface and the square
	 * photo area; intilizeView has to run before rel_main_text_stick is used on the next lines, or
	 * that field is still null.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sticker_act);

		// The interstitial has to exist before loadInterstitial runs below, because loadInterstitial
		// uses it without a null check.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});

		paris = (ImageView) findViewById(R.id.paris);

		// Any exception during banner setup is swallowed, so the activity still opens without a
		// banner.
		try {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			if (Global.isNetworkConnected(getApplicationContext())) {
				paris.setVisibility(View.GONE);
				mAdView.setVisibility(View.VISIBLE);
				// Marks the emulator as a test device, so requests from an emulator get test ads.
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

				mAdView.loadAd(adRequest);
			} else {
				mAdView.setVisibility(View.GONE);
				paris.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
		loadInterstitial();
		intilizeView();
		photoSorter = new StickerView(this, null);

		// Clears whatever the layout inflated into addsticker so that the StickerView is its only
		// child.
		rel_main_text_stick.removeAllViews();
		rel_main_text_stick.addView(photoSorter);

		setPhoto = (RelativeLayout) findViewById(R.id.setPhoto);

		// setting screen's height width
		setPhoto.getLayoutParams().width = Global.w;
		setPhoto.getLayoutParams().height = Global.w;

		// Save and share later read the drawing cache of setPhoto, and that capture includes this
		// background.
		bitmapdraw = new BitmapDrawable(getResources(), Global.bit2);
		setPhoto.setBackgroundDrawable(bitmapdraw);
	}

	/**
	 * Binds the sticker container, the two remove buttons, the eleven tc buttons and the save and
	 * share buttons, and points their clicks at this activity.
	 */
	private void intilizeView() {

		rel_main_text_stick = (RelativeLayout) findViewById(R.id.addsticker);

		removestick = (ImageView) findViewById(R.id.removesticer1);
		removeall = (ImageView) findViewById(R.id.removeall1);

		tc1 = (ImageView) findViewById(R.id.tc1);
		tc2 = (ImageView) findViewById(R.id.tc2);
		tc3 = (ImageView) findViewById(R.id.tc3);
		tc4 = (ImageView) findViewById(R.id.tc4);
		tc5 = (ImageView) findViewById(R.id.tc5);
		tc6 = (ImageView) findViewById(R.id.tc6);
		tc7 = (ImageView) findViewById(R.id.tc7);
		tc8 = (ImageView) findViewById(R.id.tc8);
		tc9 = (ImageView) findViewById(R.id.tc9);
		tc10 = (ImageView) findViewById(R.id.tc10);
		tc11 = (ImageView) findViewById(R.id.tc11);

		btn_save = (ImageView) findViewById(R.id.btnsave);
		btn_share = (ImageView) findViewById(R.id.btnshare);

		removestick.setOnClickListener(this);
		removeall.setOnClickListener(this);

		tc1.setOnClickListener(this);
		tc2.setOnClickListener(this);
		tc3.setOnClickListener(this);
		tc4.setOnClickListener(this);
		tc5.setOnClickListener(this);
		tc6.setOnClickListener(this);
		tc7.setOnClickListener(this);
		tc8.setOnClickListener(this);
		tc9.setOnClickListener(this);
		tc10.setOnClickListener(this);
		tc11.setOnClickListener(this);

		btn_save.setOnClickListener(this);
		btn_share.setOnClickListener(this);

		// These listeners replace the activity listener set above; the onClick dispatcher
		// has no branch for these two views.
		removestick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				photoSorter.removeImage();
			}
		});
		removeall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				photoSorter.removeAllImages();
			}
		});
	}

	/**
	 * Each tc button passes its own number minus one to choose_type; for example tc5 calls
	 * choose_type(4), which shows the er_1 sticker set.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tc1) {
			text_dialogbox();
		} else if (v.getId() == R.id.tc2) {
			choose_type(1);
		} else if (v.getId() == R.id.tc3) {
			choose_type(2);
		} else if (v.getId() == R.id.tc4) {
			choose_type(3);
		} else if (v.getId() == R.id.tc5) {
			choose_type(4);
		} else if (v.getId() == R.id.tc6) {
			choose_type(5);
		} else if (v.getId() == R.id.tc7) {
			choose_type(6);
		} else if (v.getId() == R.id.tc8) {
			choose_type(7);
		} else if (v.getId() == R.id.tc9) {
			choose_type(8);
		} else if (v.getId() == R.id.tc10) {
			choose_type(9);
		} else if (v.getId() == R.id.tc11) {
			choose_type(10);
		} else if (v.getId() == R.id.btnsave) {
			// On API 23 and above a missing permission starts the system request and returns
			// false, so nothing is saved or shared on this tap; the user has to press again after
			// granting.
			if (isStoragePermissionGranted()) {
				new async_Save_pd(1).execute();
			}
		} else if (v.getId() == R.id.btnshare) {
			if (isStoragePermissionGranted()) {
				share_image();
			}
		}
	}

	/**
	 * The drawing cache must stay enabled until getImageUri has inserted the bitmap, because
	 * turning caching off afterwards throws the cached bitmap away.
	 */
	private void share_image() {
		Bitmap share_bmp;
		View photoLayout = findViewById(R.id.setPhoto);
		photoLayout.setDrawingCacheEnabled(true);
		share_bmp = photoLayout.getDrawingCache();

		// The stream extra carries the MediaStore URI, so the receiving app reads the image
		// through the content resolver rather than from a file path.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/jpeg");
		sharingIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(
				getApplicationContext(), share_bmp));
		startActivity(Intent.createChooser(sharingIntent, "Share image using"));
		photoLayout.setDrawingCacheEnabled(false);
	}

	/**
	 * Gets the URI by letting MediaStore.Images.Media.insertImage store the bitmap under the title
	 * "Title"; the string it returns is parsed into a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Writes the current drawing cache of setPhoto to DCIM/<app_name>/<imageFileName>.png on
	 * external storage, then asks the media scanner to index the file. The file name comes from
	 * the field that doInBackground sets just before this call.
	 */
	private void SaveImage(String name, int quality, Bitmap bitmap) {
		String SCREENSHOTS_LOCATIONS = Environment.getExternalStorageDirectory()
				.toString()
				+ "/DCIM/"
				+ getApplicationContext().getResources().getString(
						R.string.app_name) + "/";
		View photoLayout = findViewById(R.id.setPhoto);
		photoLayout.setDrawingCacheEnabled(true);
		photoBitmap = photoLayout.getDrawingCache();

		try {
			File sddir = new File(SCREENSHOTS_LOCATIONS);
			// mkdirs creates the whole folder chain, including the app folder, on the first save.
			if (!sddir.exists()) {
				sddir.mkdirs();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// With a name such as a 36-character UUID, the file becomes that UUID followed by
			// ".png", so each save creates a new file.
			File f = new File(SCREENSHOTS_LOCATIONS, imageFileName + ".png");

			f.createNewFile();
			// try-with-resources closes the stream even if the write throws, and the IOException
			// catch below then marks the save as failed.
			try (FileOutputStream fo = new FileOutputStream(f, true)) {

				// PNG is lossless, so the quality value of 100 has no effect on the output.
				photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

				fo.write(bytes.toByteArray());
			}
			// The scan is asked for once the file is written.
			Uri contentUri = Uri.fromFile(f);
			// The scanner broadcast makes the new file appear in gallery apps without waiting for
			// a full media rescan.
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// onPostExecute reads a null name as a failed save.
			imageFileName = null;
		} catch (IOException e) {
			e.printStackTrace();
			imageFileName = null;
		}
	}

	/**
	 * Opens a non-cancelable grid dialog for one sticker set. Types 1 to 8 show *_small thumbnails
	 * and decode the *_big resource at the same index, so each pair of arrays must stay aligned.
	 * Types 9 and 10 use a single array for both the grid and the decode. onClick only passes
	 * values from 1 to 10.
	 */
	private void choose_type(final int type) {
		main_diag = new Dialog(this);
		main_diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside taps do not close the dialog, so only the close button or a pick
		// dismisses it.
		main_diag.setCancelable(false);
		main_diag.setContentView(R.layout.gridview_dialog1);
		diag_rel1 = (RelativeLayout) main_diag.findViewById(R.id.dialodMain);
		diag_rel1.getLayoutParams().width = Global.w;
		// The height is truncated to an int; with Global.h = 1920 it is 1920 / 1.3 = 1476.9, which
		// becomes 1476.
		diag_rel1.getLayoutParams().height = (int) (Global.h / 1.3);
		diag_btn1 = (Button) main_diag.findViewById(R.id.dialog_close_s);
		diag_btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				main_diag.dismiss();
			}
		});

		localGridView = (GridView) main_diag
				.findViewById(R.id.gridview_for_pattern);
		if (type == 1) {
			adpater = null;
			adpater = new M_1(this, Global.s_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 2) {
			adpater = null;
			adpater = new M_1(this, Global.t_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 3) {
			adpater = null;
			adpater = new M_1(this, Global.e_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 4) {
			adpater = null;
			adpater = new M_1(this, Global.er_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 5) {
			adpater = null;
			adpater = new M_1(this, Global.n_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 6) {
			adpater = null;
			adpater = new M_1(this, Global.l_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 7) {
			adpater = null;
			adpater = new M_1(this, Global.f_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} else if (type == 8) {
			adpater = null;
			adpater = new M_1(this, Global.lo_1_small);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		} 
		else if (type == 9) {
			adpater = null;
			adpater = new M_1(this, Global.r_1);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		}
		else if (type == 10) {
			adpater = null;
			adpater = new M_1(this, Global.sh_1);
			localGridView.setAdapter(adpater);
			adpater.notifyDataSetChanged();
			localGridView.invalidateViews();
		}

		// The listener captures the final type, so a tap decodes from the same set the grid was
		// built from.
		localGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (type == 1) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.s_1_big[position]));
				} else if (type == 2) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.t_1_big[position]));
				} else if (type == 3) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.e_1_big[position]));
				} else if (type == 4) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.er_1_big[position]));
				} else if (type == 5) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.n_1_big[position]));
				} else if (type == 6) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.l_1_big[position]));
				} else if (type == 7) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.f_1_big[position]));
				} else if (type == 8) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.lo_1_big[position]));
				} 
				else if (type == 9) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.r_1[position]));
				}
				else if (type == 10) {
					bds = new BitmapDrawable(getResources(),
							BitmapFactory.decodeResource(getResources(),
									Global.sh_1[position]));
				}
				
				// The full-size resource is decoded fresh on every tap, so adding the same sticker
				// twice produces two separate bitmaps.
				photoSorter.addSticker(getApplicationContext(), bds);
				main_diag.dismiss();
				
				// Each of stickerAdDue, textAdDue and saveAdDue lets one interstitial through for its
				// own action (sticker, text, save) per activity instance, so at most three are shown.
				if (stickerAdDue) {
					showInterstitial();
					stickerAdDue = false;
				}
			}
		});
		main_diag.show();
	}

	/**
	 * Builds a new full-screen text editor each time it is called and rebinds main_textview and
	 * the other dialog fields to the new views. The preview text is updated by the watcher and
	 * styled by the font list, colour grid and shade grid, and the save button turns it into a
	 * sticker. Font index, colour, shade flag and shade category are reset on each opening.
	 */
	private void text_dialogbox() {
		final Dialog localDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		localDialog.setContentView(R.layout.dialog_8);
		localDialog.setCancelable(true);
		localDialog.setTitle(" Edit Your Name : ");
		text_position = 0;
		text_color = Color.WHITE;
		shade_or_color = 0;
		shadeCategory = 0;

		// On the first opening main_textview is still null, and the resulting exception is caught
		// here.
		try {
			main_textview.clearFocus();
		} catch (Exception e) {
		}
		input_manager = (InputMethodManager) getBaseContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		img_edittext = (EditText) localDialog.findViewById(R.id.img_edittext);
		main_textview = (TextView) localDialog.findViewById(R.id.main_textview);
		img_lv_font = (ListView) localDialog.findViewById(R.id.img_lv_font);
		img_for_shade = (LinearLayout) localDialog
				.findViewById(R.id.img_for_shade);
		img_gv_color = (GridView) localDialog.findViewById(R.id.img_gv_color);
		img_font = (Button) localDialog.findViewById(R.id.img_font);
		img_shadeview = (Button) localDialog.findViewById(R.id.img_shadeview);
		img_color = (Button) localDialog.findViewById(R.id.img_color);
		img_candyman = (Button) localDialog.findViewById(R.id.img_candyman);
		img_metalman = (Button) localDialog.findViewById(R.id.img_metalman);
		img_text_grid = (Button) localDialog.findViewById(R.id.img_text);
		img_Save_up = (ImageView) localDialog.findViewById(R.id.img_Save_up);
		rel1 = (RelativeLayout) localDialog.findViewById(R.id.rel1);

		img_color_up = (ImageView) localDialog.findViewById(R.id.img_color_up);
		img_color_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens on defaultBackdropColor; OK paints rel1 with the chosen colour,
				// and cancel leaves it unchanged.
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(
						Sticker_Act.this, defaultBackdropColor, true,
						new AmbilWarnaDialog.OnAmbilWarnaListener() {

							@Override
							public void onOk(AmbilWarnaDialog dialog, int color) {
								rel1.setBackgroundColor(color);
							}

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						});
				dialog.show();
			}
		});
		img_gv_shaderss = (GridView) localDialog
				.findViewById(R.id.img_gv_shaderss);

		// ///////////////////For EditText////////////////////
		img_edittext.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Size in sp by length: up to 20 characters gives 30, 21 to 499 gives 20, 500 to
				// 1000 gives 10 and 1001 or more gives 9; for example 25 characters gives 20.
				if (s.toString().length() <= 20) {
					main_textview.setTextSize(30);
				} else if (s.toString().length() < 500) {
					main_textview.setTextSize(20);
				} else if (s.toString().length() >= 500
						&& s.toString().length() <= 1000) {
					main_textview.setTextSize(10);
				} else if (s.toString().length() >= 1001) {
					main_textview.setTextSize(9);
				}
				main_textview.setText(img_edittext.getText().toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// ///////////////////For EditText////////////////////

		img_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the keyboard whenever the edit field loses focus, which also happens when
				// a shade is picked and clearFocus runs.
				if (!hasFocus) {
					input_manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});

		// ///////////////////Font Section////////////////////
		img_lv_font.setAdapter(new F_Second_Font(this, Global.font_name));
		// Positions 0 to 17 map to the assets font_1 to font_18, whose extensions are mixed
		// between otf and ttf; for example position 5 loads font_6.otf, and any higher position
		// leaves the typeface as it is.
		img_lv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				text_position = position;
				Typeface tf;

				if (position == 0) {
					tf = Typeface.createFromAsset(getAssets(), "font_1.otf");
					main_textview.setTypeface(tf);
				} else if (position == 1) {
					tf = Typeface.createFromAsset(getAssets(), "font_2.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 2) {
					tf = Typeface.createFromAsset(getAssets(), "font_3.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 3) {
					tf = Typeface.createFromAsset(getAssets(), "font_4.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 4) {
					tf = Typeface.createFromAsset(getAssets(), "font_5.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 5) {
					tf = Typeface.createFromAsset(getAssets(), "font_6.otf");
					main_textview.setTypeface(tf);
				} else if (position == 6) {
					tf = Typeface.createFromAsset(getAssets(), "font_7.otf");
					main_textview.setTypeface(tf);
				} else if (position == 7) {
					tf = Typeface.createFromAsset(getAssets(), "font_8.otf");
					main_textview.setTypeface(tf);
				} else if (position == 8) {
					tf = Typeface.createFromAsset(getAssets(), "font_9.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 9) {
					tf = Typeface.createFromAsset(getAssets(), "font_10.otf");
					main_textview.setTypeface(tf);
				} else if (position == 10) {
					tf = Typeface.createFromAsset(getAssets(), "font_11.otf");
					main_textview.setTypeface(tf);
				} else if (position == 11) {
					tf = Typeface.createFromAsset(getAssets(), "font_12.otf");
					main_textview.setTypeface(tf);
				} else if (position == 12) {
					tf = Typeface.createFromAsset(getAssets(), "font_13.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 13) {
					tf = Typeface.createFromAsset(getAssets(), "font_14.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 14) {
					tf = Typeface.createFromAsset(getAssets(), "font_15.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 15) {
					tf = Typeface.createFromAsset(getAssets(), "font_16.ttf");
					main_textview.setTypeface(tf);
				} else if (position == 16) {
					tf = Typeface.createFromAsset(getAssets(), "font_17.otf");
					main_textview.setTypeface(tf);
				} else if (position == 17) {
					tf = Typeface.createFromAsset(getAssets(), "font_18.ttf");
					main_textview.setTypeface(tf);
				}
			}
		});
		// ///////////////////Font Section////////////////////

		// ///////////////////Color Section////////////////////
		for_color_three();
		// ///////////////////Color Section////////////////////

		// ///////////////////Handle three buttons////////////////////
		img_font.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The three tab buttons each show exactly one of the font list, the shade panel
				// and the colour grid, and hide the keyboard.
				img_lv_font.setVisibility(View.VISIBLE);
				img_for_shade.setVisibility(View.GONE);
				img_gv_color.setVisibility(View.GONE);
				input_manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		img_shadeview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				img_lv_font.setVisibility(View.GONE);
				img_for_shade.setVisibility(View.VISIBLE);
				img_gv_color.setVisibility(View.GONE);
				input_manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		img_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				img_lv_font.setVisibility(View.GONE);
				img_for_shade.setVisibility(View.GONE);
				img_gv_color.setVisibility(View.VISIBLE);
				input_manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		// ///////////////////Handle three buttons////////////////////

		// ///////////////////Shade Section////////////////////
		f_Second_Shade = new F_Second_Shade(getApplicationContext(),
				Global.for_candy);
		// The shade grid starts with the candy set, which matches the shadeCategory of 0 set when
		// the dialog opened.
		img_gv_shaderss.setAdapter(f_Second_Shade);
		img_candyman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shadeCategory = 0;
				f_Second_Shade = new F_Second_Shade(getApplicationContext(),
						Global.for_candy);
				img_gv_shaderss.setAdapter(f_Second_Shade);
			}
		});

		img_metalman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shadeCategory = 1;
				f_Second_Shade = new F_Second_Shade(getApplicationContext(),
						Global.for_metal);
				img_gv_shaderss.setAdapter(f_Second_Shade);
			}
		});

		img_text_grid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shadeCategory = 2;
				f_Second_Shade = new F_Second_Shade(getApplicationContext(),
						Global.for_text);
				img_gv_shaderss.setAdapter(f_Second_Shade);
			}
		});

		img_gv_shaderss
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// For example, with shadeCategory 1 and position 3, Global.for_metal[3] is
						// decoded and becomes the texture.
						shade_position = position;
						// Only categories 0 to 2 assign tempBitmap; shadeCategory is set by the three
						// category buttons and back to candy when the dialog opens.
						if (shadeCategory == 0) {
							tempBitmap = BitmapFactory.decodeResource(
									getResources(), Global.for_candy[position]);
						} else if (shadeCategory == 1) {
							tempBitmap = BitmapFactory.decodeResource(
									getResources(), Global.for_metal[position]);
						} else if (shadeCategory == 2) {
							tempBitmap = BitmapFactory.decodeResource(
									getResources(), Global.for_text[position]);
						}

						// MIRROR tiling repeats the texture as mirror images, so text larger than
						// the image is still fully covered; while set, the shader paints over the
						// text colour.
						BitmapShader localBitmapShader = new BitmapShader(
								tempBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
						img_edittext.clearFocus();
						main_textview.getPaint().setShader(localBitmapShader);
						main_textview.invalidate();
						shade_or_color = 1;
					}
				});
		// ///////////////////Shade Section////////////////////

		// ///////////////////Final Save Button////////////////////
		img_Save_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (main_textview.getText() != null
						&& main_textview.getText().toString().trim().length() > 0) {
					// The drawing cache belongs to the view and is dropped when caching is turned
					// off below, so the text is first copied into an independent bitmap by a
					// lossless PNG round trip before photoSorter gets it. PNG also keeps the
					// transparent area around the letters.
					main_textview.buildDrawingCache();
					// buildDrawingCache above fills the cache that getDrawingCache returns here.
					Bitmap bis = main_textview.getDrawingCache();
					ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
					bis.compress(Bitmap.CompressFormat.PNG, 100, bos2);
					tempBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bos2.toByteArray()));
					BitmapDrawable bd = new BitmapDrawable(getResources(),tempBitmap);
					photoSorter.addSticker(getApplicationContext(), bd);
					main_textview.setDrawingCacheEnabled(false);
					tempBitmap = null;
					
					if (textAdDue) {
						showInterstitial();
						textAdDue = false;
					}
				}
				// The dialog closes even when the text is empty or only spaces, and in that case
				// no sticker is added.
				localDialog.cancel();
			}
		});
		// ///////////////////Final Save Button////////////////////
		localDialog.show();
	}

	// ////////////////////For color Section//////////////////
	protected void for_color_three() {
		// Called by text_dialogbox after img_gv_color has been looked up in the new dialog, so the
		// adapter and listener attach to the current grid. Swatches come from
		// Global.font_color_show, and a tap applies the colour at the same index in
		// Global.font_color_hide, so for example position 2 applies font_color_hide[2].
		F_Second_Color f_Second_Color = new F_Second_Color(getApplicationContext(),
				Global.font_color_show);
		img_gv_color.setAdapter(f_Second_Color);
		img_gv_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						colorPosition = position;
						shade_or_color = 2;
						// The custom picker starts on green; cancel keeps the previous colour, but
						// colorPosition and shade_or_color have already been updated.
						if (position == 8) {
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(
									Sticker_Act.this, Color.GREEN, true,
									new AmbilWarnaDialog.OnAmbilWarnaListener() {

										@Override
										public void onOk(AmbilWarnaDialog dialog, int color) {
											text_color = Color.WHITE;
											main_textview.getPaint().setShader(null);
											main_textview.setTextColor(color);
											text_color = color;
										}

										@Override
										public void onCancel(AmbilWarnaDialog dialog) {
										}
									});
							dialog.show();
						} else {
							main_textview.getPaint().setShader(null);
							main_textview.setTextColor(Global.font_color_hide[position]);
						}
					}
				});
	}

	// ////////////////////For color Section//////////////////

	@Override
	public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing Draw in the task and
		// brings Draw forward; this activity then finishes itself.
		Intent i = new Intent(Sticker_Act.this, Draw.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void onPause() {
		// mAdView is assigned inside a try block in onCreate, so it can be null here and needs the
		// check.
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

	/**
	 * When no ad is ready, it starts a load instead of showing one; callers clear their due flag
	 * either way, so that action's chance is used up.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Skips the request when an ad is already loaded so that a ready ad is not replaced;
	 * onAdClosed calls this to preload the next one.
	 */
	private void loadInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Shown after the storage permission is denied. "Later" only closes it, and the other button
	 * opens this app's system settings page so the permission can be granted there.
	 */
	private void permission_Dialog() {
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

		btn_later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
			}
		});
		btn_letdothis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				permission_Dialog.dismiss();

				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				Toast.makeText(getApplicationContext(),
						"Please Give Permission First !!!", Toast.LENGTH_SHORT)
						.show();
			}
		});
		permission_Dialog.show();
	}

	/**
	 * Only the first result is checked because only one permission is requested; an empty result
	 * array, as when the request is interrupted, shows nothing.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			permission_Dialog();
		}
	}

	/**
	 * Below API 23 permissions are granted at install time, so it returns true; otherwise it
	 * returns true only when the permission is already held, and starts a request with code 1 when
	 * it is not.
	 */
	@SuppressLint("NewApi")
	public boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground
	 * captures the view and writes the file, and onPostExecute reports the result, closes the
	 * dialog and may show an interstitial.
	 */
	public class async_Save_pd extends AsyncTask<Void, Void, Void> {
		int mode;
		Bitmap bitmap;

		public async_Save_pd(int mode) {
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Progress Dialog
			diag_save = new ProgressDialog(Sticker_Act.this);
			// Not cancelable, so the user cannot dismiss it while the save runs; onPostExecute
			// closes it.
			diag_save.setMessage("\tPlease Wait...");
			diag_save.setIndeterminate(true);
			diag_save.setCancelable(false);
			diag_save.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {

			View photoLayout = findViewById(R.id.setPhoto);
			photoLayout.setDrawingCacheEnabled(true);
			photoBitmap = photoLayout.getDrawingCache();
			// A new random UUID is generated for every save, so earlier files are never
			// overwritten.
			imageFileName = UUID.randomUUID().toString();
			SaveImage(imageFileName, 75, photoBitmap);
			// Turned off only after SaveImage returns, because that method reads the same cached
			// bitmap.
			photoLayout.setDrawingCacheEnabled(false);
			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// A null imageFileName means SaveImage caught an exception, and this selects the
				// failure message.
				Toast.makeText(getApplicationContext(), imageFileName != null
						? "Image Save Successfully" : "Somthing wrong", Toast.LENGTH_SHORT).show();

				if (diag_save != null || diag_save.isShowing())
					diag_save.dismiss();

				// Runs after the save finishes, so at most one interstitial follows a save per
				// activity instance.
				if (saveAdDue) {
					showInterstitial();
					saveAdDue = false;
				}
			} catch (Exception e) {
			}
		}
	}
}
