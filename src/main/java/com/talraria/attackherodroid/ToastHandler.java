/*
 * Shows msg.obj as a long toast on the UI thread; the object must be a String or the cast throws.
 */
package com.talraria.attackherodroid;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
	final MainActivity activity;
	ToastHandler(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		Toast.makeText(MainActivity.instance, (String)msg.obj, Toast.LENGTH_LONG).show();
	}
}
