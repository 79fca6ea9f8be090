/*
 * Array adapter that fills each row from the CData at that position, inflating cview only when no
 * recycled view is passed in.
 */
package com.draneria.arcfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class C_Adapter extends ArrayAdapter {
	
	private ArrayList items;
	 
	public C_Adapter(Context context, int textViewResourceId, ArrayList items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	View v = convertView;
	// Inflated without a parent, so the row does not take layout params from the list.
	if (v == null) {
	LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	v = vi.inflate(R.layout.cview, null);
	}
	CData c = (CData)items.get(position);
	// For a null entry the view is returned untouched, so a recycled row keeps the previous item's
	// content.
	if (c != null) {
	ImageView image = (ImageView) v.findViewById(R.id.image);
	
	TextView title = (TextView) v.findViewById(R.id.title);
	
	TextView remarks = (TextView) v.findViewById(R.id.remarks);
	
	TextView percent = (TextView) v.findViewById(R.id.percent);

	// The CData int is used directly as a drawable resource id for the background.
	image.setBackgroundResource(c.getImage_ID());
	
	title.setText(c.get_Title());

	remarks.setText(c.get_Remarks());
	
	percent.setText(c.get_Percent());
	}
	return v;
	}
}
