/*
 * Shares one position update per start request. It reads the device's last known location and the
 * first event CalendarHelper returns for the chosen calendar, posts them through ConnectionHelper,
 * and broadcasts what the server accepted so an open MainActivity can show it. Token and user id
 * come from the start intent, or else from the default preferences that login fills. Whatever the
 * outcome, a one-shot alarm is set for the next round, so the chain of alarm, MyReceiver and
 * service repeats for as long as the receiver keeps starting it.
 */
package com.example.android.animationsdemo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import dorbeza.android.helpers.CalendarHelper;
import dorbeza.android.helpers.ConnectionHelper;
import dorbeza.android.utils.GPSTracker;
import dorbeza.android.utils.MyEvent;

/**
 * On each start, off the main thread, posts the position and the current event of the shared
 * calendar to the server. An accepted post is broadcast as "MY_ACTION"; then an alarm reaches
 * MyReceiver after LOCATION_REFRESH_TIME, which starts this service again.
 */
public class PositionService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding; the service is only used through start requests.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// MainActivity.onStart passes token and id; refresh and MyReceiver leave them to the
		// preferences.
		final String token = intent != null && intent.hasExtra("token") ? intent.getStringExtra("token") : prefs.getString("token", null);
		final String id = intent != null && intent.hasExtra("id") ? intent.getStringExtra("id") : prefs.getString("id_user", "");
		// Provider queries and the HTTP call run on a background thread. onPostExecute then runs
		// back on the main thread, where the broadcast and the alarm are issued.
		new AsyncTask<Void, Void, Intent>() {

			@Override
			protected Intent doInBackground(Void... params) {
				GPSTracker gps = new GPSTracker(PositionService.this);
				String title = "";
				String address = "";
				// The preference holds the calendar id as text, as AccountSettingActivity stores
				// it. With no calendar chosen, the "-1" default parses to -1.
				long calendarId = Long.parseLong(prefs.getString("list_calendar_key", "-1"));
				ArrayList<MyEvent> eventList = new CalendarHelper().getEvents(getContentResolver(), calendarId);
				// Only the first event of the list is shared. With no event, title and address are
				// sent as empty strings.
				if (!eventList.isEmpty()) {
					title = eventList.get(0).getTitle();
					address = eventList.get(0).getEventLocation();
				}
				// String concatenation uses Java's shortest text for a double, so 9.1900 is sent
				// as "9.19". With no known fix, both coordinates are "0.0".
				String latitude = "" + gps.getLatitude();
				String longitude = "" + gps.getLongitude();
				// Day-first local time of the device's default time zone, for example 05/03/2024
				// 14:07:09.
				String time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
				try {
					// A reply other than 200, or an IOException, ends in a null result. Nothing is
					// then broadcast, but the alarm below is still set.
					if (new ConnectionHelper().postPosition(token, id, latitude, longitude, title, address, time)) {
						Intent info = new Intent("MY_ACTION");
						info.putExtra("latitude", latitude);
						info.putExtra("longitude", longitude);
						info.putExtra("title", title);
						info.putExtra("address", address);
						info.putExtra("time", time);
						return info;
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Intent info) {
				if (info != null) sendBroadcast(info);
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				// Request code 0 with the same explicit intent yields an equal PendingIntent each
				// time, so set() replaces any alarm still pending instead of adding a second one.
				PendingIntent pending = PendingIntent.getBroadcast(PositionService.this, 0,
						new Intent(PositionService.this, MyReceiver.class), PendingIntent.FLAG_IMMUTABLE);
				// RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm is due.
				alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + MainActivity.LOCATION_REFRESH_TIME, pending);
			}
		}.execute();
		// START_STICKY lets the system recreate the service with a null intent after it is killed,
		// which is why both extras are read behind an intent != null check.
		return START_STICKY;
	}

}
