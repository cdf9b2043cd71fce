/*
 * Grid adapter that shows each drawable id in resourceIds as the image of one inflated
 * color_grid_element cell, with cell position equal to array index.
 */
package evlenor.facemakeupeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class M_A extends BaseAdapter {
	Context context = null;
	int[] resourceIds = null;

	/**
	 * Every getView call replaces these fields, so they only ever hold the most recently built
	 * cell and its ImageView.
	 */
	LayoutInflater inflater;
	View rowView;
	ImageView imageView;

	public M_A() {

		context = null;
		resourceIds = null;
	}

	public M_A(Context context, int[] resourceIds) {

		this.context = context;
		this.resourceIds = resourceIds;
	}

	@Override
	public int getCount() {

		return resourceIds.length;
	}

	@Override
	public Object getItem(int position) {

		// The item is always null here; the cell's identity is its position, which getItemId
		// returns unchanged.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		inflater = LayoutInflater.from(context);
		rowView = inflater.inflate(R.layout.color_grid_element, parent, false);
		imageView = (ImageView) rowView.findViewById(R.id.img_color_element);
		
		imageView.setImageResource(resourceIds[position]);

		return rowView;
	}
}
