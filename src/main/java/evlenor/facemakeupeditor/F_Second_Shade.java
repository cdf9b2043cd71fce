/*
 * Adapter that shows one drawable per entry of shadeIds, using the same row layout and ImageView
 * id as F_Second_Color but setting the image by resource id instead of decoding a bitmap.
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class F_Second_Shade extends BaseAdapter {

	Context context = null;
	int[] shadeIds = null;

	public F_Second_Shade() {

        context = null;
        shadeIds = null;
	}
	
	public F_Second_Shade (Context context, int[] shadeIds){
		this.context = context;
		this.shadeIds = shadeIds;
	}
	
	/**
	 * Returns the length of shadeIds, so an empty array gives no rows, and the null array left by
	 * the no-argument constructor throws NullPointerException.
	 */
	@Override
	public int getCount() {

		return shadeIds.length;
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
		// A position of shadeIds.length or more throws ArrayIndexOutOfBoundsException, so the
		// position must stay below getCount.
		img_color_1.setImageResource(shadeIds[position]);
		
		return rowView;
	}

}
