/*
 * Starts PositionService whenever a broadcast arrives while the "sync" preference, true by
 * default, is on; MainActivity's sync box writes that same key.
 */
package com.example.android.animationsdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyReceiver extends BroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// When sync is off, only a log line is printed.
		if (prefs.getBoolean("sync", true)) { 
			Intent myIntent = new Intent(context, PositionService.class);
			context.startService(myIntent);
		}
		else {
			System.out.println("RECEIVER NOT SYNC");
		}
    }
	
}
