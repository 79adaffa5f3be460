/*
 * Feeds a ListView from a list of category models: each row is the platform's single-line layout
 * showing the category name, and the row position doubles as the item id.
 */
package com.ixrovio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrovio.datamodel.CategoryDataModel;

import java.util.ArrayList;

/**
 * One row per category, showing its name.
 */
public class CategoryListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The constructor keeps the caller's list itself, not a copy, so getCount and getView always
	 * read that same list.
	 */
	private ArrayList<CategoryDataModel> catList;

	public CategoryListAdapter(Context context, ArrayList<CategoryDataModel> catList) {
		this.context = context;
		this.catList = catList;
	}

	@Override
	public int getCount() {
		return catList.size();
	}

	@Override
	public Object getItem(int position) {
		return catList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id names a different category once the list is
		// reordered or changed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the single-line layout, so it is reused as is and only its
		// text is replaced.
		if (convertView == null) {
			// The parent is passed so the row gets its layout params, and attachToRoot is false
			// because the ListView adds the row itself.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(catList.get(position).getCat_Name());
		return convertView;
	}
}
