/*
 * Runs the makeup step on the square photo held in Global.bit1. The photo fills a square Global.w
 * on a side, and a Drawclass layer over it is driven by the buttons and seek bars. Each palette
 * button opens choose_color with that palette's swatch adapter and the colour codes from the same
 * Global palette, and a tapped swatch hands its code to drawclass. Global.w and Global.bit1 have
 * to be set before this activity starts, since onCreate reads them once. Next snapshots the square
 * into Global.bit2 and moves on to Sticker_Act, while Back returns to Camera_Gallery.
 */
package evlenor.facemakeupeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * Makeup screen: the cropped photo with a Drawclass over it to paint on. Next keeps the square,
 * photo and strokes, in Global.bit2 for Sticker_Act.
 */
public class Draw extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	RelativeLayout draw_photo, diag_rel1;
	ImageView draw_image;
	Drawclass drawclass;
	Button m1, ma, mh, mk, mv, btn_line, btn_undo, btn_redo, btn_clear,
			btn_next, diag_btn1;
	SeekBar seek_trans, seek_size;
	Dialog main_diag;
	GridView localGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.draw);

		draw_photo = (RelativeLayout) findViewById(R.id.draw_photo);
		draw_image = (ImageView) findViewById(R.id.draw_image);
		drawclass = (Drawclass) findViewById(R.id.drawclass);

		// setting screen's height width
		draw_photo.getLayoutParams().width = Global.w;
		// Both sides take the screen width, so the square is as wide as the screen; a Global.w of
		// 0 would leave it with no size.
		draw_photo.getLayoutParams().height = Global.w;
		draw_image.setImageBitmap(Global.bit1);

		m1 = (Button) findViewById(R.id.m1);
		ma = (Button) findViewById(R.id.ma);
		mh = (Button) findViewById(R.id.mh);
		mk = (Button) findViewById(R.id.mk);
		mv = (Button) findViewById(R.id.mv);
		btn_line = (Button) findViewById(R.id.btn_line);
		btn_undo = (Button) findViewById(R.id.btn_undo);
		btn_redo = (Button) findViewById(R.id.btn_redo);
		btn_clear = (Button) findViewById(R.id.btn_clear);
		btn_next = (Button) findViewById(R.id.btn_next);
		seek_trans = (SeekBar) findViewById(R.id.seek_trans);
		seek_size = (SeekBar) findViewById(R.id.seek_size);

		m1.setOnClickListener(this);
		ma.setOnClickListener(this);
		mh.setOnClickListener(this);
		mk.setOnClickListener(this);
		mv.setOnClickListener(this);
		btn_line.setOnClickListener(this);
		btn_undo.setOnClickListener(this);
		btn_redo.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		btn_next.setOnClickListener(this);

		// The bars start at the Drawclass defaults: transparency 127, the medium brush size.
		seek_trans.setProgress(drawclass.getTrans());
		seek_size.setProgress(getResources().getInteger(R.integer.medium_size));
		// Listeners are attached only after the starting progress is set, so those starting values
		// are not pushed back into drawclass through onProgressChanged.
		seek_trans.setOnSeekBarChangeListener(this);
		seek_size.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.m1) {
			choose_color(new M_1(this, Global.m_1), Global.m_1_code);
		} else if (v.getId() == R.id.ma) {
			choose_color(new M_A(this, Global.m_a), Global.m_a_code);
		} else if (v.getId() == R.id.mh) {
			choose_color(new M_H(this, Global.m_h), Global.m_h_code);
		} else if (v.getId() == R.id.mk) {
			choose_color(new M_K(this, Global.m_k), Global.m_k_code);
		} else if (v.getId() == R.id.mv) {
			choose_color(new M_V(this, Global.m_v), Global.m_v_code);
		} else if (v.getId() == R.id.btn_line) {
			drawclass.directLine = !drawclass.directLine;
			// The label names the mode now in force; in direct-line mode DrawTest shows a drag
			// drawn straight from the down point to the up point.
			btn_line.setText(drawclass.directLine ? "Direct line" : "Free hand");
		} else if (v.getId() == R.id.btn_undo) {
			drawclass.Back_View();
		} else if (v.getId() == R.id.btn_redo) {
			drawclass.Forward_View();
		} else if (v.getId() == R.id.btn_clear) {
			drawclass.newdrawing();
		} else if (v.getId() == R.id.btn_next) {
			// The snapshot takes draw_photo with everything inside it, photo and strokes, while
			// the activity is still on screen; finish then drops Draw from the back stack.
			Global.bit2 = Camera_Gallery.loadBitmapFromView(draw_photo);
			Intent i = new Intent(Draw.this, Sticker_Act.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	// A palette's swatch grid; a tap sets the stroke colour from the matching code.
	private void choose_color(BaseAdapter adapter, final String[] codes) {
		main_diag = new Dialog(this);
		main_diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
		main_diag.setContentView(R.layout.gridview_dialog1);
		diag_rel1 = (RelativeLayout) main_diag.findViewById(R.id.dialodMain);
		diag_rel1.getLayoutParams().width = Global.w;
		// The dialog is screen-wide and about three quarters of the screen tall: with Global.h 480
		// the height is (int) 369.2, that is 369.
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
		localGridView.setAdapter(adapter);
		localGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes codes directly, so each adapter must list its swatches in the
				// same order as the code array and show no more of them than it has codes.
				drawclass.makeup_type(codes[position]);
				main_diag.dismiss();
			}
		});
		main_diag.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so a progress set from code reaches drawclass just as a drag
		// does. Any bar other than seek_trans is taken as the size bar; DrawTest shows progress 10
		// ending up as size 20 at density 2.
		if (seekBar == seek_trans) {
			drawclass.makeup_trans(progress);
		} else {
			drawclass.setBrushSize(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Draw.this, Camera_Gallery.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
