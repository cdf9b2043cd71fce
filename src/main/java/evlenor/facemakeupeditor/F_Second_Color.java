/*
 * Adapter that turns each drawable id in colorIds into one list row: the resource is decoded into
 * a bitmap and shown in the row's ImageView, so row n shows colorIds[n].
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class F_Second_Color extends BaseAdapter {

	Context context = null;
	int[] colorIds = null;

	/**
	 * Both fields stay null, so an instance made this way throws NullPointerException from
	 * getCount and getView.
	 */
	public F_Second_Color() {

        context = null;
        colorIds = null;
	}
	
	public F_Second_Color (Context context, int[] colorIds){
		this.context = context;
		this.colorIds = colorIds;
	}
	
	@Override
	public int getCount() {

		return colorIds.length;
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
		rowView = inflater.inflate(R.layout.dialog_7, parent, false);
		ImageView img_color_1 = (ImageView) rowView.findViewById(R.id.img_color_1);
		// decodeResource builds a new bitmap on every call; if the resource can't be decoded it
		// returns null and the row shows no image.
		img_color_1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), colorIds[position]));
		
		return rowView;
	}

}
