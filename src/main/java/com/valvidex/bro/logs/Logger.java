/*
 * Static entry point over Database. Every call builds a fresh instance, since each one closes its
 * connection after one operation. Writes run on a new thread and are serialized by the class lock
 * on log. Read and clear run on the caller's thread.
 */
package com.valvidex.bro.logs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Logger {

	public static void info(Context context, String msg) {
		List<String> list = new ArrayList<>();
		list.add(msg);
		info(context, list);
	}

	public static void info(final Context context, final List<String> msgList) {
		new Thread(() -> log(context, msgList)).start();
	}

	public synchronized static void log(final Context context, final List<String> msgList) {
		new Database(context).insert(msgList);
	}

	public static List<String> read(final Context context) {
		return new Database(context).readList();
	}

	public static boolean clear(final Context context) {
		return new Database(context).clear();
	}

}
