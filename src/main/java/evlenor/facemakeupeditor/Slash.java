/*
 * Shows the launcher screen, whose start button opens Camera_Gallery and then closes this screen.
 */
package evlenor.facemakeupeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The launcher: its start button opens Camera_Gallery.
 */
public class Slash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slash);

		findViewById(R.id.start).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Slash.this, Camera_Gallery.class));
				// finish takes the start screen off the back stack once Camera_Gallery is
				// launched.
				finish();
			}
		});
	}
}
