/*
 * Adapter that maps each drawable id in patternIds to one inflated row whose ImageView shows that
 * drawable; the row at position n shows patternIds[n].
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class F_Second_Pattern extends BaseAdapter {

	Context context = null;
	int[] patternIds = null;

	public F_Second_Pattern() {

        context = null;
        patternIds = null;
	}
	
	public F_Second_Pattern (Context context, int[] patternIds){
		this.context = context;
		this.patternIds = patternIds;
	}
	
	@Override
	public int getCount() {

		return patternIds.length;
	}

	/**
	 * Returns null for every position, so callers can identify a row only by the index that
	 * getItemId returns.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * A fresh row is inflated on every call and convertView is not reused, which is why the
	 * ViewHolder lint warning is suppressed.
	 */
	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View rowView;
		rowView = inflater.inflate(R.layout.dialog_2, parent, false);
		ImageView for_sticker_view = (ImageView) rowView.findViewById(R.id.for_sticker_view);
		for_sticker_view.setImageResource(patternIds[position]);
		
		return rowView;
	}

}
