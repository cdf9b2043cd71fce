/*
 * Lists the photos in the DCIM/<app_name> folder of external storage as one ImageView per file,
 * stacked in saved_list in the order listFiles returns them; Back goes to Camera_Gallery.
 */
package evlenor.facemakeupeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows the photos Sticker_Act saved in DCIM/<app name>/ on external storage, one under another.
 */
public class First_Save_1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_save_1);
		LinearLayout saved_list = (LinearLayout) findViewById(R.id.saved_list);

		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/"
				+ getString(R.string.app_name));
		// listFiles is null while nothing has been saved yet.
		File[] files = dir.listFiles();
		if (files != null) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Each side is decoded at half size, which keeps a quarter of the pixels: a 40x40 file
			// becomes a 20x20 bitmap.
			o.inSampleSize = 2;
			for (File f : files) {
				ImageView img = new ImageView(this);
				img.setAdjustViewBounds(true);
				// decodeFile gives null for a file that is not an image, which leaves that
				// ImageView blank.
				img.setImageBitmap(BitmapFactory.decodeFile(f.getPath(), o));
				saved_list.addView(img);
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent a = new Intent(this, Camera_Gallery.class);
		a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(a);
		finish();
	}
}
