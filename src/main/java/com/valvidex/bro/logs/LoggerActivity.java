/*
 * Shows the stored log lines in a list and lets the user wipe them. After a 200 ms pause, a worker
 * thread reads the lines, and the result goes to the adapter on the UI thread. The clear button
 * deletes the database file and resets the list.
 */
package com.valvidex.bro.logs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class LoggerActivity extends Activity implements View.OnClickListener {

	private Context mContext;
	private ListAdapter mListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logger_activity);
		mContext = this;
		ListView listView = findViewById(R.id.listView);
		mListAdapter = new ListAdapter(this);
		listView.setAdapter(mListAdapter);
		findViewById(R.id.clearButton).setOnClickListener(this);
		// The read runs off the UI thread; the adapter update and refresh go back to it.
		new Thread(() -> {
			try {
				Thread.sleep(200);
				List<String> list = Logger.read(mContext);
				runOnUiThread(() -> {
					mListAdapter.addAll(list);
					mListAdapter.notifyDataSetChanged();
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		).start();
	}

	@Override
	public void onClick(View v) {
		// If the file was missing or could not be deleted, a failure toast is shown and the list
		// keeps its rows.
		if (!Logger.clear(this)) {
			Toast.makeText(this, "清空失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "日志已清空", Toast.LENGTH_SHORT).show();
		mListAdapter.addAll(null);
		mListAdapter.notifyDataSetChanged();
	}

}
