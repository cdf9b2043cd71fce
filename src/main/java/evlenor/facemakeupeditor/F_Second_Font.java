/*
 * Adapter that gives one row per entry of fontNames, where each entry is an asset path to a font
 * file and the row's sample text is drawn in that font.
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class F_Second_Font extends BaseAdapter {

	Context context = null;
	String[] fontNames = null;

	/**
	 * Both fields stay null, so getCount and getView throw NullPointerException on an instance
	 * built this way.
	 */
	public F_Second_Font() {

        context = null;
        fontNames = null;
	}
	
	public F_Second_Font (Context context, String[] fontNames){
		this.context = context;
		this.fontNames = fontNames;
	}
	
	@Override
	public int getCount() {

		return fontNames.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View rowView;
		rowView = inflater.inflate(R.layout.dialog_6, parent, false);
		TextView text_view_1 = (TextView) rowView.findViewById(R.id.text_view_1);
		text_view_1.setText(fontNames[position]);
		// createFromAsset loads a new Typeface from the assets folder on every call, and it throws
		// if no asset matches fontNames[position].
		text_view_1.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position]));
	    // This replaces the font name set two lines above, so every row shows the same words and
	    // only the typeface differs between rows.
	    text_view_1.setText("Text Font");
	    
		return rowView;
	}

}
