/*
 * Holds its own copy of the lines, so later changes to the caller's list don't show. addAll
 * doesn't notify observers, so an attached list shows new rows only after it is refreshed or the
 * adapter is set again.
 */
package com.valvidex.bro.logs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The log lines, one row each with its number.
 */
class ListAdapter extends BaseAdapter {

	private final Context mContext;

	private final List<String> mList = new ArrayList<>();

	ListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the rows; null empties them.
	 */
	void addAll(List<String> list) {
		mList.clear();
		if (null != list) {
			mList.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public String getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids don't stay with a line across addAll calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and both text views are rewritten so no old values
		// remain. Numbering starts at 1: position 0 shows "1".
		View view = null == convertView
				? LayoutInflater.from(mContext).inflate(R.layout.logger_item, parent, false) : convertView;
		((TextView) view.findViewById(R.id.viewIndex)).setText(String.valueOf(position + 1));
		((TextView) view.findViewById(R.id.titleText)).setText(getItem(position));
		return view;
	}
}
