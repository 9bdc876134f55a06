/*
 * Fills each spinner row by inflating a new view from the given layout and setting its image and
 * text from the ItemData at that position. The drop-down list uses the same path, so open and
 * closed rows look alike.
 */
package garbevik.iphonecrackscreenprank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the crack spinner: each row, closed or dropped down, shows the item's image and
 * its label.
 */
public class Custom_Spinner extends ArrayAdapter<ItemData> {
	int layoutId;
	LayoutInflater inflater;

	public Custom_Spinner(Activity context, int layoutId, int textViewId, ArrayList<ItemData> list) {
		super(context, layoutId, textViewId, list);
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used; passing false leaves
		// attaching the row to the spinner.
		View itemView = inflater.inflate(layoutId, parent, false);
		// The layout must contain imgSpin and tvSpin, or findViewById returns null and the set
		// call below throws.
		ImageView imageView = itemView.findViewById(R.id.imgSpin);
		imageView.setImageResource(getItem(position).getImageId());
		TextView textView = itemView.findViewById(R.id.tvSpin);
		textView.setText(getItem(position).getText());
		return itemView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Delegates, so a dropped-down row is built exactly like the closed one.
		return getView(position, convertView, parent);
	}
}
