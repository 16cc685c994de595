/*
 * Covers the position round trip and the controls that start and stop PositionService. Robolectric
 * records service starts without running them, so runService() takes the recorded intent and runs
 * the service by hand. waitFor() then lets the background post and its broadcast reach
 * MainActivity. The alarm test fires the scheduled alarm, checks that MyReceiver asked for another
 * start and runs it, which shows the cycle repeats with a new fix. Other tests check MyReceiver
 * against the "sync" flag, the sync box and the refresh item with and without a network.
 */
package com.example.android.animationsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PositionServiceTest extends AppTest {

	/**
	 * Looked up once per test so that scheduled alarms can be inspected and fired.
	 */
	private AlarmManager alarmManager;

	@Before
	public void setUpPosition() {
		// Location permissions are granted so that the last-known location can be read in the
		// tests.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Every test starts with this fix unless it sets another one.
		setPosition(45.4642, 9.1900);
	}

	private void setPosition(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Only the GPS provider is set, which GPSTracker asks first, so the network fallback is
		// never used here.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Runs PositionService as the system would for the next start that the app asked for.
	 */
	private void runService() {
		// Takes the oldest start the app requested and fails if it was not for PositionService.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(PositionService.class.getName(), intent.getComponent().getClassName());
		// Creates the service and delivers one start with flags 0 and start id 1, as the system
		// would.
		Robolectric.buildService(PositionService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void sharesPositionAndEventThenAgainAfterTheAlarm() throws Exception {
		// A real login gives a token the server issued, so the post is accepted and the result is
		// broadcast.
		login();
		prefs.edit().putString("list_calendar_key", "" + work).commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Taken before the service runs, as a lower bound for the time at which the alarm is set.
		long before = System.currentTimeMillis();
		runService();
		// The header text appears only after the broadcast has been delivered to MainActivity.
		waitFor(() -> text(activity, R.id.header_text_location).length() > 0);
		assertEquals("Ultime informazioni condivise:", text(activity, R.id.header_text_location));
		String panel = text(activity, R.id.text_location);
		// The time follows the dd/MM/yyyy HH:mm:ss format, and 9.1900 appears as 9.19 because the
		// service turns the double into a string.
		assertTrue(panel, panel.matches("Ora: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\nTitolo: Riunione\nLuogo: Milano\nLatitudine: 45.4642\nLongitudine: 9.19"));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarSmartMain).getVisibility());
		ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
		// The alarm is set at some instant between before and now, so its trigger must lie between
		// these bounds plus LOCATION_REFRESH_TIME.
		assertTrue(alarm.getTriggerAtMs() >= before + MainActivity.LOCATION_REFRESH_TIME && alarm.getTriggerAtMs() <= System.currentTimeMillis() + MainActivity.LOCATION_REFRESH_TIME);

		// The fix changes before the alarm fires, so the second post carries the new coordinates.
		setPosition(45.0703, 7.6869);
		// Firing delivers the broadcast to MyReceiver. Idling lets the receiver run and request
		// the start that runService then performs.
		shadowOf(alarmManager).fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		runService();
		waitFor(() -> text(activity, R.id.text_location).contains("45.0703"));
		assertTrue(text(activity, R.id.text_location).endsWith("Latitudine: 45.0703\nLongitudine: 7.6869"));
	}

	@Test
	public void unknownTokenIsNotShown() throws Exception {
		// The server never issued this token, so the post is refused and nothing is broadcast.
		prefs.edit().putString("token", "sconosciuto").putString("id_user", "1").commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		runService();
		// The alarm is set even after a refused post, so its appearance shows the background work
		// has finished.
		waitFor(() -> shadowOf(alarmManager).getNextScheduledAlarm() != null);
		// Idling flushes any work still queued, so an empty panel really means nothing was shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(activity, R.id.header_text_location));
		assertEquals("", text(activity, R.id.text_location));
	}

	@Test
	public void receiverStartsServiceUnlessSyncIsOff() {
		// "sync" is not stored yet, and the receiver still starts the service.
		app.sendBroadcast(new Intent(app, MyReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PositionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		prefs.edit().putBoolean("sync", false).commit();
		app.sendBroadcast(new Intent(app, MyReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		// With "sync" stored as false, the receiver starts nothing.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void syncBoxStopsAndStartsService() {
		prefs.edit().putString("token", "t").commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Starts requested while the activity opened are dropped, so the next assertions see only
		// the box clicks.
		shadowOf(app).clearStartedServices();
		CheckBox box = activity.findViewById(R.id.syncCheck);
		// With no "sync" stored, the box starts ticked.
		assertTrue(box.isChecked());
		box.performClick();
		assertEquals(PositionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(prefs.getBoolean("sync", true));
		box.performClick();
		assertEquals(PositionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(prefs.getBoolean("sync", false));
	}

	@Test
	public void refreshRestartsServiceOnlyWhenOnline() {
		// Sync is off, so opening the activity starts no service and the offline check below sees
		// a clean list.
		prefs.edit().putString("token", "t").putBoolean("sync", false).commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Fills the location panel as a broadcast would, so the test can see whether refresh
		// clears it.
		MainActivity.setPosition("45.4642", "9.19", "Riunione", "Milano", "ora");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		// Offline refresh changes nothing: no start, the box stays unticked and the panel keeps
		// its text.
		assertNull(shadowOf(app).getNextStartedService());
		assertFalse(((CheckBox) activity.findViewById(R.id.syncCheck)).isChecked());
		assertEquals("Ultime informazioni condivise:", text(activity, R.id.header_text_location));

		// A connected Wi-Fi network makes the next refresh count as online.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		// Online refresh stops the service and starts it again, ticks the box, clears the location
		// text and shows the progress bar until new data arrives.
		assertEquals(PositionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(PositionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(((CheckBox) activity.findViewById(R.id.syncCheck)).isChecked());
		assertEquals("", text(activity, R.id.text_location));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBarSmartMain).getVisibility());
	}

}
