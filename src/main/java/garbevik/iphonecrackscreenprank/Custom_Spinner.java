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
	int groupid;
	LayoutInflater inflater;

	public Custom_Spinner(Activity context, int groupid, int id, ArrayList<ItemData> list) {
		super(context, groupid, id, list);
		inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.groupid = groupid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = inflater.inflate(groupid, parent, false);
		ImageView imageView = itemView.findViewById(R.id.imgSpin);
		imageView.setImageResource(getItem(position).getImageId());
		TextView textView = itemView.findViewById(R.id.tvSpin);
		textView.setText(getItem(position).getText());
		return itemView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
}
